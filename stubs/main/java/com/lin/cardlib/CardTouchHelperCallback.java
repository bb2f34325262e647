// Stand-in for ReSwipeCard cardlib (com.lin.cardlib) written for this project.
package com.lin.cardlib;

import android.support.v7.widget.RecyclerView;

import com.lin.cardlib.utils.ReItemTouchHelper;

import java.util.List;

/** Base of the swipe callback of a card deck shown by a RecyclerView over a list. */
public abstract class CardTouchHelperCallback<T> extends ReItemTouchHelper.Callback {
    private final RecyclerView recyclerView;

    /**
     * list and setting go unused here, unlike cardlib's callback.
     */
    public CardTouchHelperCallback(RecyclerView recyclerView, List<T> list, CardSetting setting) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}

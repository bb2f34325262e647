// Stand-in for ReSwipeCard cardlib (com.lin.cardlib) written for this project.
package com.lin.cardlib;

import android.support.v7.widget.RecyclerView;

/** Hears about the top card while it is dragged, when it leaves the deck and when the deck is empty. */
public interface OnSwipeCardListener<T> {

    void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction);

    void onSwipedOut(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}

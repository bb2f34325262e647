/*
 * Pauses Glide image loads tied to a RecyclerView's context while the list moves, and resumes them
 * when it stops; it is attached as the RecyclerView's scroll listener.
 */
package app.ui.swipe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class GlideScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Glide.with(context).pauseRequests() runs while the list is dragging or settling, and .resumeRequests() once it is idle.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Each state change calls Glide.with on the view's context; any exception from it is
        // printed and dropped, so a failed pause or resume never stops the scroll handling.
        Context context = recyclerView.getContext();
        switch (newState) {
            // Settling and dragging both pause, so after a fling loads stay paused until the list
            // comes to rest.
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (context != null) {
                    try {
                        Glide.with(context).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (context != null) {
                    try {
                        Glide.with(context).pauseRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                if (context != null) {
                    try {
                        Glide.with(context).resumeRequests();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}

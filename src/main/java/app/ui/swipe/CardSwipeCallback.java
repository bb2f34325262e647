/*
 * Swipe callback for a card stack in a RecyclerView, with all tuning read from a CardSetting.
 * getMovementFlags allows swipes only under CardLayoutManager. While a card is dragged,
 * onChildDraw tilts it and scales and shifts the cards beneath so each moves toward the slot
 * above. When it leaves, onSwiped takes its item out of the shared items list, puts it back at the
 * end in loop mode, tells the adapter and calls the listener. Drag-to-reorder is off, and
 * clearView undoes the tilt once the gesture ends.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.lin.cardlib.CardLayoutManager;
import com.lin.cardlib.CardSetting;
import com.lin.cardlib.CardTouchHelperCallback;
import com.lin.cardlib.OnSwipeCardListener;
import com.lin.cardlib.SwipeTouchLayout;
import com.lin.cardlib.utils.ReItemTouchHelper;

import java.util.List;

public class CardSwipeCallback<T> extends CardTouchHelperCallback {

    public final RecyclerView recyclerView;

    public List<T> items;

    public CardSetting config;

    public OnSwipeCardListener<T> swipeListener;

    public boolean swipeEnabled = true;

    /**
     * config must not be null, since it is read here and in nearly every callback; the listener is
     * read from it once, so a listener set on config later is not seen.
     */
    public CardSwipeCallback(@NonNull RecyclerView recyclerView, @NonNull List items, CardSetting config) {
        super(recyclerView, items, config);
        this.recyclerView = recyclerView;
        this.items = items;
        this.config = config;
        this.swipeListener = this.config.getListener();
    }

    /**
     * Replaces the list that onSwiped removes from and re-adds to; the adapter is not notified
     * here.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swiped-out view loses its touch handler, through SwipeTouchLayout when it is one, so
        // it stops reacting to touches.
        View itemView = viewHolder.itemView;
        if (itemView instanceof SwipeTouchLayout) {
            ((SwipeTouchLayout) itemView).setSwipeTouchListener(null);
        } else {
            itemView.setOnTouchListener(null);
        }
        // Removes by layout position. When config.isLoopCard() is true, the item goes back at the end, so
        // the list never empties and the empty-list callback never fires.
        final int layoutPosition = viewHolder.getLayoutPosition();
        final T removedItem = items.remove(layoutPosition);
        // Resets swipeEnabled so the next card can be swiped even after setSwitchListener(false).
        swipeEnabled = true;
        if (config.isLoopCard()) {
            items.add(removedItem);
        }
        recyclerView.getAdapter().notifyItemRemoved(0);
        if (swipeListener != null) {
            // The listener gets the removed item and the ItemTouchHelper direction the card left
            // in.
            swipeListener.onSwipedOut(viewHolder, removedItem, direction);
        }
        // Checks the adapter count after removal; swipeListener.onSwipedClear() runs only once the last card
        // is gone.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            if (swipeListener != null) {
                swipeListener.onSwipedClear();
            }
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are always 0. Swipe flags come from config.getSwipeDirection() only under a
        // CardLayoutManager; otherwise swiping is off.
        return ReItemTouchHelper.Callback.makeMovementFlags(0, recyclerView.getLayoutManager() instanceof CardLayoutManager ? config.getSwipeDirection() : 0);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // Thresholds are 40% of the RecyclerView width. With width 1000, dX 200 and dY 50, the
        // threshold is 400, horizontalFactor is 0.5, the move counts as horizontal, direction is
        // RIGHT and directionFactor is 0.5. With dX and dY both 0, the else branch gives UP and
        // factor 0.
        float horizontalFactor = dX / getHorizontalThreshold(recyclerView);
        float directionFactor;
        int direction = 0;

        // direction flags: 1 up, 2 down, 4 left, 8 right
        if (Math.abs(dX) > Math.abs(dY)) {
            directionFactor = horizontalFactor;
            direction = dX > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT;
        } else {
            directionFactor = dY / getVerticalThreshold(recyclerView);
            direction = dY > 0 ? ItemTouchHelper.DOWN : ItemTouchHelper.UP;
        }

        // limit the directionFactor value
        if (directionFactor > 1.0f) {
            directionFactor = 1.0f;
        } else if (directionFactor < -1.0f) {
            directionFactor = -1.0f;
        }

        // Rotate
        float rotateDirection;
        if (horizontalFactor > 1.0f) {
            rotateDirection = 1.0f;
        } else if (horizontalFactor < -1.0f) {
            rotateDirection = -1.0f;
        } else {
            rotateDirection = horizontalFactor;
        }

        // The rotation angle is config.getCardRotateDegree() scaled by the clamped horizontal factor. With factor
        // 0.5 and config.getCardRotateDegree() = 15, the card turns 7.5 degrees.
        float rotateMaxAngle = config.getCardRotateDegree();
        itemView.setRotation(rotateMaxAngle * rotateDirection);

        // Translate & Scale
        int childCount = recyclerView.getChildCount();
        float scaleRatio = config.getCardScale();

        int bottomPosition = config.getShowCount();

        // With more children than config.getShowCount(), the loop starts at 1, so child 0 keeps its scale and
        // offset. In both branches the top child is excluded; it is the one being dragged.
        if (childCount > bottomPosition) {
            for (int i = 1; i < childCount - 1; i++) {
                int index = childCount - i - 1;
                float percent = index - Math.abs(directionFactor);
                float scale = 1 - scaleRatio * index + scaleRatio * Math.abs(directionFactor);
                View view = recyclerView.getChildAt(i);
                view.setScaleX(scale);
                view.setScaleY(scale);
                switch (config.getStackDirection()) {
                    case ItemTouchHelper.UP:
                        // The offset equals percent times the top card's measured size divided by
                        // config.getCardTranslateDistance(). config.getStackDirection() picks the axis and sign, using the direction flag
                        // values.
                        view.setTranslationY(-percent * itemView.getMeasuredHeight() / config.getCardTranslateDistance());

                        break;
                    case ItemTouchHelper.LEFT:
                        view.setTranslationX(-percent * itemView.getMeasuredWidth() / config.getCardTranslateDistance());

                        break;
                    case ItemTouchHelper.RIGHT:
                        view.setTranslationX(percent * itemView.getMeasuredWidth() / config.getCardTranslateDistance());

                        break;
                    default:
                        // Any stack direction other than UP, LEFT or RIGHT, DOWN included, shifts
                        // cards downward. With percent 1.5, height 900 and
                        // config.getCardTranslateDistance() 15, the offset is 90.
                        view.setTranslationY(percent * itemView.getMeasuredHeight() / config.getCardTranslateDistance());

                        break;
                }
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                View view = recyclerView.getChildAt(i);
                int index = childCount - i - 1;
                float percent = index - Math.abs(directionFactor);
                float scale = 1 - scaleRatio * index + scaleRatio * Math.abs(directionFactor);
                view.setScaleX(scale);
                view.setScaleY(scale);

                switch (config.getStackDirection()) {
                    case ItemTouchHelper.UP:
                        view.setTranslationY(-percent * itemView.getMeasuredHeight() / config.getCardTranslateDistance());

                        break;
                    case ItemTouchHelper.LEFT:
                        view.setTranslationX(-percent * itemView.getMeasuredWidth() / config.getCardTranslateDistance());

                        break;
                    case ItemTouchHelper.RIGHT:
                        view.setTranslationX(percent * itemView.getMeasuredWidth() / config.getCardTranslateDistance());

                        break;
                    default:
                        view.setTranslationY(percent * itemView.getMeasuredHeight() / config.getCardTranslateDistance());

                        break;
                }
            }
        }

        if (swipeListener != null) {
            // The listener is skipped while the factor is 0, such as at the start of a drag or
            // when the card is back in place.
            if (directionFactor != 0) {
                swipeListener.onSwiping(viewHolder, dX, dY, direction);
            }
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // No drag moves happen, as the drag flags are 0.
        return false;
    }

    @Override
    public int getDefaultSwipeAnimationDuration() {
        return config.getSwipeOutAnimDuration();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper reads this as the fraction of the view's size a swipe must pass to count
        // as swiped out.
        return config.getSwipeThreshold();
    }

    private float getHorizontalThreshold(RecyclerView recyclerView) {
        return recyclerView.getWidth() * 0.4f;
    }

    private float getVerticalThreshold(RecyclerView recyclerView) {
        // Vertical drags use the same 40%-of-width threshold, not the height.
        return getHorizontalThreshold(recyclerView);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void setSwitchListener(boolean swipeEnable) {
        this.swipeEnabled = swipeEnable;
    }

    @Override
    public boolean enableHardWare() {
        return config.enableHardWare();
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only the rotation is reset; scale and offsets on the cards beneath are left for the next
        // onChildDraw.
        viewHolder.itemView.setRotation(0.0f);
    }

    @Override
    public boolean getSwitchListener() {
        return swipeEnabled;
    }

    @Override
    public boolean isForbidDownSwipeOut() {
        // These four return true when the matching direction bit (2, 4, 8, 1) is absent from
        // config.couldSwipeOutDirection().
        return (config.couldSwipeOutDirection() & ItemTouchHelper.DOWN) != ItemTouchHelper.DOWN;
    }

    @Override
    public boolean isForbidLeftSwipeOut() {
        // Example: couldSwipeOutDirection() of 12, LEFT plus RIGHT, forbids up and down swipe-outs
        // but allows left and right.
        return (config.couldSwipeOutDirection() & ItemTouchHelper.LEFT) != ItemTouchHelper.LEFT;
    }

    @Override
    public boolean isForbidRightSwipeOut() {
        return (config.couldSwipeOutDirection() & ItemTouchHelper.RIGHT) != ItemTouchHelper.RIGHT;
    }

    @Override
    public boolean isForbidUpSwipeOut() {
        return (config.couldSwipeOutDirection() & ItemTouchHelper.UP) != ItemTouchHelper.UP;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

}

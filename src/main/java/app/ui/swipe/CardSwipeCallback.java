package app.ui.swipe;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import c.n.a.b_2;
import c.n.a.c_2;
import c.n.a.d_2;
import c.n.a.e.a_2.f_2;

import com.lin.cardlib.CardLayoutManager;
import com.lin.cardlib.SwipeTouchLayout;

import java.util.List;

public class CardSwipeCallback<T> extends c_2 {

    public final RecyclerView recyclerView;

    public List<T> items;

    public b_2 config;

    public d_2<T> swipeListener;

    public boolean swipeEnabled = true;

    /**
     * swipeListener is read from config once here, so assigning a new config later leaves the old
     * listener in place.
     */
    public CardSwipeCallback(@NonNull RecyclerView recyclerView, @NonNull List items, b_2 config) {
        super(recyclerView, items, config);
        this.recyclerView = recyclerView;
        this.items = items;
        this.config = config;
        this.swipeListener = this.config.f();
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int i) {
        View itemView = viewHolder.itemView;
        if (itemView instanceof SwipeTouchLayout) {
            ((SwipeTouchLayout) itemView).setSwipeTouchListener(null);
        } else {
            // Detaches the touch listener so the swiped view cannot react to touches during its
            // exit.
            itemView.setOnTouchListener(null);
        }
        // Removes by layout position. When config.l() is true, the item goes back at the end, so
        // the list never empties and the empty-list callback never fires.
        final int adapterPosition = viewHolder.getLayoutPosition();
        final T removedItem = items.remove(adapterPosition);
        // Resets swipeEnabled so the next card can be swiped even after a(false).
        swipeEnabled = true;
        if (config.l()) {
            items.add(removedItem);
        }
        recyclerView.getAdapter().notifyItemRemoved(0);
        if (swipeListener != null) {
            swipeListener.a(viewHolder, removedItem, i);
        }
        // Checks the adapter count after removal; swipeListener.a() runs only once the last card
        // is gone.
        if (recyclerView.getAdapter().getItemCount() == 0) {
            if (swipeListener != null) {
                swipeListener.a();
            }
        }
    }

    @Override
    public int c(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are always 0. Swipe flags come from config.i() only under a
        // CardLayoutManager; otherwise swiping is off.
        return f_2.d(0, recyclerView.getLayoutManager() instanceof CardLayoutManager ? config.i() : 0);
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        // The threshold is 40% of the RecyclerView width on both axes. With width 1000 the
        // threshold is 400, so dX 200 gives 0.5.
        float horizontalFactor = dX / getHorizontalThreshold(recyclerView);
        float directionFactor;
        int direction = 0;

        // direction flags: 1 up, 2 down, 4 left, 8 right
        if (Math.abs(dX) > Math.abs(dY)) {
            directionFactor = horizontalFactor;
            direction = dX > 0 ? 8 : 4;
        } else {
            directionFactor = dY / getVerticalThreshold(recyclerView);
            direction = dY > 0 ? 2 : 1;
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

        // The rotation angle is config.c() scaled by the clamped horizontal factor. With factor
        // 0.5 and config.c() = 15, the card turns 7.5 degrees.
        float rotateMaxAngle = config.c();
        itemView.setRotation(rotateMaxAngle * rotateDirection);

        // Translate & Scale
        int childCount = recyclerView.getChildCount();
        float scaleRatio = config.d();

        int bottomPosition = config.g();

        // With more children than config.g(), the loop starts at 1, so child 0 keeps its scale and
        // offset. In both branches the top child is excluded; it is the one being dragged.
        if (childCount > bottomPosition) {
            for (int i = 1; i < childCount - 1; i++) {
                int index = childCount - i - 1;
                float percent = index - Math.abs(directionFactor);
                // Each card moves one step toward the front as the drag proceeds. With scaleRatio
                // 0.1, index 2 and factor 0.5, scale = 1 - 0.2 + 0.05 = 0.85 and percent = 1.5.
                float scale = 1 - scaleRatio * index + scaleRatio * Math.abs(directionFactor);
                View view = recyclerView.getChildAt(i);
                view.setScaleX(scale);
                view.setScaleY(scale);
                switch (config.h()) {
                    case 1:
                        // The offset equals percent times the top card's measured size divided by
                        // config.e(). config.h() picks the axis and sign, using the direction flag
                        // values.
                        view.setTranslationY(-percent * itemView.getMeasuredHeight() / config.e());

                        break;
                    case 4:
                        view.setTranslationX(-percent * itemView.getMeasuredWidth() / config.e());

                        break;
                    case 8:
                        view.setTranslationX(percent * itemView.getMeasuredWidth() / config.e());

                        break;
                    default:
                        view.setTranslationY(percent * itemView.getMeasuredHeight() / config.e());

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

                switch (config.h()) {
                    case 1:
                        view.setTranslationY(-percent * itemView.getMeasuredHeight() / config.e());

                        break;
                    case 4:
                        view.setTranslationX(-percent * itemView.getMeasuredWidth() / config.e());

                        break;
                    case 8:
                        view.setTranslationX(percent * itemView.getMeasuredWidth() / config.e());

                        break;
                    default:
                        view.setTranslationY(percent * itemView.getMeasuredHeight() / config.e());

                        break;
                }
            }
        }

        if (swipeListener != null) {
            // The listener gets movement only when there is a nonzero displacement along the
            // dominant axis.
            if (directionFactor != 0) {
                swipeListener.a(viewHolder, dX, dY, direction);
            }
        }
    }

    @Override
    public boolean b(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false means a drag never reorders items.
        return false;
    }

    @Override
    public int c() {
        return config.j();
    }

    @Override
    public float b(@NonNull RecyclerView.ViewHolder viewHolder) {
        return config.k();
    }

    private float getHorizontalThreshold(RecyclerView recyclerView) {
        return recyclerView.getWidth() * 0.4f;
    }

    private float getVerticalThreshold(RecyclerView recyclerView) {
        return getHorizontalThreshold(recyclerView);
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public void a(boolean swipeEnable) {
        this.swipeEnabled = swipeEnable;
    }

    @Override
    public boolean a() {
        return config.b();
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        // Clears the tilt applied in onDraw so a recycled view is not drawn rotated.
        viewHolder.itemView.setRotation(0.0f);
    }

    @Override
    public boolean d() {
        return swipeEnabled;
    }

    @Override
    public boolean e() {
        // These four return true when the matching direction bit (2, 4, 8, 1) is absent from
        // config.a().
        return (config.a() & 2) != 2;
    }

    @Override
    public boolean f() {
        return (config.a() & 4) != 4;
    }

    @Override
    public boolean g() {
        return (config.a() & 8) != 8;
    }

    @Override
    public boolean h() {
        return (config.a() & 1) != 1;
    }

    @Override
    public RecyclerView l() {
        return this.recyclerView;
    }

}

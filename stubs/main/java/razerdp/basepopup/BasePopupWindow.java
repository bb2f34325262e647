// Stand-in for BasePopup 2.2.x, written for this project.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import razerdp.util.SimpleAnimationUtils;

/**
 * A popup that covers the activity's window with a dimmed full-screen layer and places the
 * content view made by onCreateContentView() in it by gravity: within the screen, or, when shown
 * with an anchor view, next to that anchor (TOP = above it, BOTTOM or none = below it, LEFT/RIGHT
 * = beside it, CENTER = centred on it).
 */
public abstract class BasePopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final PopupWindow popupWindow;
    private View contentView;
    private View anchor;
    private int gravity = Gravity.CENTER;
    private boolean outSideDismiss = true;
    private boolean autoLocate;
    private boolean dismissing;
    private boolean realDismiss;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private OnDismissListener onDismissListener;
    private OnBeforeShowCallback onBeforeShowCallback;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss && !isInContent(event)) {
                    dismiss();
                }
                return true;
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                layoutAtAnchor();
            }
        };
        root.setBackgroundColor(0x8f000000);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            // The window calls this itself only for the back key (the popup fills the screen).
            @Override
            public void dismiss() {
                if (realDismiss) {
                    super.dismiss();
                } else {
                    onBackPressed();
                }
            }
        };
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(onCreateContentView());
    }

    /** The popup's content; usually {@code createPopupById(layout)}. */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Used when onCreateShowAnimation gives none. */
    protected Animator onCreateShowAnimator() {
        return null;
    }

    /** Used when onCreateDismissAnimation gives none. */
    protected Animator onCreateDismissAnimator() {
        return null;
    }

    /** Back key while showing; return true when handled. Dismisses by default. */
    public boolean onBackPressed() {
        // This always dismisses unless a subclass overrides it. In BasePopup, the back key
        // dismisses only while back-press handling is enabled (it is on by default); otherwise it
        // returns false.
        dismiss();
        return true;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public void setContentView(View view) {
        if (view == null) {
            return;
        }
        if (contentView != null) {
            root.removeView(contentView);
        }
        contentView = view;
        FrameLayout.LayoutParams params = view.getLayoutParams() == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(view.getLayoutParams());
        params.gravity = gravity;
        root.addView(view, params);
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    /** The view the show and dismiss animations run on. */
    public View getDisplayAnimateView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        if (contentView != null) {
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
            contentView.requestLayout();
        }
        return this;
    }

    /** Whether a tap outside the content dismisses the popup (default true). */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    /** Colour of the full-screen layer behind the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }

    /** With an anchor: flip to the other side of it when the content does not fit. */
    public BasePopupWindow setAutoLocatePopup(boolean autoLocate) {
        this.autoLocate = autoLocate;
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback onBeforeShowCallback) {
        this.onBeforeShowCallback = onBeforeShowCallback;
        return this;
    }

    public Animation getDefaultAlphaAnimation(boolean in) {
        return SimpleAnimationUtils.getDefaultAlphaAnimation(in);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    /**
     * Shows over the activity's window; waits for the window to be attached if it is not yet.
     */
    public void showPopupWindow(final View anchorView) {
        if (isShowing() || contentView == null) {
            return;
        }
        Activity activity = findActivity(context);
        View decor = activity != null ? activity.getWindow().getDecorView() : anchorView;
        if (decor == null || activity != null && activity.isFinishing()) {
            return;
        }
        if (!decor.isAttachedToWindow()) {
            decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    showPopupWindow(anchorView);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                }
            });
            return;
        }
        Animation animation = showAnimation != null ? showAnimation : onCreateShowAnimation();
        Animator animator = animation == null ? onCreateShowAnimator() : null;
        if (onBeforeShowCallback != null
                && !onBeforeShowCallback.onBeforeShow(root, anchorView, animation != null || animator != null)) {
            return;
        }
        anchor = anchorView;
        popupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        if (animation != null) {
            getDisplayAnimateView().startAnimation(animation);
        } else if (animator != null) {
            start(animator);
        }
    }

    /** Runs the dismiss animation, if any, then closes the popup. */
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animation animation = dismissAnimation != null ? dismissAnimation : onCreateDismissAnimation();
        Animator animator = animation == null ? onCreateDismissAnimator() : null;
        long duration = 0;
        if (animation != null) {
            animation.setFillAfter(true);
            getDisplayAnimateView().startAnimation(animation);
            duration = animation.getStartOffset() + animation.getDuration();
        } else if (animator != null) {
            start(animator);
            duration = Math.max(animator.getTotalDuration(), 0);
        }
        if (duration == 0) {
            closeWindow();
        } else {
            dismissing = true;
            root.postDelayed(this::closeWindow, duration);
        }
    }

    private void closeWindow() {
        dismissing = false;
        if (getDisplayAnimateView() != null) {
            getDisplayAnimateView().clearAnimation();
        }
        realDismiss = true;
        try {
            popupWindow.dismiss();
        } finally {
            realDismiss = false;
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void start(Animator animator) {
        if (animator instanceof ObjectAnimator && ((ObjectAnimator) animator).getTarget() == null) {
            animator.setTarget(getDisplayAnimateView());
        }
        animator.start();
    }

    private boolean isInContent(MotionEvent event) {
        if (contentView == null) {
            return false;
        }
        Rect rect = new Rect();
        contentView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    /** Moves the content next to the anchor, kept within the screen. */
    private void layoutAtAnchor() {
        if (anchor == null || contentView == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationOnScreen(at);
        root.getLocationOnScreen(origin);
        int ax = at[0] - origin[0];
        int ay = at[1] - origin[1];
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int x = horizontal == Gravity.LEFT ? ax - w
                : horizontal == Gravity.RIGHT ? ax + aw
                : horizontal == Gravity.CENTER_HORIZONTAL ? ax + (aw - w) / 2 : ax;
        int y = vertical == Gravity.TOP ? ay - h
                : vertical == Gravity.CENTER_VERTICAL ? ay + (ah - h) / 2 : ay + ah;
        if (autoLocate && vertical == Gravity.TOP && y < 0) {
            y = ay + ah;
        } else if (autoLocate && vertical != Gravity.TOP && vertical != Gravity.CENTER_VERTICAL && y + h > root.getHeight()) {
            y = ay - h;
        }
        x = Math.max(0, Math.min(x, root.getWidth() - w));
        y = Math.max(0, Math.min(y, root.getHeight() - h));
        contentView.layout(x, y, x + w, y + h);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }

    public interface OnBeforeShowCallback {
        /** Return false to cancel the show. */
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation);
    }
}

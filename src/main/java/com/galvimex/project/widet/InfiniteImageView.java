/*
 * Tiles one drawable across the view and scrolls it endlessly along one axis. Each onDraw paints
 * tiles from offset towards the far edge and fills any gap before offset. It then wraps offset by
 * one tile and calls scheduleNextFrame. While running is true, that call shifts offset by
 * pixelSpeed and requests another frame, so drawing itself drives the animation. start, stop and
 * reset only change running and offset. Attach and detach call start and stop. Orientation, speed
 * and drawable are read from XML attributes.
 */
package com.galvimex.project.widet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.galvimex.project.R;

/**
 * 无限滚动图片
 */
public class InfiniteImageView extends View {

    /**
     * Values of the iiv_orientation attribute.
     */
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;
    /**
     * The field starts as vertical, but the constructor replaces it with the XML value, which
     * defaults to horizontal.
     */
    public int orientation = ORIENTATION_VERTICAL;
    public Drawable drawable;
    /**
     * Pixels subtracted from offset each frame, so a positive value moves tiles left or up. The
     * constructor sets it from XML with a default of 0, and at 0 no further frames are requested.
     */
    public int pixelSpeed = 10;
    /**
     * Leading edge of the first tile drawn forward. The draw methods keep it within one tile of
     * zero.
     */
    public int offset = 0;
    /**
     * Set by start and cleared by stop; scheduleNextFrame requests a frame only while it is true.
     */
    public boolean running = false;

    public InfiniteImageView(Context context) {
        this(context, null);
    }

    public InfiniteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.InfiniteImageView, defStyle, 0);
        orientation = a.getInt(R.styleable.InfiniteImageView_iiv_orientation, ORIENTATION_HORIZONTAL);
        pixelSpeed = a.getInt(R.styleable.InfiniteImageView_iiv_speed, 0);
        Drawable drawable = a.getDrawable(R.styleable.InfiniteImageView_iiv_src);
        // setDrawable calls reset, which already sets running to true. onAttachedToWindow's start
        // therefore returns early unless a detach has stopped it.
        setDrawable(drawable);
        // The TypedArray must be recycled once the values are read.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling stopped at detach goes on once the view is back in a window.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops frame requests. offset is kept, so scrolling resumes from the same place.
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no drawable, nothing is painted and no next frame is scheduled, so the view stays
        // idle until setDrawable is called.
        if (this.drawable == null) {
            return;
        }
        // Any orientation other than 0 draws horizontally.
        if (orientation == ORIENTATION_VERTICAL)
            drawVertical(canvas);
        else
            drawHorizontal(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int measuredWidth;

        // Get the width measurement
        int w = drawable.getIntrinsicWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            // AT_MOST and EXACTLY both take the full offered size. Only UNSPECIFIED uses the
            // drawable's intrinsic size, which Android reports as -1 for drawables that have none.
            case MeasureSpec.AT_MOST:
                measuredWidth = widthSize;
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredWidth = w;
                break;
        }

        // Get the height measurement
        int measuredHeight;
        int h = drawable.getIntrinsicHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                measuredHeight = heightSize;
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredHeight = h;
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setDrawable(int resId) {
        // Goes through setDrawable(Drawable), so loading a resource also restarts scrolling from
        // offset 0.
        setDrawable(getResources().getDrawable(resId));
    }

    public void setPixelSpeed(int pixelSpeed) {
        this.pixelSpeed = pixelSpeed;
    }

    public void setDrawable(Drawable drawable) {
        // Any new drawable, including null, resets offset to 0 and restarts. A null drawable
        // leaves the view blank.
        this.drawable = drawable;
        reset();
    }

    private void drawHorizontal(Canvas canvas) {
        int width = getMeasuredWidth();
        int drawableWidth = tileSize(drawable.getIntrinsicWidth(), width);
        int drawableHeight = tileSize(drawable.getIntrinsicHeight(), getMeasuredHeight());
        int xpos = offset;

        // Draws rightwards until a tile reaches the right edge. Example: width 250, tile 100 and
        // offset -30 draw tiles at -30, 70 and 170, and the last one ends at 270, which is at
        // least 250.
        while (true) {
            int rightEdge = xpos + drawableWidth;
            drawable.setBounds(xpos, 0, rightEdge, drawableHeight);
            drawable.draw(canvas);
            if (rightEdge >= width) {
                break;
            }
            xpos = rightEdge;
        }

        xpos = offset;
        // A positive offset, which comes from a negative speed, leaves a gap on the left. Example:
        // offset 40 with tile 100 draws one more tile at -60.
        while (xpos > 0) {
            xpos -= drawableWidth;
            drawable.setBounds(xpos, 0, xpos + drawableWidth, drawableHeight);
            drawable.draw(canvas);
        }

        // Wraps offset by one tile width so it stays near zero. Example: width 100 and speed 10
        // give -100 after ten frames, which becomes 0; a negative speed wraps 100 back to 0.
        if (offset <= -drawableWidth) {
            offset += drawableWidth;
        } else if (offset >= drawableWidth) {
            offset -= drawableWidth;
        }

        // Scheduling from inside onDraw makes each frame request the next one.
        scheduleNextFrame();
    }

    private void drawVertical(Canvas canvas) {
        int height = getMeasuredHeight();
        int drawableHeight = tileSize(drawable.getIntrinsicHeight(), height);
        int drawableWidth = tileSize(drawable.getIntrinsicWidth(), getMeasuredWidth());
        int ypos = offset;

        // Same tiling along y: tiles go downwards from offset until one reaches the bottom, then
        // upwards while the top is uncovered, and offset is wrapped by one tile height.
        while (true) {
            int bottomEdge = ypos + drawableHeight;
            drawable.setBounds(0, ypos, drawableWidth, bottomEdge);
            drawable.draw(canvas);
            if (bottomEdge >= height) {
                break;
            }
            ypos = bottomEdge;
        }

        ypos = offset;
        while (ypos > 0) {
            ypos -= drawableHeight;
            drawable.setBounds(0, ypos, drawableWidth, ypos + drawableHeight);
            drawable.draw(canvas);
        }

        if (offset <= -drawableHeight) {
            offset += drawableHeight;
        } else if (offset >= drawableHeight) {
            offset -= drawableHeight;
        }

        scheduleNextFrame();
    }

    /**
     * A drawable without a size of its own (a colour, say) is one tile the size of the view, at
     * least one pixel so the tiling loops advance.
     */
    private static int tileSize(int intrinsicSize, int viewSize) {
        return intrinsicSize > 0 ? intrinsicSize : Math.max(viewSize, 1);
    }

    /**
     * Shifts offset before invalidating, so the next onDraw shows the moved tiles.
     * postInvalidateOnAnimation waits for the next display frame on Jelly Bean and later; older
     * versions use postInvalidate.
     */
    private void scheduleNextFrame() {
        if (running) {
            if (this.pixelSpeed != 0) {
                offset -= this.pixelSpeed;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.postInvalidateOnAnimation();
                } else {
                    this.postInvalidate();
                }
            }
        }
    }

    public void stop() {
        // Only clears the flag. A frame that is already posted still draws, but it requests no
        // further frame.
        if (!running)
            return;
        running = false;
    }

    public void start() {
        // Returns early while running, so repeated calls do not stack extra frame requests.
        if (running)
            return;
        running = true;
        scheduleNextFrame();
    }

    public void reset() {
        // running is cleared first so that start does not return early and does request a frame.
        running = false;
        offset = 0;
        start();
    }
}

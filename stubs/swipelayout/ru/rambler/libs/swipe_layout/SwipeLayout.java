// Stand-in for ru.rambler.libs.swipe_layout (Rambler swipe-layout): a container whose content the user drags sideways to trigger an action.
package ru.rambler.libs.swipe_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children follow a horizontal drag to the left, up to half of the layout's
 * width. Releasing the content past {@link #COMPLETE_FRACTION} of that distance completes the
 * swipe; the content then slides back. A tap without a drag is an ordinary click.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Part of the drag limit the content must pass for a released swipe to count.
     */
    private static final float COMPLETE_FRACTION = 0.7f;
    private static final long RETURN_DURATION_MS = 200L;

    public interface OnSwipeListener {

        /** The content started to follow the finger. */
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        /** The content reached the drag limit. */
        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        /** The finger was lifted past the completion point: the swipe counts. */
        void onSwipeCompleted(SwipeLayout swipeLayout, boolean moveToRight);

        /** The drag gesture is over, completed or not. */
        void onSwipeEnded(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private final int touchSlop;
    private boolean leftSwipeEnabled = true;
    private OnSwipeListener onSwipeListener;

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean clampReported;
    private float offset;
    private ValueAnimator returnAnimator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setLeftSwipeEnabled(boolean leftSwipeEnabled) {
        this.leftSwipeEnabled = leftSwipeEnabled;
        if (!leftSwipeEnabled) {
            reset();
        }
    }

    /**
     * Puts the content back in place at once and drops a drag in progress.
     */
    public void reset() {
        cancelReturn();
        dragging = false;
        clampReported = false;
        applyOffset(0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                return !dragging && startDragIfNeeded(event);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberDown(event);
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfNeeded(event)) {
                    cancelClick(event);
                }
                if (dragging) {
                    drag(event.getX() - downX);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag(event.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void rememberDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        dragging = false;
        clampReported = false;
    }

    private boolean startDragIfNeeded(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!leftSwipeEnabled || dx > -touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        cancelReturn();
        dragging = true;
        // The drag starts where the finger is now, so the content does not jump by the slop.
        downX = event.getX() - offset;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (onSwipeListener != null) {
            onSwipeListener.onBeginSwipe(this, false);
        }
        return true;
    }

    private void cancelClick(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void drag(float dx) {
        float limit = dragLimit();
        float clamped = Math.max(-limit, Math.min(0f, dx));
        applyOffset(clamped);
        if (limit > 0f && clamped <= -limit && !clampReported) {
            clampReported = true;
            if (onSwipeListener != null) {
                onSwipeListener.onSwipeClampReached(this, false);
            }
        }
    }

    private void finishDrag(boolean released) {
        dragging = false;
        boolean completed = released && dragLimit() > 0f && -offset >= dragLimit() * COMPLETE_FRACTION;
        if (onSwipeListener != null) {
            if (completed) {
                onSwipeListener.onSwipeCompleted(this, false);
            }
            onSwipeListener.onSwipeEnded(this, false);
        }
        animateBack();
    }

    private float dragLimit() {
        return getWidth() / 2f;
    }

    private void animateBack() {
        cancelReturn();
        if (offset == 0f) {
            return;
        }
        returnAnimator = ValueAnimator.ofFloat(offset, 0f);
        returnAnimator.setDuration(RETURN_DURATION_MS);
        returnAnimator.setInterpolator(new DecelerateInterpolator());
        returnAnimator.addUpdateListener(animation -> applyOffset((float) animation.getAnimatedValue()));
        returnAnimator.start();
    }

    private void cancelReturn() {
        if (returnAnimator != null) {
            returnAnimator.cancel();
            returnAnimator = null;
        }
    }

    private void applyOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }
}

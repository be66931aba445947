// Stand-in for com.aigestudio.wheelpicker (AigeStudio WheelPicker): a vertical wheel that picks one item of a list.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wheel showing {@link #VISIBLE_ITEM_COUNT} items of its data with the selected one in the
 * middle. The user drags or flings the wheel; it always comes to rest on an item, which becomes
 * the selected item and is reported to the {@link OnItemSelectedListener}.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The wheel always shows five items in this stub, unlike the AigeStudio WheelPicker, where the
     * visible item count can be changed through setVisibleItemCount or an XML attribute.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final float TEXT_SIZE_SP = 20f;
    private static final int SELECTED_TEXT_COLOR = Color.BLACK;
    private static final int TEXT_COLOR = 0xFF9E9E9E;
    private static final int SETTLE_DURATION_MS = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private final int itemHeight;

    private List<?> data = Collections.emptyList();
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedItemPosition;
    private int currentItemPosition;
    private int scrollOffset;

    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float downTouchY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        // In this stub, attrs only reach View, so the AigeStudio WheelPicker's own XML attributes
        // are ignored, such as text size, colours, visible item count and selected position; the
        // real class reads them in its constructor.
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        itemHeight = (int) Math.ceil((metrics.descent - metrics.ascent) * 2f);
    }

    /**
     * Replaces the items. The selection keeps its position, moved onto the last item when the new
     * list is shorter.
     */
    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : new ArrayList<Object>(data);
        scroller.forceFinished(true);
        int position = Math.max(0, Math.min(selectedItemPosition, this.data.size() - 1));
        selectedItemPosition = position;
        currentItemPosition = position;
        scrollOffset = position * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Moves the wheel to [position] without animation and without notifying the listener.
     */
    public void setSelectedItemPosition(int position) {
        int clamped = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        selectedItemPosition = clamped;
        currentItemPosition = clamped;
        scrollOffset = clamped * itemHeight;
        invalidate();
    }

    /**
     * Position of the item in the middle of the wheel now, also while it is still moving.
     */
    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0f;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int desiredWidth = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight() + itemHeight;
        int desiredHeight = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        int center = Math.round((float) scrollOffset / itemHeight);
        for (int position = center - half; position <= center + half; position++) {
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float distance = position * itemHeight - scrollOffset;
            float fraction = Math.min(1f, Math.abs(distance) / (itemHeight * (half + 0.5f)));
            paint.setColor(position == currentItemPosition ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            paint.setAlpha((int) (255 * (1f - fraction * 0.8f)));
            canvas.save();
            float scale = 1f - fraction * 0.25f;
            canvas.scale(scale, scale, centerX, centerY + distance);
            canvas.drawText(String.valueOf(data.get(position)), centerX, centerY + distance + baselineShift, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downTouchY = event.getY();
                lastTouchY = downTouchY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downTouchY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollTo(scrollOffset + Math.round(lastTouchY - y));
                }
                lastTouchY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumFlingVelocity) {
                        fling(-velocity);
                    } else {
                        settleAt(Math.round((float) scrollOffset / itemHeight));
                    }
                } else {
                    // A tap moves the tapped item into the middle.
                    float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
                    settleAt(currentItemPosition + Math.round((event.getY() - centerY) / itemHeight));
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleAt(Math.round((float) scrollOffset / itemHeight));
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void fling(int velocity) {
        scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, maxScrollOffset());
        int target = Math.round((float) scroller.getFinalY() / itemHeight);
        scroller.setFinalY(clampPosition(target) * itemHeight);
        postInvalidateOnAnimation();
    }

    private void settleAt(int position) {
        int target = clampPosition(position) * itemHeight;
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SETTLE_DURATION_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                onSettled();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void scrollTo(int offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxScrollOffset()));
        currentItemPosition = clampPosition(Math.round((float) scrollOffset / itemHeight));
        invalidate();
    }

    private void onSettled() {
        if (currentItemPosition != selectedItemPosition) {
            selectedItemPosition = currentItemPosition;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
            }
        }
    }

    private int maxScrollOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private int clampPosition(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}

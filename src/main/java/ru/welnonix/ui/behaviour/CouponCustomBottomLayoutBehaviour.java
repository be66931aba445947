/*
 * A CoordinatorLayout behaviour that lets a drag move a bottom layout up or down by rewriting its
 * topMargin. onMeasureChild first captures the layout's last child as contentView. The first
 * intercepted touch then computes the text height for up to five lines and stores the base margin.
 * It also derives maxScroll as the extra height the text needs beyond what the view currently
 * shows. Each DOWN, MOVE or UP event turns vertical finger travel into a delta. That delta is
 * clamped so the offset stays between -maxScroll and 0 and is then applied to the margin.
 */
package ru.welnonix.ui.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.welnonix.util.TextUtil;

public class CouponCustomBottomLayoutBehaviour extends CoordinatorLayout.Behavior {
    private View contentView; //текст внутри BottomLayout-а
    int scrollDelta; //величина сдвига при скроллинге

    private int collapsedHeight = -1; //рассчитанная высота текста contentView, -1 пока не рассчитана
    private int currentOffset; //текущая величина сдвига BottomLayout-а
    private int maxScroll; //максимальный размер сдвига BottomLayout-а вверх
    private int baseTopMargin; //topMargin BottomLayout-а без учета его сдвига

    private float lastTouchY;

    public CouponCustomBottomLayoutBehaviour() {
    }

    public CouponCustomBottomLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //расчет высоты текста contentView
    private int computeCollapsedHeight() {
        // The cast assumes the last child of the layout is a TextView; any other view type throws
        // ClassCastException here.
        TextView textView = (TextView) contentView;
        int textSize = (int) textView.getTextSize();
        int textViewWidth = textView.getWidth();
        int lines = 5;
        // The height comes from TextUtil for the current text, text size and view width, with a
        // line count of 5.
        return TextUtil.getTextHeight(textView.getText(), textSize, textViewWidth, lines);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (contentView == null) {
            return false;
        }

        // One-time setup, which only runs once contentView exists. If the text already fits,
        // maxScroll stays 0 and the offset clamps to 0, so the layout never moves. Example:
        // collapsedHeight 300 and view height 120 give maxScroll 180.
        if (collapsedHeight < 0) {
            collapsedHeight = computeCollapsedHeight();
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            baseTopMargin = layoutParams.topMargin;
            if (collapsedHeight > contentView.getHeight()) {
                maxScroll = collapsedHeight - contentView.getHeight();
            }
        }

        // Reset so that any action other than DOWN, UP or MOVE applies no shift.
        scrollDelta = 0;

        if (child instanceof LinearLayout) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchY = ev.getY();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // UP measures from the last recorded Y but does not update lastTouchY.
                    scrollDelta = (int) (ev.getY() - lastTouchY);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float touchY = ev.getY();
                    scrollDelta = (int) (touchY - lastTouchY);
                    lastTouchY = touchY;
                    break;
                }
            }

            // Odd deltas are bumped up to the next even value: -3 becomes -2 and 5 becomes 6.
            if (scrollDelta % 2 != 0) {
                scrollDelta++;
            }

            // Clamps the offset to the range [-maxScroll, 0]. With maxScroll 180: offset -170 and
            // delta -20 gives |-190| >= 180, so the offset becomes -180; offset -10 and delta +20
            // gives 10 > 0, so the offset becomes 0.
            if (currentOffset + scrollDelta > 0) {
                currentOffset = 0;
            } else {
                if (Math.abs(currentOffset + scrollDelta) >= maxScroll) {
                    currentOffset = -maxScroll;
                } else {
                    currentOffset += scrollDelta;
                }
            }

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // The offset is never positive, so the layout only moves up from its base margin and
            // back.
            layoutParams.topMargin = baseTopMargin + currentOffset;
            child.setLayoutParams(layoutParams);
        }

        // Returning false means the behaviour never takes the gesture over; it only adjusts the
        // margin as events pass.
        return false;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (contentView == null) {
            ViewGroup viewGroup = (ViewGroup) child;
            // The last child of the bottom layout becomes the measured text view; the child itself
            // must be a ViewGroup.
            contentView = viewGroup.getChildAt(viewGroup.getChildCount() - 1);
        }

        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}

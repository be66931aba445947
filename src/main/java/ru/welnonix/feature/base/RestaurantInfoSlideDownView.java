/*
 * Vertical layout whose last child is content that opens and closes by changing its height between
 * zero and the height measured at the first layout. A styled attribute chooses whether touches on
 * the root or on a handle move that height with the finger; on release, the height ratio decides
 * whether the content collapses or springs back, and the header alpha follows that ratio. expand()
 * and collapse() animate the height over 500 ms and report to an optional SlideDownListener.
 */
package ru.welnonix.feature.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import ru.welnonix.R;

public class RestaurantInfoSlideDownView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "RestaurantInfoSlideDownView";

    private View content;

    private int currentHeight;
    private int fullHeight;
    private int minHeight;

    private boolean initialized;
    /**
     * currentHeight divided by fullHeight, recomputed on every height change; 1 when fully open, 0
     * when closed.
     */
    private float progress;
    private View header;
    private View handle;
    /**
     * Raw screen Y at ACTION_DOWN; raw coordinates are used because the view's own height changes
     * during the drag.
     */
    private float touchStartY;
    private View openedView;
    private View closedView;
    private boolean useRootTouch;
    private boolean startHidden;
    private boolean slideEnabled;
    private SlideDownListener slideDownListener;
    private boolean opened;

    public RestaurantInfoSlideDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void settleByProgress() {
        // Below 30 % of the full height it collapses, otherwise it returns to full. For example,
        // with a full height of 600 px, dragging to 150 px gives 0.25 and closes, while 300 px
        // gives 0.5 and reopens.
        animateSlide(progress < 0.3f);
    }

    private void animateSlide(boolean opened) {
        ValueAnimator valueAnimator;

        // A true argument means collapse: animate from the current measured height down to
        // minHeight, then hide and notify.
        if (opened) {
            valueAnimator = ValueAnimator.ofInt(content.getMeasuredHeight(), minHeight);
            // Cancel and end both hide, so an interrupted collapse still leaves the view hidden
            // and the listener informed.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    hideAndNotifyClosed();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hideAndNotifyClosed();
                }
            });
        } else {
            // Otherwise it animates back up to fullHeight with no end callback, so the listener
            // hears nothing on a spring back.
            valueAnimator = ValueAnimator.ofInt(content.getMeasuredHeight(), fullHeight);
        }

        valueAnimator.addUpdateListener(this::applyCloseAnimatorValue);
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean handleTouch(View view, MotionEvent event) {
        // When sliding is disabled nothing happens, but the event is still consumed by returning
        // true.
        if (slideEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getRawY();
                    // During a drag the folded header replaces the opened one; ACTION_UP swaps
                    // them back.
                    openedView.setVisibility(View.GONE);
                    closedView.setVisibility(View.VISIBLE);
                    break;

                case MotionEvent.ACTION_MOVE:
                    float diff = event.getRawY() - touchStartY;
                    dragBy(diff);
                    break;

                case MotionEvent.ACTION_UP:
                    openedView.setVisibility(View.VISIBLE);
                    closedView.setVisibility(View.GONE);
                    settleByProgress();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    // do nothing
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews(Context context, AttributeSet attrs) {
        // The layout inflated into this view supplies the header, the opened and folded headers,
        // and the handle looked up next.
        LayoutInflater.from(context).inflate(2131558845, this);

        header = findViewById(R.id.header);
        openedView = findViewById(R.id.header_opened);
        closedView = findViewById(R.id.header_fold);
        handle = findViewById(R.id.slide_down_handle);

        // Without attributes, all three flags stay false: the view starts visible, the handle
        // rather than the root receives touches, and sliding is off.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SlideDownView,
                    0, 0);

            try {
                // Indices follow the SlideDownView styleable order; each flag defaults to true
                // when its attribute is absent.
                startHidden = typedArray.getBoolean(0, true);
                useRootTouch = typedArray.getBoolean(1, true);
                slideEnabled = typedArray.getBoolean(2, true);
            } finally {
                typedArray.recycle();
            }
        }

        if (useRootTouch) {
            setOnTouchListener(this::handleTouch);
        } else {
            handle.setOnTouchListener(this::handleTouch);
        }

        setVisibility(startHidden ? View.INVISIBLE : View.VISIBLE);
        header.setVisibility(useRootTouch ? VISIBLE : GONE);
    }

    private void applyOpenAnimatorValue(ValueAnimator valueAnimator) {
        currentHeight = (int) valueAnimator.getAnimatedValue();
        applyHeight();
    }

    private void applyCloseAnimatorValue(ValueAnimator valueAnimator) {
        currentHeight = (int) valueAnimator.getAnimatedValue();
        applyHeight();
    }

    private void captureFullHeight() {
        if (!initialized) {
            initialized = true;
            fullHeight = content.getMeasuredHeight();
            minHeight = 0;

            currentHeight = fullHeight;
        }
    }

    private void dragBy(float diff) {
        // For example, fullHeight 600 and diff 150 give 450. An upward drag gives more than 600
        // and is clamped to 600, and a downward drag past 600 is clamped to minHeight 0.
        currentHeight = fullHeight - Math.round(diff);
        currentHeight = Math.min(currentHeight, fullHeight);
        currentHeight = Math.max(currentHeight, minHeight);

        applyHeight();
    }

    private void applyHeight() {
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();

        layoutParams.height = currentHeight;

        content.setLayoutParams(layoutParams);
        // Progress and header alpha are recomputed from the applied height, so drags and
        // animations fade the header the same way.
        progress = (float) currentHeight / (float) fullHeight;
        header.setAlpha(progress);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View topBottomMenu = findViewById(R.id.top_bottom_menu);

        if (topBottomMenu != null) {
            int[] menuLoc = new int[2];

            topBottomMenu.getLocationOnScreen(menuLoc);

            int buttonTop = menuLoc[1];

            // A single-pointer touch above the menu's top edge on screen is refused for the whole
            // view, children included; multi-touch goes through.
            if (ev.getRawY() < buttonTop && ev.getPointerCount() == 1) {
                // Do nothing
                return false;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("Recycle")
    public void expand() {
        // The content starts at zero height and the view becomes visible before the animation, so
        // the content grows from nothing to fullHeight.
        currentHeight = 0;
        applyHeight();

        setVisibility(View.VISIBLE);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentHeight, fullHeight);

        valueAnimator.addUpdateListener(this::applyOpenAnimatorValue);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation also counts as opened; opened is updated only while a
                // listener is registered.
                if (slideDownListener != null) {
                    opened = true;
                    slideDownListener.onSlideDownOpened();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (slideDownListener != null) {
                    opened = true;
                    slideDownListener.onSlideDownOpened();
                }
            }
        });

        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    public void collapse() {
        animateSlide(true);
    }

    public int getActualContentHeight() {
        return this.fullHeight + this.handle.getMeasuredHeight();
    }

    public void hideAndNotifyClosed() {
        setVisibility(View.INVISIBLE);

        if (slideDownListener != null) {
            opened = false;
            slideDownListener.onSlideDownClosed();
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Exactly two children are required; the last one is taken as the sliding content.
        if (getChildCount() != 2) {
            throw new IllegalStateException("Only one child element allowed for " + TAG);
        }

        content = getChildAt(getChildCount() - 1);

        if (content != null) {
            // Touches on the content also drag the panel, whichever touch mode is set.
            content.setOnTouchListener(this::handleTouch);

            // Registered here and removed after the first callback, so fullHeight is measured only
            // once, at the first layout.
            content.getViewTreeObserver().addOnGlobalLayoutListener(this);

            View foundOpenedView = content.findViewById(R.id.header_opened);
            View foundClosedView = content.findViewById(R.id.header_fold);

            // If the content has both of its own headers, they replace the inflated ones and the
            // handle is hidden.
            if (foundOpenedView != null && foundClosedView != null) {
                // We don't need to display this header and use the opened/closed headers
                handle.setVisibility(GONE);

                this.openedView = foundOpenedView;
                this.closedView = foundClosedView;
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        captureFullHeight();
        content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setSlideDownListener(SlideDownListener listener) {
        slideDownListener = listener;
    }

    public void setSlideEnabled(boolean enabled) {
        slideEnabled = enabled;
    }

    public interface SlideDownListener {
        void onSlideDownOpened();

        void onSlideDownClosed();
    }
}

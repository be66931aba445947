/*
 * Hosts a content child whose height can be dragged down and animated open or shut, inside a
 * LinearLayout that also inflates a header, a swipe indicator and two hint texts. The full content
 * height is sampled on the first global layout and sampled again on later content layout changes,
 * unless a drag or the spring-back animation is running. The collapsed height is 0. Drag moves go
 * through dragBy, a release goes through settle, and every height change passes through
 * applyHeight, which also derives slideProgress and the indicator alpha. open and the closing
 * slide report their outcome to SlideDownListener.
 */
package ru.welnonix.util.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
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
import ru.welnonix.util.Logger2;

public class SlideDownView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = SlideDownView.class.getSimpleName();
    private View indicatorView;
    private View hintView;
    private View activeHintView;
    private View headerView;
    private View contentView;

    /**
     * Set while the open() animation runs. handleTouch ignores all input while it is set.
     */
    private boolean opening;
    /**
     * Set only during the slide back to full height. It stops onChildLayoutChange from sampling a
     * height that is only partway through the animation.
     */
    private boolean animating;
    private boolean touchOnSelf;
    private boolean initiallyHidden;
    private boolean dragging;
    private boolean slideEnabled;
    /**
     * Guards initHeights so the height is sampled once, until onChildLayoutChange clears it to
     * force a new sample.
     */
    private boolean sizeMeasured;

    private int collapsedHeight;
    private int currentHeight;
    private float touchStartY;
    /**
     * Equals currentHeight / expandedHeight: 1 when fully open and 0 when collapsed. settle reads
     * it to choose a direction.
     */
    private float slideProgress;
    private int expandedHeight;

    private SlideDownListener slideDownListener;

    // Closes when the content was dragged below 30% of its full height, otherwise springs back open
    private void settle() {
        // For example, with expandedHeight 400, a drag to height 100 gives 0.25 and the view
        // closes, while a drag to 160 gives 0.4 and it springs back.
        animateSlide(slideProgress < 0.3f);
    }

    private void finishSlideClose() {
        if (slideDownListener != null) {
            slideDownListener.onSlideDownClosed();
        }
        // INVISIBLE rather than GONE, so the view keeps its place in the parent layout.
        setVisibility(INVISIBLE);
    }

    /**
     * Animates from the content's current measured height over 500 ms. Both directions feed
     * onSlideAnimationUpdate, and so applyHeight.
     */
    private void animateSlide(boolean closing) {
        final ValueAnimator animator;

        if (closing) {
            animator = ValueAnimator.ofInt(contentView.getMeasuredHeight(), collapsedHeight);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // End and cancel both finish the close, so the listener hears
                    // onSlideDownClosed even when the animation is cut short.
                    finishSlideClose();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    finishSlideClose();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            animator = ValueAnimator.ofInt(contentView.getMeasuredHeight(), expandedHeight);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Only this direction sets animating, so a layout pass during the spring-back
                    // cannot store a partial height as expandedHeight.
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    animating = true;
                }
            });
        }

        animator.addUpdateListener(animation -> onSlideAnimationUpdate(animation));
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Serves the view or header and also the content child. Returning true consumes the event.
     * While opening, or when sliding is disabled, every event is consumed without effect, so a
     * drag cannot fight the open animation.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (opening) {
            return true;
        }

        if (!slideEnabled) {
            return true;
        }

        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Raw screen Y is used so the drag offset does not shift as the content shrinks
                // under the finger.
                touchStartY = event.getRawY();
                hintView.setVisibility(GONE);
                activeHintView.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getRawY();
                // A positive difference means the finger moved down, which shrinks the content.
                // See dragBy.
                dragBy(moveY - touchStartY);

                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                hintView.setVisibility(VISIBLE);
                activeHintView.setVisibility(GONE);
                // After a release, the content animates either to 0 or back to full height.
                settle();
                break;
            case MotionEvent.ACTION_CANCEL:
            // Consumed without changing any state.
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                // Any other action is not consumed.
                result = false;
        }
        return result;
    }


    public SlideDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The inflated header, indicator and hints are added here, before inflation appends the
        // XML child. onFinishInflate relies on that order when it takes the last child as content.
        LayoutInflater.from(context).inflate(R.layout.slidedown_view, this);

        indicatorView = findViewById(R.id.swipeIndicator);
        hintView = findViewById(R.id.textHint);
        activeHintView = findViewById(R.id.textHintActive);
        headerView = findViewById(R.id.header);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SlideDownView,
                    0, 0
            );
            try {
                // Values are read by styleable index, with defaults of visible, touch on the whole
                // view and sliding enabled. When attrs is null this block is skipped and all three
                // flags stay false, so only the header listens and sliding is off.
                initiallyHidden = a.getBoolean(0, false);
                touchOnSelf = a.getBoolean(1, true);
                slideEnabled = a.getBoolean(2, true);
            } finally {
                a.recycle();
            }
        }

        // With touchOnSelf, the whole view reacts and the indicator shows. Otherwise only the
        // header reacts and the indicator is hidden.
        if (touchOnSelf) {
            setOnTouchListener((v, event) -> handleTouch(v, event));
        } else {
            headerView.setOnTouchListener((v, event) -> handleTouch(v, event));
        }

        setVisibility(initiallyHidden ? INVISIBLE : VISIBLE);
        indicatorView.setVisibility(touchOnSelf ? VISIBLE : GONE);
    }

    /**
     * Each animated integer becomes the new content height through applyHeight.
     */
    private void onOpenAnimationUpdate(ValueAnimator animation) {
        final int value = (int) animation.getAnimatedValue();
        currentHeight = value;
        applyHeight();
    }

    private void onSlideAnimationUpdate(ValueAnimator animation) {
        final int value = (int) animation.getAnimatedValue();
        currentHeight = value;
        applyHeight();
    }

    private void onChildLayoutChange(View v,
                                     int left,
                                     int top,
                                     int right,
                                     int bottom,
                                     int oldLeft,
                                     int oldTop,
                                     int oldRight,
                                     int oldBottom) {
        // During a drag or the spring-back, the content height is temporary, so sampling it would
        // lose the real full height.
        if (animating || dragging) {
            return;
        }
        sizeMeasured = false;
        initHeights();
    }

    private void initHeights() {
        if (sizeMeasured) {
            return;
        }

        sizeMeasured = true;
        // getHeight returns the laid-out height. If applyHeight has already set an explicit
        // height, that value is what gets sampled.
        currentHeight = expandedHeight = contentView.getHeight();
        collapsedHeight = 0;
    }

    private void dragBy(float pixels) {
        final int delta = Math.round(pixels);
        // Clamps expandedHeight - delta to [collapsedHeight, expandedHeight]. With expandedHeight
        // 400: a drag of 300 gives 100, a drag of -50 gives min(450, 400) = 400, and a drag of 500
        // gives max(-100, 0) = 0.
        currentHeight = Math.max(Math.min(expandedHeight - delta, expandedHeight), collapsedHeight);
        applyHeight();
    }

    private void applyHeight() {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The height is written into the layout params and reapplied so the parent lays the
        // content out again at the new size.
        layoutParams.height = currentHeight;
        contentView.setLayoutParams(layoutParams);
        slideProgress = currentHeight / (float) expandedHeight;
        // The indicator fades out as the content collapses, since alpha tracks slideProgress.
        indicatorView.setAlpha(slideProgress);
    }

    /**
     * Starts from height 0 and becomes visible before animating to expandedHeight. expandedHeight
     * must already be sampled, or the animation stays at 0.
     */
    public void open() {
        currentHeight = 0;
        applyHeight();
        setVisibility(VISIBLE);

        final ValueAnimator animator = ValueAnimator.ofInt(currentHeight, expandedHeight);
        animator.addUpdateListener(animation -> onOpenAnimationUpdate(animation));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks touch handling until the animation ends.
                opening = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                opening = false;
                if (slideDownListener != null) {
                    slideDownListener.onSlideDownOpened();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (slideDownListener != null) {
                    slideDownListener.onSlideDownOpened();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    public void close() {
        animateSlide(true);
    }

    public int getActualContentHeight() {
        // Full content height plus the header's measured height, for example 400 + 60 = 460.
        return expandedHeight + headerView.getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Logger2.log(TAG, "onFinishInflate");

        final int childCount = getChildCount();

        // Exactly two direct children are required. The last one is treated as the content whose
        // height is driven.
        if (childCount != 2) {
            throw new IllegalStateException("Only one child element allowed for " + TAG);
        }

        contentView = getChildAt(childCount - 1);
        // Later layout changes of the content trigger a new height sample through
        // onChildLayoutChange.
        contentView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                onChildLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        });

        if (contentView != null) {
            contentView.setOnTouchListener((v, event) -> handleTouch(v, event));
            // Registers for the first global layout, when the content has a real height to sample.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Logger2.log(TAG, "child onGlobalLayout, height = " + contentView.getMeasuredHeight());
        initHeights();
        // Unregistered after the first call, so this sampling runs once. Later samples come from
        // the layout-change listener.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger2.log(TAG, "onSizeChanged");
    }

    public void setSlideDownListener(SlideDownListener slideDownListener) {
        this.slideDownListener = slideDownListener;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    public interface SlideDownListener {
        void onSlideDownOpened();

        void onSlideDownClosed();
    }

}

/*
 * A panel whose content child is resized by dragging and by height animations between 0 and the
 * height the content had at first layout. onFinishInflate picks the last child as content and
 * registers for one global layout, in which captureHeights stores that height as openHeight.
 * dragBy, the animators of animateHeight and expand all go through applyCurrentHeight, which sets
 * the content height and recomputes slideProgress. Releasing a drag snaps the panel open or closed
 * by slideProgress, and collapse animates to 0 and ends in onCollapsed, which hides the panel.
 * expand grows the panel from 0 and marks it opened, and only one height animator runs at a time.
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

/**
 * Slide-down panel whose last child is dragged and animated between its open and closed height.
 */
public class ForMapSlideDownView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = ForMapSlideDownView.class.getSimpleName();

    private boolean hiddenAtStart;
    /**
     * When true the whole panel takes touches and the handle is shown; when false only the footer
     * does and the handle is GONE.
     */
    private boolean wholeViewTouchable;

    private View expandIndicator;
    private View collapseIndicator;
    private SlideDownListener listener;
    private View contentView;
    private View footerView;

    private boolean opened;
    private boolean sizeMeasured;
    private boolean slideEnabled;

    private int openHeight;
    private int closedHeight;
    private int currentHeight;
    /**
     * currentHeight divided by openHeight: 1 when fully open and 0 when closed; it is also used as
     * the handle's alpha.
     */
    private float slideProgress;
    private float touchStartY;

    private View handleView;
    private ValueAnimator runningAnimator;

    public ForMapSlideDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void snapToNearestState() {
        // Releasing below 30% of the open height closes the panel, e.g. open 400 and current 100
        // gives 0.25 and closes, while 200 gives 0.5 and reopens.
        animateHeight(slideProgress < 0.3f);
    }

    private void cancelRunningAnimator() {
        if (runningAnimator != null) {
            // Listeners are removed before cancel, so the replaced animator does not run its end
            // handlers, such as onCollapsed, while the new one takes over.
            runningAnimator.removeAllListeners();
            runningAnimator.cancel();
        }
    }

    private void animateHeight(boolean close) {
        cancelRunningAnimator();
        ValueAnimator anim;
        if (close) {
            // Both directions start from the content's current measured height, so an animation
            // resumes from wherever a drag or an earlier animation left it.
            anim = ValueAnimator.ofInt(contentView.getMeasuredHeight(), closedHeight);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // No action.
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onCollapsed();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancelling counts as finishing, so a collapse cancelled from elsewhere still
                    // ends with the panel hidden.
                    onCollapsed();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // No action.
                }
            });
        } else {
            // The snap back open has no end listener, so it leaves opened and visibility
            // unchanged.
            anim = ValueAnimator.ofInt(contentView.getMeasuredHeight(), openHeight);
        }
        anim.addUpdateListener(animation -> updateCloseHeight(animation));
        anim.setDuration(500);
        anim.start();
        runningAnimator = anim;
    }

    private boolean handleTouch(View view, MotionEvent e) {
        if (slideEnabled) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The raw screen Y of the press is kept, and each move is measured against it.
                    touchStartY = e.getRawY();
                    expandIndicator.setVisibility(GONE);
                    collapseIndicator.setVisibility(VISIBLE);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    dragBy(e.getRawY() - touchStartY);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    expandIndicator.setVisibility(VISIBLE);
                    collapseIndicator.setVisibility(GONE);
                    snapToNearestState();
                    return true;
                case MotionEvent.ACTION_OUTSIDE:
                    return true;
                default:
                    return false;
            }
        }
        // With sliding disabled every touch is still consumed by the view that holds this
        // listener.
        return true;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_for_map_slide_down, this);

        handleView = findViewById(R.id.handleView);
        expandIndicator = findViewById(R.id.expand_indicator);
        collapseIndicator = findViewById(R.id.collapse_indicator);
        footerView = findViewById(R.id.footerContainer);

        if (attrs != null) {
            //noinspection ResourceType
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlideDownView, 0, 0);
            try {
                hiddenAtStart = typedArray.getBoolean(0, true);
                wholeViewTouchable = typedArray.getBoolean(1, true);
                slideEnabled = typedArray.getBoolean(2, true);
            } finally {
                typedArray.recycle();
            }
        }

        if (wholeViewTouchable) {
            setOnTouchListener( (v, e) -> handleTouch(v, e));
        } else {
            footerView.setOnTouchListener( (v, e) -> handleTouch(v, e));
        }

        // Hidden panels are INVISIBLE rather than GONE, so they still take part in layout and get
        // measured.
        setVisibility(hiddenAtStart ? INVISIBLE : VISIBLE);
        handleView.setVisibility(!wholeViewTouchable ? GONE : VISIBLE);
    }

    private void updateOpenHeight(ValueAnimator valueAnimator) {
        currentHeight = (int) valueAnimator.getAnimatedValue();
        applyCurrentHeight();
    }

    private void updateCloseHeight(ValueAnimator valueAnimator) {
        currentHeight = (int) valueAnimator.getAnimatedValue();
        applyCurrentHeight();
    }

    private void captureHeights() {
        if (!sizeMeasured) {
            sizeMeasured = true;
            // The first measured content height becomes both the open and the current height, and
            // closed is fixed at 0.
            currentHeight = openHeight = contentView.getMeasuredHeight();
            closedHeight = 0;
        }
    }

    private void dragBy(float deltaY) {
        // Height is openHeight minus the drag distance, clamped to [closedHeight, openHeight],
        // e.g. open 400 and a drag of 150 down gives 250, while any upward drag stays at 400.
        currentHeight = Math.max(Math.min(openHeight - Math.round(deltaY), openHeight), closedHeight);
        applyCurrentHeight();
    }

    private void applyCurrentHeight() {
        final ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = currentHeight;
        contentView.setLayoutParams(layoutParams);

        // E.g. 250 of 400 gives 0.625, which also becomes the handle's alpha.
        slideProgress = (float) currentHeight / openHeight;
        handleView.setAlpha(slideProgress);
    }

    public void expand() {
        cancelRunningAnimator();
        // Starts from zero height wherever a drag or a collapse left it, and shows the panel only
        // after the height has been zeroed.
        currentHeight = 0;
        applyCurrentHeight();

        setVisibility(VISIBLE);
        ValueAnimator anim = ValueAnimator.ofInt(currentHeight, openHeight);
        anim.addUpdateListener(animation -> updateOpenHeight(animation));
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // No action.
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // opened changes here and in onCollapsed; the listener is told when set.
                opened = true;
                if (listener != null) {
                    listener.onSlideDownOpened();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled expand still reports the panel as opened.
                opened = true;
                if (listener != null) {
                    listener.onSlideDownOpened();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // No action.
            }
        });
        anim.setDuration(500);
        anim.start();
        runningAnimator = anim;

    }

    public void collapse() {
        animateHeight(true);
    }

    public void onCollapsed() {
        setVisibility(INVISIBLE);

        opened = false;
        if (listener != null) {
            listener.onSlideDownClosed();
        }
    }

    public int getActualContentHeight() {
        // Uses the captured open height rather than the current one, so it reports the full size
        // even while collapsed or mid-drag.
        return openHeight + footerView.getMeasuredHeight();
    }

    public boolean isVisibleState() {
        // Checks visibility, not opened: the panel is VISIBLE as soon as expand starts, while
        // opened is set only when that animation ends.
        return getVisibility() == VISIBLE;
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Exactly two children are required in total, and the content is taken from the last
        // position.
        if (getChildCount() != 2)
            throw new IllegalStateException("Only one child element allowed for " + TAG);

        contentView = getChildAt(getChildCount() - 1);
        if (contentView != null) {
            // The content gets the same touch handler as the panel or footer, so drags on it also
            // resize the panel.
            contentView.setOnTouchListener((v, e) -> handleTouch(v, e));
            // The listener is removed again in onGlobalLayout, so captureHeights runs on the first
            // layout only.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

            final View innerExpandIndicator = contentView.findViewById(R.id.expand_indicator);
            final View innerCollapseIndicator = contentView.findViewById(R.id.collapse_indicator);

            // When the content brings both of its own indicators, they replace the built-in ones
            // that handleTouch toggles, and the footer is hidden.
            if (innerCollapseIndicator != null && innerExpandIndicator != null) {
                footerView.setVisibility(GONE);
                expandIndicator = innerExpandIndicator;
                collapseIndicator = innerCollapseIndicator;
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        captureHeights();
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

    public void setSlideDownListener(SlideDownListener listener) {
        this.listener = listener;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    public interface SlideDownListener {
        void onSlideDownOpened();
        void onSlideDownClosed();
    }
}

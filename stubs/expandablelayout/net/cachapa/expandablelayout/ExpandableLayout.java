// Stand-in for net.cachapa.expandablelayout (cachapa ExpandableLayout): a container that expands and collapses its content with a height animation.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height is its content's height scaled by the expansion, from 0 (collapsed,
 * the layout is gone) to 1 (expanded). {@link #expand()} and {@link #collapse()} animate the
 * expansion over {@link #getDuration()} milliseconds. A new layout starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 300;

    private int duration = DEFAULT_DURATION;
    private float expansion = 0f;
    private boolean expanded = false;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the XML attributes. The library's ExpandableLayout reads attributes such
     * as el_duration and el_expanded, so a layout declared there can start expanded or with
     * another duration.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Whether the layout is expanded or is expanding now.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        animateTo(expand ? 1f : 0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (duration <= 0 || !isLaidOutOrVisible()) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setExpansion((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setExpansion(target);
                    animator = null;
                }
            }
        });
        animator.start();
    }

    private boolean isLaidOutOrVisible() {
        View parent = (View) getParent();
        return parent != null && parent.isShown();
    }

    private void setExpansion(float expansion) {
        this.expansion = expansion;
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This stub scales only the height. The library's ExpandableLayout also supports a
        // horizontal orientation, in which the width is scaled instead.
        int height = Math.round(getMeasuredHeight() * expansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            setExpansion(expanded ? 1f : 0f);
        }
        super.onDetachedFromWindow();
    }
}

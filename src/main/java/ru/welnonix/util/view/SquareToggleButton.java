/*
 * Provides a LinearLayout that acts as a checkable toggle and, by default, measures itself square.
 * Each click flips the checked state before normal click handling runs. A real change refreshes
 * the drawable state, so backgrounds can react to state_checked. Styled attributes choose whether
 * the square follows the height or the smaller side, or whether normal measuring is used instead.
 */
package ru.welnonix.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ru.welnonix.R;

public class SquareToggleButton extends LinearLayout implements Checkable {

    private boolean checked;
    private boolean squareByHeight;
    private boolean squareByMin;
    private boolean measureNatural;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public SquareToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        checked = false;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SquareToggleButton,
                    0, 0
            );
            try {
                // Values are read by styleable index, all defaulting to false. When attrs is null
                // they stay false, and onMeasure squares by width.
                squareByHeight = a.getBoolean(1, false);
                measureNatural = a.getBoolean(0, false);
                squareByMin = a.getBoolean(2, false);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Asks the superclass for one extra slot so state_checked can be merged in without
        // overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Precedence is natural measuring, then square by height, then square by the smaller side,
        // then square by width as the fallback.
        if (measureNatural) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (squareByHeight) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else if (squareByMin) {
            // Only the sizes are compared, and a tie picks the width spec. For example, an exact
            // 300 by 200 slot passes the height spec for both axes, giving a 200 by 200 square.
            int minDim = MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
            super.onMeasure(minDim, minDim);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    @Override
    public boolean performClick() {
        // Toggles first, so click listeners invoked by super.performClick already see the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}

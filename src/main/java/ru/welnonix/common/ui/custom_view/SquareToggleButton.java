/*
 * A LinearLayout that works as a checkable toggle and, by default, measures itself as a square. A
 * click flips the checked flag, which adds an extra drawable state for backgrounds and selectors
 * to show, and layout attributes choose which side sets the square or turn squaring off.
 */
package ru.welnonix.common.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import ru.welnonix.R;

public class SquareToggleButton extends LinearLayout implements Checkable {
    /**
     * Merged into the drawable state only while checked.
     */
    private static final int[] CHECKED_STATE_SET = {16842912};
    private boolean checked = false;
    private boolean noSquare;
    private boolean squareHeight;
    private boolean squareMin;

    public SquareToggleButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(context, attributeSet);
    }

    /**
     * Without attributes all three flags stay false, so the view is a square sized by its width.
     * The flags are read by index in the styleable array, and the array is recycled even if a read
     * throws.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SquareToggleButton, 0, 0);
            try {
                this.squareHeight = obtainStyledAttributes.getBoolean(1, false);
                this.noSquare = obtainStyledAttributes.getBoolean(0, false);
                this.squareMin = obtainStyledAttributes.getBoolean(2, false);
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    protected int[] onCreateDrawableState(int i) {
        // Asks for one extra slot so mergeDrawableStates has room for the checked state.
        int[] onCreateDrawableState = super.onCreateDrawableState(i + 1);
        if (isChecked()) {
            View.mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        return onCreateDrawableState;
    }

    /**
     * Passing one spec for both sides makes the view square, and noSquare takes precedence over
     * the other flags. Example with squareMin: a width of 300 and a height of 200 picks the height
     * spec, giving 200 by 200.
     */
    protected void onMeasure(int i, int i2) {
        if (this.noSquare) {
            super.onMeasure(i, i2);
        } else if (this.squareHeight) {
            super.onMeasure(i2, i2);
        } else if (this.squareMin) {
            int min = View.MeasureSpec.getSize(i) <= View.MeasureSpec.getSize(i2) ? i : i2;
            super.onMeasure(min, min);
        } else {
            super.onMeasure(i, i);
        }
    }

    /**
     * Toggling before super means click listeners already see the new value.
     */
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void setChecked(boolean z) {
        // Redraws only on a real change.
        if (this.checked != z) {
            this.checked = z;
            refreshDrawableState();
        }
    }

    public void toggle() {
        setChecked(!this.checked);
    }
}

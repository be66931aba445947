/*
 * Image view that always shows a checkmark and marks its checked state through the background
 * drawable's level, 1 for checked and 0 for unchecked. The initial state comes from the
 * CheckableLayout checked attribute; later changes go through setCheckedAnimated, which can fade
 * the view in or out. The state survives recreation through SavedState, written in
 * onSaveInstanceState and read back in onRestoreInstanceState.
 */
package ru.welnonix.common.ui.custom_view.checkable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import ru.welnonix.R;

public class CheckableImageView extends AppCompatImageView  {

    private boolean checked;
    private Drawable checkedIcon;
    private Drawable backgroundDrawable;
    private int padding;

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckableLayout, 0, 0);
            try {
                checked = ta.getBoolean(R.styleable.CheckableLayout_checked, false);
            } finally {
                ta.recycle();
            }
        }
        // The same pixel padding on all four sides insets the checkmark inside its background.
        padding = getResources().getDimensionPixelSize(R.dimen.default_corner_radius_x2);
        checkedIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_checkmark, context.getTheme());
        backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_circle_level, context.getTheme());
        setImageDrawable(checkedIcon);
        setBackground(backgroundDrawable);
        setPadding(padding, padding, padding, padding);
        // getBackground() is the drawable just set, so its level shows the initial state without
        // animation.
        getBackground().setLevel(checked ? 1 : 0);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckedAnimated(boolean checked, boolean animated) {
        // Setting the current value again does nothing: no animation and no level change.
        if (this.checked != checked) {
            this.checked = checked;
            if (animated) {
                // The fade follows the new state and runs on the whole view, background included.
                Animation anim =
                    AnimationUtils.loadAnimation(getContext(),
                                                    this.isChecked()
                                                        ? R.anim.fade_in
                                                        : R.anim.fade_out);
                this.startAnimation(anim);
            }
            getBackground().setLevel(this.isChecked() ? 1 : 0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state was produced by onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Goes through setChecked, so a restored state that differs from the current one is
        // applied with the fade animation.
        setChecked(ss.checked);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = isChecked();
        return ss;
    }

    public void setChecked(boolean checked) {
        // Always animated; setCheckedAnimated(checked, false) changes the state without a fade.
        setCheckedAnimated(checked, true);
    }

    private static class SavedState extends BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // readValue must follow super(in) in the same order writeToParcel wrote; the boxed
            // value is cast back to Boolean and unboxed.
            checked = (Boolean)in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // writeValue boxes the boolean, which the Parcel constructor above reads back with
            // readValue.
            out.writeValue(checked);
        }

        /**
         * Android rebuilds SavedState from a Parcel through this static CREATOR.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

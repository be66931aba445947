/*
 * An image view that shows a fixed profile icon over a rounded background and keeps a checked
 * flag. The flag selects the background's level: 1 when checked and 0 when not. The initial flag
 * comes from the first attribute of the CheckableLayout styleable. setChecked and
 * setCheckedAnimated change the flag, optionally playing one animation resource for checking and
 * another for unchecking. The flag survives recreation through SavedState, which
 * onSaveInstanceState writes and onRestoreInstanceState reads back.
 */
package ru.welnonix.util.view;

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

public class CheckableImageView extends AppCompatImageView {

    private boolean checked;
    private Drawable iconDrawable;
    private Drawable backgroundDrawable;
    private int padding;

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //noinspection ResourceType
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CheckableLayout, 0, 0);
            try {
                checked = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
        }

        // One padding value is applied on all four sides, so the icon sits inset within the
        // background.
        padding = getResources().getDimensionPixelSize(2131165702);
        iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_empty_profile_pic, context.getTheme());
        backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_button_rounded_green, context.getTheme());

        setImageDrawable(iconDrawable);
        setBackground(backgroundDrawable);
        setPadding(padding, padding, padding, padding);
        getBackground().setLevel(checked ? 1 : 0);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCheckedAnimated(boolean checked, boolean animate) {
        // Setting the current value again does nothing: no animation and no level change.
        if (this.checked != checked) {
            this.checked = checked;
            if (animate) {
                final Animation checkAnimation = AnimationUtils.loadAnimation(getContext(), isChecked() ? 2130771994 : 2130771996);
                startAnimation(checkAnimation);
            }
            getBackground().setLevel(isChecked() ? 1 : 0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Restoring goes through setChecked, so a restored value that differs from the current one
        // plays its animation.
        setChecked(savedState.checked);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.checked = isChecked();
        return savedState;
    }

    public void setChecked(boolean checked) {
        setCheckedAnimated(checked, true);
    }

    /**
     * Carries the checked flag alongside the superclass state; writeToParcel and the Parcel
     * constructor must handle the flag in the same position, right after the super call.
     */
    private static class SavedState extends BaseSavedState {

        boolean checked;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // readValue with a null class loader returns the boxed Boolean written by writeValue,
            // which is then cast back to boolean.
            checked = (boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(checked);
        }
    }
}

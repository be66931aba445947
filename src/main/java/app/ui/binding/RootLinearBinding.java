/*
 * Wraps a view that has no required children as a LinearLayout binding. bind only checks for null
 * and casts, so a view that is not a LinearLayout fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private RootLinearBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static RootLinearBinding bind(@NonNull View view) {
        // Explicit null check, because bind does no child lookup that would fail first.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new RootLinearBinding((LinearLayout) view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Wraps a LinearLayout root that has no child views to look up; bind rejects a null argument with
 * NullPointerException and casts otherwise, so a root of another type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class RootLinearBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    private RootLinearBinding2(final LinearLayout linearLayout) {
        rootView = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RootLinearBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootLinearBinding2((LinearLayout) rootView);
    }
}

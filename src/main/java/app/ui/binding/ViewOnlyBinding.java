/*
 * Wraps a single non-null view as a binding with no child lookups; bind throws a
 * NullPointerException with the message rootView when given null, and getRoot returns the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewOnlyBinding implements ViewBinding {
    private final View root;

    private ViewOnlyBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ViewOnlyBinding bind(View rootView) {
        if (rootView != null) {
            return new ViewOnlyBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}

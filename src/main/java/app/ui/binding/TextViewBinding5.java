/*
 * Wraps a view that is itself a TextView, with no child lookups; the same object fills both the
 * private root and the public textView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root view is a single TextView.
 */
public final class TextViewBinding5 implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView textView;

    private TextViewBinding5(
            @NonNull TextView root,
            @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static TextViewBinding5 bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime; this check throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException here.
        TextView textView = (TextView) rootView;
        return new TextViewBinding5(textView, textView);
    }
}

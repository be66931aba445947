/*
 * Wraps a view that is itself a MaterialTextView as a ViewBinding with no child lookups; getRoot
 * returns that same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding3 implements ViewBinding {
    @NonNull
    private final MaterialTextView rootText;

    private TextViewBinding3(@NonNull MaterialTextView rootText) {
        this.rootText = rootText;
    }

    @NonNull
    @Override
    public MaterialTextView getRoot() {
        return rootText;
    }

    public static TextViewBinding3 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        return new TextViewBinding3((MaterialTextView) rootView);
    }
}

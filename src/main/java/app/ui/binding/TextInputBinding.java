/*
 * Wraps a layout whose root is itself a TextInputField, with no child lookups; bind rejects null
 * and casts the given view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;

import androidx.viewbinding.ViewBinding;

public final class TextInputBinding implements ViewBinding {
    private final TextInputField rootView;

    private TextInputBinding(@NonNull TextInputField rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextInputField getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputBinding bind(@NonNull View rootView) {
        // The explicit check reports a null argument as a NullPointerException with the message
        // "rootView" before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other class fails this cast with ClassCastException.
        return new TextInputBinding((TextInputField) rootView);
    }
}

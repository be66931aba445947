/*
 * Wraps a view that is itself a ButtonView as a ViewBinding with no child lookups, so the root and
 * the exposed button are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import ru.welnonix.common.ui.button.ButtonView;
import androidx.viewbinding.ViewBinding;

public final class ButtonBinding implements ViewBinding {
    @NonNull
    private final ButtonView rootButton;
    @NonNull
    public final ButtonView button;

    private ButtonBinding(@NonNull ButtonView rootButton, @NonNull ButtonView button) {
        this.rootButton = rootButton;
        this.button = button;
    }

    @NonNull
    @Override
    public ButtonView getRoot() {
        return rootButton;
    }

    public static ButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        final ButtonView button = (ButtonView) rootView;
        return new ButtonBinding(button, button);
    }
}

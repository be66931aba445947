/*
 * Binds a layout whose root is a NewSlideDownView to its one required ButtonView child, found by
 * R.id.ok_btn. bind returns a binding holding both views, or throws when the button is absent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.annotation.NonNull;

import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonSheetBinding implements ViewBinding {
    @NonNull
    private final NewSlideDownView rootView;

    @NonNull
    public final ButtonView button;

    private ButtonSheetBinding(@NonNull NewSlideDownView rootView, @NonNull ButtonView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public NewSlideDownView getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSheetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path with id still set
        // to the id that was not found.
        missingId: {
            id = R.id.ok_btn;
            ButtonView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new ButtonSheetBinding((NewSlideDownView) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

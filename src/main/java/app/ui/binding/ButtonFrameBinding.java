/*
 * Wraps an inflated layout whose root is a FrameLayout and gives direct access to its one required
 * child button, found by id. bind either returns a binding whose button is present or throws, so a
 * caller never holds a binding with a null button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ButtonFrameBinding implements ViewBinding {
    public final Button submitButton;

    private final FrameLayout rootView;

    private ButtonFrameBinding(final FrameLayout rootView, Button button) {
        this.rootView = rootView;
        submitButton = button;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ButtonFrameBinding bind(View rootView) {
        int id = R.id.submitButton;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            return new ButtonFrameBinding(
                    (FrameLayout) rootView,
                    button);
        }
        // Reached only when the button lookup returned null; the id is turned into its resource
        // name so the exception message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

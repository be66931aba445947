/*
 * Binds a FrameLayout-rooted search bar made of a close ImageButton, an EditText field and a
 * ButtonView submit button. bind looks up the three children by id in that order and throws
 * NullPointerException naming the first one missing. Otherwise it returns a binding whose root is
 * the view passed in, cast to FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class SearchBarBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ButtonView submitButton;

    private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
            @NonNull EditText searchField, @NonNull ButtonView submitButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.searchField = searchField;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // Every break lands after the block with id still naming the failed lookup; all three
        // views must exist for the return to run.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.searchField;
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            // The submit button's id differs from the field name, so renaming the id in the layout
            // means changing it here too.
            id = R.id.searchSubmitButton;
            ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException for a root of any other type, even
            // when all three children were found.
            return new SearchBarBinding((FrameLayout) rootView, closeButton, searchField,
                    submitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

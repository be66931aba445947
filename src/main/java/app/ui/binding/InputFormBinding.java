/*
 * Binds a LinearLayout-rooted input form with a submit button, an EditText field and two text
 * views for a hint and an error. bind finds the four children by id, in that order, under the root
 * passed in. It then either returns the populated binding or throws NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class InputFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    private InputFormBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
            @NonNull EditText inputField, @NonNull TextView hintText, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor and leaves id set to the failing lookup; leaving the block
        // this way is the only path to the throw.
        missingId: {
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The LinearLayout cast comes only after all four lookups succeed; a root of another
            // type throws ClassCastException here.
            return new InputFormBinding((LinearLayout) rootView, submitButton, inputField,
                    hintText, errorText);
        }
        // For example, if errorText is the only view absent, three lookups pass and the message
        // carries the full name of R.id.errorText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

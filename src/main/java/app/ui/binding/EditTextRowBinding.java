/*
 * Binds an input row made of an icon, three text views and an EditText. It can attach to an
 * existing view tree through bind or inflate the row layout into a parent through inflate. bind
 * looks up the five children by ID in a fixed order, throws a NullPointerException naming the
 * first missing one, and otherwise keeps them with the given root. inflate adds the layout to the
 * parent and then binds the parent itself, so the parent becomes the binding's root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/** View binding for the edit text row layout, inflated straight into its parent. */
public final class EditTextRowBinding implements ViewBinding {
    /**
     * Typed only as View because inflate passes the parent here rather than a root from the
     * layout.
     */
    @NonNull
    private final View root;

    /**
     * Filled from clear_input_iv. Of the text views, titleText holds ellipsize_tv, subtitleText
     * holds error_tv and hintText holds label_tv.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final MaterialTextView hintText;

    private EditTextRowBinding(
            @NonNull View root,
            @NonNull ImageView icon,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull EditText inputField,
            @NonNull MaterialTextView hintText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EditTextRowBinding bind(@NonNull View rootView) {
        // Set before each lookup; if ellipsize_tv is the first missing view, the message names
        // ellipsize_tv.
        int id;
        missingId: {
            id = R.id.clear_input_iv;
            ImageView icon = ViewBindings.findChildViewById(rootView, R.id.clear_input_iv);
            if (icon == null) {
                break missingId;
            }

            id = R.id.ellipsize_tv;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.ellipsize_tv);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.error_tv;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.error_tv);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.input_et;
            EditText inputField = ViewBindings.findChildViewById(rootView, R.id.input_et);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.label_tv;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, R.id.label_tv);
            if (hintText == null) {
                break missingId;
            }

            // rootView is passed as is, with no cast, so any View can be the root.
            return new EditTextRowBinding(rootView, icon, titleText, subtitleText, inputField,
                    hintText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at runtime; this check throws with the message
        // "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is why bind can find
        // them under parent.
        inflater.inflate(R.layout.edit_text_row, parent);
        // Binding parent makes getRoot return the parent rather than a view from the layout.
        return bind(parent);
    }
}

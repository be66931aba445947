/*
 * Binds the button_text layout, whose root is a LinearLayout, to typed fields for its button and
 * label. inflate creates the layout, optionally adds it to a parent, and hands the new root to
 * bind. bind looks up each child by ID beneath the root and stops with a NullPointerException
 * naming the first ID it cannot find. The root view is stored twice, as root and as container, so
 * both fields point to the same object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;

public final class ButtonTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ButtonView button;

    /**
     * This is the same LinearLayout as root, because bind passes rootView for both arguments; it
     * is not a separate child view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    private ButtonTextBinding(@NonNull LinearLayout root,
                              @NonNull ButtonView button,
                              @NonNull LinearLayout container,
                              @NonNull TextView label) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.label = label;
    }

    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent,
                                           boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the call returns the layout's own
        // root rather than parent. Parent still supplies the layout params, and the view is added
        // by hand below only when attachToParent is true.
        View root = inflater.inflate(R.layout.button_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextBinding bind(@NonNull View rootView) {
        // The button is checked before the label, so if both are missing, the message names
        // actionBtn.
        int buttonId = R.id.actionBtn;
        ButtonView button = ViewBindings.findChildViewById(rootView, buttonId);
        if (button == null) {
            throw missingId(rootView, buttonId);
        }

        int labelId = R.id.textTv;
        TextView label = ViewBindings.findChildViewById(rootView, labelId);
        if (label == null) {
            throw missingId(rootView, labelId);
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout. The same
        // object fills both root and container.
        return new ButtonTextBinding((LinearLayout) rootView, button, (LinearLayout) rootView, label);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int requiredResourceId) {
        // The numeric ID is turned into its full package:type/entry resource name for the message.
        // The exception is thrown here rather than returned.
        String resourceName = rootView.getResources().getResourceName(requiredResourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}

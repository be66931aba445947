/*
 * Binds a dialog layout rooted in a FrameLayout. bind looks up seven child views by ID in a fixed
 * order: cancel text, button row, no and yes buttons, custom content frame, message and title. It
 * passes them to the private constructor, which stores each one in a public final field. The first
 * ID not found under the root ends bind with a NullPointerException carrying that ID's resource
 * name, so a partial binding is never returned.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding2 implements ViewBinding {
    public final Button button1;
    public final Button button2;
    public final LinearLayout container;
    public final FrameLayout profileContainer;
    private final FrameLayout rootView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;

    /**
     * Parameters arrive in lookup order, not field order. Several share a type (three TextViews,
     * two Buttons), so swapping two of them still compiles but attaches the wrong view to a field.
     */
    private ButtonPairBinding2(FrameLayout rootView, TextView textView, LinearLayout container, Button button1, Button button2, FrameLayout profileContainer, TextView textView2, TextView textView3) {
        this.rootView = rootView;
        this.textView = textView;
        this.container = container;
        this.button1 = button1;
        this.button2 = button2;
        this.profileContainer = profileContainer;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * ViewBindings.findChildViewById searches below the given view, not the view itself. If
     * dialog_button_no and dialog_message are both absent, the message names dialog_button_no
     * because it is checked first. getResourceName supplies a package:id/entry string.
     */
    public static ButtonPairBinding2 bind(View view) {
        int id = R.id.dialog_button_cancel;
        TextView textView = ViewBindings.findChildViewById(view, R.id.dialog_button_cancel);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dialog_button_layout;
        LinearLayout container = ViewBindings.findChildViewById(view, R.id.dialog_button_layout);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dialog_button_no;
        Button button1 = ViewBindings.findChildViewById(view, R.id.dialog_button_no);
        if (button1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dialog_button_yes;
        Button button2 = ViewBindings.findChildViewById(view, R.id.dialog_button_yes);
        if (button2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dialog_custom_layout;
        FrameLayout profileContainer = ViewBindings.findChildViewById(view, R.id.dialog_custom_layout);
        if (profileContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dialog_message;
        TextView textView2 = ViewBindings.findChildViewById(view, R.id.dialog_message);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.dialog_title;
        TextView textView3 = ViewBindings.findChildViewById(view, R.id.dialog_title);
        if (textView3 != null) {
            // The root is cast only after all seven lookups succeed, so a root of another type
            // yields ClassCastException rather than the missing-view error.
            return new ButtonPairBinding2((FrameLayout) view, textView, container, button1, button2, profileContainer, textView2, textView3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Holds typed references to six buttons, a label and two layouts found under one root view, so
 * callers reach them without repeated lookups. bind resolves each child by resource id in a fixed
 * order and builds the binding only when all nine are found; otherwise it throws
 * NullPointerException naming the first missing id. inflate adds the button_group layout to a
 * given parent and then binds against that parent, so the parent becomes the binding's root.
 */
package app.ui.binding;

import ru.welnonix.R;

public final class ButtonGroupBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.view.View rootView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameLayout;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView secondButton;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView thirdButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView firstButton;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView fourthButton;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView fifthButton;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView sixthButton;

    /**
     * Parameter order differs from field declaration order, and bind passes arguments in this
     * parameter order, so adding or reordering a view means changing both places together.
     */
    private ButtonGroupBinding(@androidx.annotation.NonNull android.view.View rootView, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView firstButton, @androidx.annotation.NonNull android.widget.FrameLayout frameLayout, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView secondButton, @androidx.annotation.NonNull android.widget.LinearLayout linearLayout, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView thirdButton, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView fourthButton, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView fifthButton, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView sixthButton, @androidx.annotation.NonNull android.widget.TextView labelText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.linearLayout = linearLayout;
        this.labelText = labelText;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
    }

    @Override
    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ButtonGroupBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Holds the id of the lookup in progress so that, when the block is left early, the
        // message below names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw after it; only a
        // complete set of views reaches the return inside.
        missingId: {
        id = R.id.first_button;
        // findChildViewById returns null when no view with this id sits under rootView; a view of
        // another type with this id fails with ClassCastException on this assignment.
        ru.welnonix.common.ui.button.ButtonView firstButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
            break missingId;
        }

        id = R.id.frame_layout;
        android.widget.FrameLayout frameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) {
            break missingId;
        }

        id = R.id.second_button;
        ru.welnonix.common.ui.button.ButtonView secondButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null) {
            break missingId;
        }

        id = R.id.linear_layout;
        android.widget.LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null) {
            break missingId;
        }

        id = R.id.third_button;
        ru.welnonix.common.ui.button.ButtonView thirdButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (thirdButton == null) {
            break missingId;
        }

        id = R.id.fourth_button;
        ru.welnonix.common.ui.button.ButtonView fourthButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (fourthButton == null) {
            break missingId;
        }

        id = R.id.fifth_button;
        ru.welnonix.common.ui.button.ButtonView fifthButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (fifthButton == null) {
            break missingId;
        }

        id = R.id.sixth_button;
        ru.welnonix.common.ui.button.ButtonView sixthButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (sixthButton == null) {
            break missingId;
        }

        id = R.id.label_text;
        android.widget.TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            break missingId;
        }

        return new ButtonGroupBinding(rootView, firstButton, frameLayout, secondButton, linearLayout, thirdButton,
                fourthButton, fifthButton, sixthButton, labelText);
        }
        // Reached only through a break; for example, if frame_layout is absent, id still equals
        // R.id.frame_layout and getResourceName turns it into its full resource name for the
        // message.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ButtonGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, so a parent is required
        // and null is rejected before inflation.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        inflater.inflate(R.layout.button_group, parent);
        // Binds against parent rather than the inflated result, so the lookups see the new
        // children and getRoot returns parent.
        return bind(parent);
    }
}

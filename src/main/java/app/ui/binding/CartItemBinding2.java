/*
 * Collects the views of a cart item row, rooted at a LinearLayout, into one binding. inflate
 * builds the cart_item layout without attaching it, optionally adds it to parent, and passes the
 * new root to bind. bind resolves nine children by id in order and aborts with
 * NullPointerException at the first one missing, naming its resource. contentLayout is not looked
 * up but is the root itself, so it and getRoot refer to the same view.
 */
package app.ui.binding;

import ru.welnonix.R;

public final class CartItemBinding2 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ru.welnonix.common.ui.button.ButtonView actionButton;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout contentLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;

    @androidx.annotation.NonNull
    public final com.google.android.material.textview.MaterialTextView priceText;

    @androidx.annotation.NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;

    @androidx.annotation.NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.ImageButton removeButton;

    @androidx.annotation.NonNull
    public final com.google.android.material.textview.MaterialTextView quantityText;

    /**
     * This parameter order, not the field order above, decides which argument lands in which
     * field; bind must follow it.
     */
    private CartItemBinding2(@androidx.annotation.NonNull android.widget.LinearLayout rootView, @androidx.annotation.NonNull ru.welnonix.common.ui.button.ButtonView actionButton, @androidx.annotation.NonNull androidx.constraintlayout.widget.Guideline guideline, @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView titleText, @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView subtitleText, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container, @androidx.annotation.NonNull android.widget.LinearLayout contentLayout, @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView priceText, @androidx.annotation.NonNull com.google.android.material.textview.MaterialTextView quantityText, @androidx.annotation.NonNull android.widget.ImageButton removeButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.removeButton = removeButton;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CartItemBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Tracks the id being checked so the final throw can name it.
        int id;
        missingId: {
        id = R.id.action_button;
        ru.welnonix.common.ui.button.ButtonView actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            break missingId;
        }

        // Looked up like any other view, so the layout must give the guideline this id or binding
        // fails.
        id = R.id.guideline;
        androidx.constraintlayout.widget.Guideline guideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }

        id = R.id.title_text;
        com.google.android.material.textview.MaterialTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.subtitle_text;
        com.google.android.material.textview.MaterialTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.container;
        androidx.constraintlayout.widget.ConstraintLayout container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break missingId;
        }

        // No lookup and no change to id: the root is cast and reused, so this step cannot break
        // out of the block but throws ClassCastException for a non-LinearLayout root.
        android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) rootView;

        // From here the order continues with price, quantity and remove button; the first absent
        // one decides the message.
        id = R.id.price_text;
        com.google.android.material.textview.MaterialTextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            break missingId;
        }

        id = R.id.quantity_text;
        com.google.android.material.textview.MaterialTextView quantityText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (quantityText == null) {
            break missingId;
        }

        id = R.id.remove_button;
        android.widget.ImageButton removeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (removeButton == null) {
            break missingId;
        }

        // Casts the root a second time for the root field, the same object already held in
        // contentLayout.
        return new CartItemBinding2((android.widget.LinearLayout) rootView, actionButton, guideline, titleText,
                subtitleText, container, contentLayout, priceText, quantityText, removeButton);
        }
        // Example: if quantity_text is absent, id was set to R.id.quantity_text just before the
        // failed lookup, so the message shows that resource name.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static CartItemBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so it returns the new layout root
        // instead of parent, and parent only supplies layout parameters.
        android.view.View root = inflater.inflate(R.layout.cart_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the inflated root, not parent, so lookups stay inside this item.
        return bind(root);
    }
}

/*
 * Binds a slide-down panel, whose root is a NewSlideDownView, to its title, number and expiry
 * texts, card image, card view and two buttons. bind finds seven children by id in order and
 * throws NullPointerException naming the first one missing. The slideDownView field is not looked
 * up but is the root cast to its own type.
 */
package app.ui.binding;

import ru.welnonix.R;

public final class CreditCardSlideDownBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ru.welnonix.feature.base.NewSlideDownView rootView;

    @androidx.annotation.NonNull
    public final android.widget.Button primaryButton;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardView;

    @androidx.annotation.NonNull
    public final android.widget.Button secondaryButton;

    @androidx.annotation.NonNull
    public final ru.welnonix.util.view.CreditCardImageView cardImageView;

    /**
     * Same object as the private root, exposed publicly so callers can reach the panel without
     * getRoot.
     */
    @androidx.annotation.NonNull
    public final ru.welnonix.feature.base.NewSlideDownView slideDownView;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView expiryText;

    @androidx.annotation.NonNull
    public final android.widget.TextView numberText;

    /**
     * Parameters follow bind's lookup order rather than the field order, with the root passed
     * first and again last as slideDownView.
     */
    private CreditCardSlideDownBinding(@androidx.annotation.NonNull ru.welnonix.feature.base.NewSlideDownView rootView, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.Button primaryButton, @androidx.annotation.NonNull ru.welnonix.util.view.CreditCardImageView cardImageView, @androidx.annotation.NonNull androidx.cardview.widget.CardView cardView, @androidx.annotation.NonNull android.widget.Button secondaryButton, @androidx.annotation.NonNull android.widget.TextView numberText, @androidx.annotation.NonNull android.widget.TextView expiryText, @androidx.annotation.NonNull ru.welnonix.feature.base.NewSlideDownView slideDownView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.cardView = cardView;
        this.secondaryButton = secondaryButton;
        this.cardImageView = cardImageView;
        this.slideDownView = slideDownView;
        this.titleText = titleText;
        this.expiryText = expiryText;
        this.numberText = numberText;
    }

    @Override
    @androidx.annotation.NonNull
    public ru.welnonix.feature.base.NewSlideDownView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CreditCardSlideDownBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Last id assigned before a failed lookup; the throw uses it to name that view.
        int id;
        missingId: {
        id = R.id.title_text;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.primary_button;
        // An android.widget.Button is expected here; a view of an unrelated type with this id
        // fails with ClassCastException on assignment.
        android.widget.Button primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
            break missingId;
        }

        id = R.id.card_image_view;
        ru.welnonix.util.view.CreditCardImageView cardImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (cardImageView == null) {
            break missingId;
        }

        id = R.id.card_view;
        androidx.cardview.widget.CardView cardView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            break missingId;
        }

        id = R.id.secondary_button;
        android.widget.Button secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
            break missingId;
        }

        id = R.id.number_text;
        android.widget.TextView numberText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (numberText == null) {
            break missingId;
        }

        // expiry_text is the last child lookup; after it nothing can break out of the block.
        id = R.id.expiry_text;
        android.widget.TextView expiryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (expiryText == null) {
            break missingId;
        }

        // Casts the root itself with no lookup; a root of another type throws ClassCastException
        // rather than the missing-view exception.
        ru.welnonix.feature.base.NewSlideDownView slideDownView = (ru.welnonix.feature.base.NewSlideDownView) rootView;

        // The root is cast again for the rootView field, so rootView and slideDownView always hold
        // the same object.
        return new CreditCardSlideDownBinding((ru.welnonix.feature.base.NewSlideDownView) rootView, titleText,
                primaryButton, cardImageView, cardView, secondaryButton, numberText, expiryText, slideDownView);
        }
        // Example: with the title and primary button found but card_image_view absent, id equals
        // R.id.card_image_view and that name ends the message.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

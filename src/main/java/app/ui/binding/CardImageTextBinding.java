/*
 * Gives typed access to an icon and a title inside a CardView root. bind looks up both children by
 * id, throwing NullPointerException with the missing view's resource name, and only then casts the
 * root to CardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import ru.welnonix.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;

    private CardImageTextBinding(@NonNull CardView rootCard,
                              @NonNull ImageView iconView,
                              @NonNull TextView titleText) {
        this.rootCard = rootCard;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }

    public static CardImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            break missingId;
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        // The root cast happens only after both lookups succeed, so a non-CardView root that has
        // both children fails here with ClassCastException rather than the missing-view message.
        return new CardImageTextBinding(
            (CardView) rootView,
            iconView,
            titleText
        );
        }
        // id holds whichever of the two ids was being looked up when the block was left.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

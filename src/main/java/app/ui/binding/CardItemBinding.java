/*
 * Wraps a CardView item layout. bind casts the given root to CardView, then looks up four required
 * children by id in a fixed order and stores them in public final fields. The first id not found
 * stops the lookups and is reported by resource name in a NullPointerException. Otherwise a
 * binding is built whose rootView and card fields both hold the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final View divider;

    /**
     * Filled from R.id.itemCouponGridImage; placeAddress and placeTitle come from
     * itemCouponGridName and itemCouponGridPeriod.
     */
    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final TextView placeAddress;

    @NonNull
    public final TextView placeTitle;

    private CardItemBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull View divider, @NonNull ImageView imageView7, @NonNull TextView placeAddress,
            @NonNull TextView placeTitle) {
        this.rootView = rootView;
        this.card = card;
        this.divider = divider;
        this.imageView7 = imageView7;
        this.placeAddress = placeAddress;
        this.placeTitle = placeTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException even when children are also missing.
            CardView card = (CardView) rootView;

            // ViewBindings.findChildViewById searches only the children of rootView, so the root
            // itself never matches these ids.
            id = R.id.itemCouponGridDisableView;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.itemCouponGridImage;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.itemCouponGridName;
            TextView placeAddress = ViewBindings.findChildViewById(rootView, id);
            if (placeAddress == null) {
                break missingId;
            }

            id = R.id.itemCouponGridPeriod;
            TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
            if (placeTitle == null) {
                break missingId;
            }

            return new CardItemBinding((CardView) rootView, card, divider, imageView7, placeAddress,
                    placeTitle);
        }
        // getResourceName turns the failed id into its full package:type/name string, so the
        // message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

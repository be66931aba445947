/*
 * Binds an arrow icon and three text views (title, primary and secondary) of the
 * promo_offer_title_block layout under a LinearLayout root. inflate produces the tree and passes
 * it to bind. bind requires all four ids to be present among the root's descendants and otherwise
 * throws, naming the first absent one. The ids in this layout are camelCase, so the resource name
 * in any error message matches the field names.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class PromoOfferTitleBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private PromoOfferTitleBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon, @NonNull TextView titleText, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoOfferTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoOfferTitleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the block's own root, which is what bind expects to
    // receive. Manual addView follows only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.promo_offer_title_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoOfferTitleBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrowIcon, titleText, primaryText, secondaryText. For example, a layout lacking
    // primaryText breaks with id set to R.id.primaryText after two successful lookups, and
    // secondaryText is not searched.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // All four children are non-null at this point. The root cast is the last thing that can
      // fail, with ClassCastException if the root is not a LinearLayout.
      return new PromoOfferTitleBlockBinding((LinearLayout) rootView, arrowIcon, titleText, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

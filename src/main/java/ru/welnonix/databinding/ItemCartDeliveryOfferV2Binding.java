/*
 * Binds the item_cart_delivery_offer_v2 layout: a ConstraintLayout root with an offer image and
 * its shimmer placeholder, title and price texts, an offer price with its own shimmer, a popup
 * container and an action button. Both inflate overloads inflate the layout unattached, optionally
 * add it to the parent, and call bind. bind resolves all eight ids in a fixed order and builds the
 * binding only when each is present. The first missing id ends the lookup and is reported in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class ItemCartDeliveryOfferV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView offerIv;

  /**
   * Paired with offerIv, as offerPriceShimmer is with offerPriceTv; the binding only holds both
   * pairs, so showing or hiding the placeholders is left to the code that uses them.
   */
  @NonNull
  public final ShimmerFrameLayout offerImageShimmer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView offerPriceTv;

  @NonNull
  public final ShimmerFrameLayout offerPriceShimmer;

  @NonNull
  public final LinearLayout offerPopupContainer;

  /**
   * ButtonView is this project's own view type; the view carrying action_button in the layout must
   * be that type for the assignment in bind to succeed.
   */
  @NonNull
  public final ButtonView actionButton;

  private ItemCartDeliveryOfferV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView offerIv, @NonNull ShimmerFrameLayout offerImageShimmer, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView offerPriceTv, @NonNull ShimmerFrameLayout offerPriceShimmer, @NonNull LinearLayout offerPopupContainer, @NonNull ButtonView actionButton) {
    this.rootView = rootView;
    this.offerIv = offerIv;
    this.offerImageShimmer = offerImageShimmer;
    this.titleText = titleText;
    this.priceText = priceText;
    this.offerPriceTv = offerPriceTv;
    this.offerPriceShimmer = offerPriceShimmer;
    this.offerPopupContainer = offerPopupContainer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartDeliveryOfferV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartDeliveryOfferV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's ConstraintLayout root, which bind
    // needs; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_cart_delivery_offer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartDeliveryOfferV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the exception names the earliest missing view; for example,
    // with offer_price_shimmer and action_button both absent, offer_price_shimmer is reported.
    missingId: {
      id = R.id.offer_iv;
      ImageView offerIv = ViewBindings.findChildViewById(rootView, id);
      if (offerIv == null) {
        break missingId;
      }

      id = R.id.offer_image_shimmer;
      ShimmerFrameLayout offerImageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (offerImageShimmer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.offer_price_tv;
      TextView offerPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTv == null) {
        break missingId;
      }

      id = R.id.offer_price_shimmer;
      ShimmerFrameLayout offerPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceShimmer == null) {
        break missingId;
      }

      id = R.id.offer_popup_container;
      LinearLayout offerPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerPopupContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast requires a
      // ConstraintLayout.
      return new ItemCartDeliveryOfferV2Binding((ConstraintLayout) rootView, offerIv, offerImageShimmer, titleText, priceText, offerPriceTv, offerPriceShimmer, offerPopupContainer, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

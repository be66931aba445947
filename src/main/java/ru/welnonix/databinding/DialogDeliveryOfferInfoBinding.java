/*
 * Wraps the dialog_delivery_offer_info layout, rooted in a NewSlideDownView, with fields for a
 * close image, a content layout, title and description texts, an offer image and a shimmer
 * container around the image. inflate builds the tree and defers to bind, which finds the six
 * children by id in order and returns them with the root. A missing child ends bind with an
 * exception naming it, so every field of a returned binding is set.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogDeliveryOfferInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as the slide-down container itself.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * ShimmerFrameLayout comes from the Facebook shimmer library and draws an animated placeholder
   * over its children; the binding holds it but starts or stops nothing.
   */
  @NonNull
  public final ShimmerFrameLayout imageShimmer;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView titleText;

  private DialogDeliveryOfferInfoBinding(@NonNull NewSlideDownView rootView, @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout, @NonNull TextView descriptionText, @NonNull ShimmerFrameLayout imageShimmer, @NonNull ImageView offerImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.imageShimmer = imageShimmer;
    this.offerImage = offerImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryOfferInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryOfferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached, and the explicit addView is the only place it joins the
    // parent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_delivery_offer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryOfferInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null in the order close button, content, description, shimmer, image, title
      // decides which id the exception reports.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.image_shimmer;
      ShimmerFrameLayout imageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (imageShimmer == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The top view of the layout has to be a NewSlideDownView for this cast to succeed.
      return new DialogDeliveryOfferInfoBinding((NewSlideDownView) rootView, closeButton, contentLayout, descriptionText, imageShimmer, offerImage, titleText);
    }
    // Reached only by a break, with id set to the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

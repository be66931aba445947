/*
 * Gives typed access to the menu promo panel, whose root is a NewSlideDownView. inflate builds the
 * tree and hands the root to bind. bind resolves twelve child views by id in a fixed order,
 * including containers, a close button, three ShimmerFrameLayout placeholders, text views and a
 * ButtonView, and throws NullPointerException naming the first one missing. The root itself is
 * never looked up; it is exposed both through getRoot and as promoNsv.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.NewSlideDownView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class MenuPromoBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * Same object as rootView: the constructor assigns it from the root, so bind never searches for
   * it among the children.
   */
  @NonNull
  public final NewSlideDownView promoNsv;

  @NonNull
  public final FrameLayout promoRoundedContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout promoLoadingContainer;

  @NonNull
  public final ShimmerFrameLayout descriptionShimmerView;

  @NonNull
  public final ShimmerFrameLayout promoButtonShimmerView;

  @NonNull
  public final LinearLayout promoContentContainer;

  @NonNull
  public final ImageView promoPictureIv;

  @NonNull
  public final ShimmerFrameLayout pictureShimmerView;

  @NonNull
  public final TextView promoName;

  @NonNull
  public final TextView promoPeriod;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final ButtonView promoButton;

  /**
   * Has no separate argument for promoNsv, which is derived from rootView so the two fields always
   * hold the same reference.
   */
  private MenuPromoBinding(@NonNull NewSlideDownView rootView, @NonNull FrameLayout promoRoundedContainer, @NonNull ImageView closeButton, @NonNull LinearLayout promoLoadingContainer, @NonNull ShimmerFrameLayout descriptionShimmerView, @NonNull ShimmerFrameLayout promoButtonShimmerView, @NonNull LinearLayout promoContentContainer, @NonNull ImageView promoPictureIv, @NonNull ShimmerFrameLayout pictureShimmerView, @NonNull TextView promoName, @NonNull TextView promoPeriod, @NonNull TextView promoDescription, @NonNull ButtonView promoButton) {
    this.rootView = rootView;
    this.promoNsv = rootView;
    this.promoRoundedContainer = promoRoundedContainer;
    this.closeButton = closeButton;
    this.promoLoadingContainer = promoLoadingContainer;
    this.descriptionShimmerView = descriptionShimmerView;
    this.promoButtonShimmerView = promoButtonShimmerView;
    this.promoContentContainer = promoContentContainer;
    this.promoPictureIv = promoPictureIv;
    this.pictureShimmerView = pictureShimmerView;
    this.promoName = promoName;
    this.promoPeriod = promoPeriod;
    this.promoDescription = promoDescription;
    this.promoButton = promoButton;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached panel; to show it, a caller adds getRoot() to a container itself.
   */
  @NonNull
  public static MenuPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the attach step below runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPromoBinding bind(@NonNull View rootView) {
    // Names the current lookup. For example, if promoPeriod is absent, the nine earlier lookups
    // succeed, id is left at R.id.promoPeriod, and only that name is reported.
    int id;
    missingId: {
      id = R.id.promoRoundedContainer;
      FrameLayout promoRoundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoRoundedContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.promoLoadingContainer;
      LinearLayout promoLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoLoadingContainer == null) {
        break missingId;
      }

      id = R.id.descriptionShimmerView;
      // The shimmer placeholders are required like every other view, so a missing one fails the
      // whole bind.
      ShimmerFrameLayout descriptionShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionShimmerView == null) {
        break missingId;
      }

      id = R.id.promoButtonShimmerView;
      ShimmerFrameLayout promoButtonShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (promoButtonShimmerView == null) {
        break missingId;
      }

      id = R.id.promoContentContainer;
      LinearLayout promoContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContentContainer == null) {
        break missingId;
      }

      id = R.id.promoPictureIv;
      ImageView promoPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (promoPictureIv == null) {
        break missingId;
      }

      id = R.id.pictureShimmerView;
      ShimmerFrameLayout pictureShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureShimmerView == null) {
        break missingId;
      }

      id = R.id.promoName;
      TextView promoName = ViewBindings.findChildViewById(rootView, id);
      if (promoName == null) {
        break missingId;
      }

      id = R.id.promoPeriod;
      TextView promoPeriod = ViewBindings.findChildViewById(rootView, id);
      if (promoPeriod == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.promoButton;
      // The assignment casts the found view, so a view of another class under this id throws
      // ClassCastException instead of returning null.
      ButtonView promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a NewSlideDownView.
      return new MenuPromoBinding((NewSlideDownView) rootView, promoRoundedContainer, closeButton, promoLoadingContainer, descriptionShimmerView, promoButtonShimmerView, promoContentContainer, promoPictureIv, pictureShimmerView, promoName, promoPeriod, promoDescription, promoButton);
    }
    // Reached only after a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_subscription_dish layout: a shimmer container, a dish image, an avatar image and
 * title and subtitle texts. inflate builds the tree and bind finds the five children by ID in a
 * fixed order, then builds the binding; a missing child ends binding with an exception instead of
 * a partly set object.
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

public final class ItemSubscriptionDishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, found by R.id.shimmer_view under the
   * root.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ImageView dishIv;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind, once all five lookups have returned views.
   */
  private ItemSubscriptionDishBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull ImageView dishIv,
      @NonNull ImageView avatarImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.shimmerView = shimmerView;
    this.dishIv = dishIv;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false during inflation; attaching, if requested, is done by the addView below
   * and needs a non-null parent.
   */
  @NonNull
  public static ItemSubscriptionDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionDishBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run shimmer, dish image, avatar, subtitle, title; the first null breaks out
    // with id at that view, so a layout missing only title_text is reported as title_text after
    // the other four succeed.
    missingId: {
      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.dish_iv;
      ImageView dishIv = ViewBindings.findChildViewById(rootView, id);
      if (dishIv == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemSubscriptionDishBinding((LinearLayout) rootView, shimmerView, dishIv,
          avatarImage, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

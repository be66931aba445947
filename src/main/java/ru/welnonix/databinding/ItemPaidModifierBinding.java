/*
 * Wraps the item_paid_modifier layout. inflate builds a ConstraintLayout tree and passes its root
 * to bind, which looks up a shimmer container, an icon image and three text views by id in field
 * order. A missing view stops bind with a NullPointerException naming its id, and the private
 * constructor receives the views only after every lookup succeeds.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemPaidModifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout missing several views reports dish_modifier_shimmer
   * before the others.
   */
  @NonNull
  public final ShimmerFrameLayout dishModifierShimmer;

  @NonNull
  public final ImageView modifierIconIv;

  @NonNull
  public final TextView modifierPriceTv;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so the only path to an instance is bind, which guarantees each argument is non-null.
   */
  private ItemPaidModifierBinding(@NonNull ConstraintLayout rootView, @NonNull ShimmerFrameLayout dishModifierShimmer, @NonNull ImageView modifierIconIv, @NonNull TextView modifierPriceTv, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dishModifierShimmer = dishModifierShimmer;
    this.modifierIconIv = modifierIconIv;
    this.modifierPriceTv = modifierPriceTv;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaidModifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent layout params and no attachment, so the caller must add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaidModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_paid_modifier, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaidModifierBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the throw after it, while the success path
    // returns from within.
    missingId: {
      // id is reassigned before every lookup, so after a break it names the view that came back
      // null.
      id = R.id.dish_modifier_shimmer;
      ShimmerFrameLayout dishModifierShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dishModifierShimmer == null) {
        break missingId;
      }

      id = R.id.modifier_icon_iv;
      ImageView modifierIconIv = ViewBindings.findChildViewById(rootView, id);
      if (modifierIconIv == null) {
        break missingId;
      }

      id = R.id.modifier_price_tv;
      TextView modifierPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (modifierPriceTv == null) {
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

      // Casts the root to ConstraintLayout to match getRoot; another root type throws
      // ClassCastException.
      return new ItemPaidModifierBinding((ConstraintLayout) rootView, dishModifierShimmer, modifierIconIv, modifierPriceTv, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message example: if only modifier_price_tv is missing, the text ends with its resource name
    // in the form package:id/modifier_price_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

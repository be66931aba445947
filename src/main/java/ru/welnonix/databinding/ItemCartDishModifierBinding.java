/*
 * Holds typed references to the views of the item_cart_dish_modifier layout: a count text, a price
 * text, a total price text, a price shimmer wrapper and a subtitle. inflate builds the layout and
 * hands it to bind, which checks the five children in the order they are declared and throws on
 * the first one that is absent, naming its id. The root LinearLayout is exposed twice, through
 * getRoot and through the container field, because bind assigns the same cast root to both.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemCartDishModifierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dishModifierCountTv;

  @NonNull
  public final ShimmerFrameLayout dishModifierPriceShimmer;

  @NonNull
  public final TextView dishModifierPriceTv;

  @NonNull
  public final TextView dishModifierTotalPriceTv;

  @NonNull
  public final TextView subtitleText;

  private ItemCartDishModifierBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView dishModifierCountTv,
      @NonNull ShimmerFrameLayout dishModifierPriceShimmer, @NonNull TextView dishModifierPriceTv,
      @NonNull TextView dishModifierTotalPriceTv, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.dishModifierCountTv = dishModifierCountTv;
    this.dishModifierPriceShimmer = dishModifierPriceShimmer;
    this.dishModifierPriceTv = dishModifierPriceTv;
    this.dishModifierTotalPriceTv = dishModifierTotalPriceTv;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartDishModifierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartDishModifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout parameters come from the parent while attaching stays under the caller's control;
    // attachToParent true with a null parent cannot work, because addView is then called on null.
    View root = inflater.inflate(R.layout.item_cart_dish_modifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartDishModifierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup. Casting it here, before any child is searched, means a root of
      // the wrong type throws ClassCastException at once, whatever children exist.
      LinearLayout container = (LinearLayout) rootView;

      // The order of these lookups decides which id is reported when several are missing. For
      // example, with both the count and subtitle views absent, only the count id appears in the
      // message, because the first break exits the block.
      id = R.id.dish_modifier_count_tv;
      TextView dishModifierCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dishModifierCountTv == null) {
        break missingId;
      }

      id = R.id.dish_modifier_price_shimmer;
      ShimmerFrameLayout dishModifierPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dishModifierPriceShimmer == null) {
        break missingId;
      }

      id = R.id.dish_modifier_price_tv;
      TextView dishModifierPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dishModifierPriceTv == null) {
        break missingId;
      }

      id = R.id.dish_modifier_total_price_tv;
      TextView dishModifierTotalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dishModifierTotalPriceTv == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemCartDishModifierBinding((LinearLayout) rootView, container,
          dishModifierCountTv, dishModifierPriceShimmer, dishModifierPriceTv,
          dishModifierTotalPriceTv, subtitleText);
    }
    // id still holds the id of the lookup that failed, and getResourceName renders it as a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the total basket amount layout to typed references for its eight named child views under a
 * FrameLayout root. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already inflated root to bind. Both routes end in bind, which looks up every id in a
 * fixed order and is the only place the private constructor is called. The resulting object holds
 * only final references, so it reflects the view tree as found at bind time and stays tied to that
 * one tree.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FragmentTotalBasketAmountBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to FrameLayout, so any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView totalBasketAmountSlideDown;

  @NonNull
  public final ImageView totalBasketAmountClose;

  @NonNull
  public final TextView totalBasketAmountItemsCount;

  @NonNull
  public final TextView totalBasketAmountPrice;

  @NonNull
  public final TextView totalBasketAmountOldPrice;

  @NonNull
  public final TextView totalBasketAmountSum;

  @NonNull
  public final LinearLayout totalBasketAmountServiceFeeContainer;

  @NonNull
  public final TextView totalBasketAmountServiceFee;

  /**
   * Only bind calls this, after every lookup has returned non-null, so every field of an instance
   * is set and non-null.
   */
  private FragmentTotalBasketAmountBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView totalBasketAmountSlideDown, @NonNull ImageView totalBasketAmountClose, @NonNull TextView totalBasketAmountItemsCount, @NonNull TextView totalBasketAmountPrice, @NonNull TextView totalBasketAmountOldPrice, @NonNull TextView totalBasketAmountSum, @NonNull LinearLayout totalBasketAmountServiceFeeContainer, @NonNull TextView totalBasketAmountServiceFee) {
    this.rootView = rootView;
    this.totalBasketAmountSlideDown = totalBasketAmountSlideDown;
    this.totalBasketAmountClose = totalBasketAmountClose;
    this.totalBasketAmountItemsCount = totalBasketAmountItemsCount;
    this.totalBasketAmountPrice = totalBasketAmountPrice;
    this.totalBasketAmountOldPrice = totalBasketAmountOldPrice;
    this.totalBasketAmountSum = totalBasketAmountSum;
    this.totalBasketAmountServiceFeeContainer = totalBasketAmountServiceFeeContainer;
    this.totalBasketAmountServiceFee = totalBasketAmountServiceFee;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalBasketAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalBasketAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, because with attachToRoot true the inflater
    // would return the parent instead of the layout's own root, which bind needs; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_total_basket_amount, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalBasketAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this labelled block, id still names the view that was missing; only the first missing view
    // in this order is reported.
    missingId: {
      id = R.id.total_basket_amount_slide_down;
      NewSlideDownView totalBasketAmountSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountSlideDown == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_close;
      ImageView totalBasketAmountClose = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountClose == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_items_count;
      TextView totalBasketAmountItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountItemsCount == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_price;
      TextView totalBasketAmountPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountPrice == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_old_price;
      TextView totalBasketAmountOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountOldPrice == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_sum;
      TextView totalBasketAmountSum = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountSum == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_service_fee_container;
      LinearLayout totalBasketAmountServiceFeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountServiceFeeContainer == null) {
        break missingId;
      }

      id = R.id.total_basket_amount_service_fee;
      TextView totalBasketAmountServiceFee = ViewBindings.findChildViewById(rootView, id);
      if (totalBasketAmountServiceFee == null) {
        break missingId;
      }

      return new FragmentTotalBasketAmountBinding((FrameLayout) rootView, totalBasketAmountSlideDown, totalBasketAmountClose, totalBasketAmountItemsCount, totalBasketAmountPrice, totalBasketAmountOldPrice, totalBasketAmountSum, totalBasketAmountServiceFeeContainer, totalBasketAmountServiceFee);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the repeat-order dish row: inflate builds R.layout.item_repeat_order_dish_item and passes
 * its root to bind, which resolves the combo arrow image and the name, price and unavailable
 * texts, then constructs the binding. Any missing view aborts binding with an exception naming it,
 * so a caller never receives a partly filled object.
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
import ru.welnonix.R;

public final class ItemRepeatOrderDishItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comboArrowIv;

  @NonNull
  public final TextView dishNameTv;

  @NonNull
  public final TextView dishPriceTv;

  @NonNull
  public final TextView dishUnavailableTv;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private ItemRepeatOrderDishItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView comboArrowIv, @NonNull TextView dishNameTv, @NonNull TextView dishPriceTv, @NonNull TextView dishUnavailableTv) {
    this.rootView = rootView;
    this.comboArrowIv = comboArrowIv;
    this.dishNameTv = dishNameTv;
    this.dishPriceTv = dishPriceTv;
    this.dishUnavailableTv = dishUnavailableTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeatOrderDishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the parent out of the tree until the explicit addView;
   * with attachToParent true a null parent cannot be added to.
   */
  @NonNull
  public static ItemRepeatOrderDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repeat_order_dish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeatOrderDishItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor arguments; the first one that returns null
    // breaks out with id still set to it, e.g. a missing dish_price_tv after the arrow and name
    // were found yields a message naming dish_price_tv.
    missingId: {
      id = R.id.combo_arrow_iv;
      ImageView comboArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (comboArrowIv == null) {
        break missingId;
      }

      id = R.id.dish_name_tv;
      TextView dishNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dishNameTv == null) {
        break missingId;
      }

      id = R.id.dish_price_tv;
      TextView dishPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dishPriceTv == null) {
        break missingId;
      }

      id = R.id.dish_unavailable_tv;
      TextView dishUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (dishUnavailableTv == null) {
        break missingId;
      }

      return new ItemRepeatOrderDishItemBinding((ConstraintLayout) rootView, comboArrowIv, dishNameTv, dishPriceTv, dishUnavailableTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

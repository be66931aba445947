/*
 * Binds the cart cooking delay item, a ConstraintLayout holding two text views, one of them with
 * an id naming a change button. bind looks up item_cooking_delay_change_btn, then second_text;
 * both inflate overloads funnel into it after inflating without attaching.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCartCookingDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView even though the id names a button; bind only needs the view to be a
   * TextView.
   */
  @NonNull
  public final TextView itemCookingDelayChangeBtn;

  @NonNull
  public final TextView secondText;

  private ItemCartCookingDelayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCookingDelayChangeBtn, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.itemCookingDelayChangeBtn = itemCookingDelayChangeBtn;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartCookingDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartCookingDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_cooking_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartCookingDelayBinding bind(@NonNull View rootView) {
    int id;
    // If item_cooking_delay_change_btn is missing, the break leaves id set to it and second_text
    // is never looked up; if only second_text is missing, id holds R.id.second_text.
    missingId: {
      id = R.id.item_cooking_delay_change_btn;
      TextView itemCookingDelayChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemCookingDelayChangeBtn == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemCartCookingDelayBinding((ConstraintLayout) rootView, itemCookingDelayChangeBtn, secondText);
    }
    // getResourceName converts the numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

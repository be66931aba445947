/*
 * Binds the take-out part of the three-step details step, inflated from the
 * fragment_cart_step_take_out layout with a LinearLayout root. bind finds the header as a plain
 * view and wraps it in LayoutCartTakeoutHeaderBinding, then looks up a switch, a RecyclerView and
 * two LinearLayout containers. The first missing id stops the search with a NullPointerException
 * naming it, and the binding is built only when all five are present.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import ru.welnonix.R;

public final class CartThreeStepDetailsStepTakeoutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * headerBinding holds a nested binding, so the header's inner views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final LayoutCartTakeoutHeaderBinding headerBinding;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout orderSubTypeContent;

  @NonNull
  public final LinearLayout cartStartCookingContainer;

  private CartThreeStepDetailsStepTakeoutFragmentBinding(@NonNull LinearLayout rootView, @NonNull LayoutCartTakeoutHeaderBinding headerBinding, @NonNull SwitchMaterial toggleSwitch, @NonNull RecyclerView itemList, @NonNull LinearLayout orderSubTypeContent, @NonNull LinearLayout cartStartCookingContainer) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.toggleSwitch = toggleSwitch;
    this.itemList = itemList;
    this.orderSubTypeContent = orderSubTypeContent;
    this.cartStartCookingContainer = cartStartCookingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartThreeStepDetailsStepTakeoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartThreeStepDetailsStepTakeoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.fragment_cart_step_take_out, the layout whose ids bind expects to find.
    View root = inflater.inflate(R.layout.fragment_cart_step_take_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartThreeStepDetailsStepTakeoutFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_binding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found. An exception thrown inside that nested bind
      // propagates as is, before toggle_switch is checked, and does not carry header_binding in
      // the message built below.
      LayoutCartTakeoutHeaderBinding binding_headerBinding = LayoutCartTakeoutHeaderBinding.bind(headerBinding);

      id = R.id.toggle_switch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.order_sub_type_content;
      LinearLayout orderSubTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (orderSubTypeContent == null) {
        break missingId;
      }

      id = R.id.cart_start_cooking_container;
      LinearLayout cartStartCookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartStartCookingContainer == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout, matching the return type of getRoot.
      return new CartThreeStepDetailsStepTakeoutFragmentBinding((LinearLayout) rootView, binding_headerBinding, toggleSwitch, itemList, orderSubTypeContent, cartStartCookingContainer);
    }
    // For example, with the header, switch and list present but order_sub_type_content absent, id
    // still holds R.id.order_sub_type_content and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

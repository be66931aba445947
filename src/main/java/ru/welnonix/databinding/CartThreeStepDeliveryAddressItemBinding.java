/*
 * Gives typed access to the views of one delivery-address row in the three-step cart: a radio
 * option, subtitle, icon, availability and comment texts, a block of entrance, floor and intercom
 * inputs, and a comment field. Inflation produces the ConstraintLayout root, and bind resolves all
 * fourteen children by id in the order the fields are declared before constructing the binding.
 * The first absent child aborts the search and is reported by resource name in a
 * NullPointerException, so callers get either every field filled or no binding at all.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField;

public final class CartThreeStepDeliveryAddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton option;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView deliveryAddressNotAvailable;

  @NonNull
  public final TextView deliveryComment;

  @NonNull
  public final LinearLayout addresLayout;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  /**
   * The three TextInputLayout fields are looked up separately from the edit texts that follow them
   * in bind. inputLayout1, inputLayout2 and inputLayout3 therefore each need their own id in the
   * layout, alongside entrance_et, floor_et and intercom_et.
   */
  @NonNull
  public final TextInputLayout inputLayout1;

  @NonNull
  public final TextInputEditText entranceEt;

  @NonNull
  public final TextInputLayout inputLayout2;

  @NonNull
  public final TextInputEditText floorEt;

  @NonNull
  public final TextInputLayout inputLayout3;

  @NonNull
  public final TextInputEditText intercomEt;

  @NonNull
  public final TextInputField commentTif;

  private CartThreeStepDeliveryAddressItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton option, @NonNull TextView subtitleView, @NonNull ImageView icon, @NonNull TextView deliveryAddressNotAvailable, @NonNull TextView deliveryComment, @NonNull LinearLayout addresLayout, @NonNull LinearLayout additionalInfoContainer, @NonNull TextInputLayout inputLayout1, @NonNull TextInputEditText entranceEt, @NonNull TextInputLayout inputLayout2, @NonNull TextInputEditText floorEt, @NonNull TextInputLayout inputLayout3, @NonNull TextInputEditText intercomEt, @NonNull TextInputField commentTif) {
    this.rootView = rootView;
    this.option = option;
    this.subtitleView = subtitleView;
    this.icon = icon;
    this.deliveryAddressNotAvailable = deliveryAddressNotAvailable;
    this.deliveryComment = deliveryComment;
    this.addresLayout = addresLayout;
    this.additionalInfoContainer = additionalInfoContainer;
    this.inputLayout1 = inputLayout1;
    this.entranceEt = entranceEt;
    this.inputLayout2 = inputLayout2;
    this.floorEt = floorEt;
    this.inputLayout3 = inputLayout3;
    this.intercomEt = intercomEt;
    this.commentTif = commentTif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartThreeStepDeliveryAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root whose own layout parameters
    // are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartThreeStepDeliveryAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_three_step_delivery_address_item, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if binding fails the inflated view is already attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartThreeStepDeliveryAddressItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this block leaves it pointing at the
    // missing view. The code after the block turns that id into the error message.
    missingId: {
      id = R.id.option;
      RadioButton option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.delivery_address_not_available;
      TextView deliveryAddressNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressNotAvailable == null) {
        break missingId;
      }

      id = R.id.delivery_comment;
      TextView deliveryComment = ViewBindings.findChildViewById(rootView, id);
      if (deliveryComment == null) {
        break missingId;
      }

      // The lookup id is addres_layout, spelled exactly so; a layout that uses any other spelling
      // makes bind throw at this step.
      id = R.id.addres_layout;
      LinearLayout addresLayout = ViewBindings.findChildViewById(rootView, id);
      if (addresLayout == null) {
        break missingId;
      }

      id = R.id.additional_info_container;
      LinearLayout additionalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = R.id.input_layout1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = R.id.entrance_et;
      TextInputEditText entranceEt = ViewBindings.findChildViewById(rootView, id);
      if (entranceEt == null) {
        break missingId;
      }

      id = R.id.input_layout2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = R.id.floor_et;
      TextInputEditText floorEt = ViewBindings.findChildViewById(rootView, id);
      if (floorEt == null) {
        break missingId;
      }

      id = R.id.input_layout3;
      TextInputLayout inputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout3 == null) {
        break missingId;
      }

      id = R.id.intercom_et;
      TextInputEditText intercomEt = ViewBindings.findChildViewById(rootView, id);
      if (intercomEt == null) {
        break missingId;
      }

      // commentTif is a project TextInputField rather than a framework view, and it is the last
      // child checked, so it is looked up only once all thirteen others are present.
      id = R.id.comment_tif;
      TextInputField commentTif = ViewBindings.findChildViewById(rootView, id);
      if (commentTif == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast then demands a ConstraintLayout
      // root.
      return new CartThreeStepDeliveryAddressItemBinding((ConstraintLayout) rootView, option, subtitleView, icon, deliveryAddressNotAvailable, deliveryComment, addresLayout, additionalInfoContainer, inputLayout1, entranceEt, inputLayout2, floorEt, inputLayout3, intercomEt, commentTif);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing floor_et,
    // for instance, is reported with its entry name floor_et rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

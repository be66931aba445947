/*
 * Wraps the cart screen's layout, a ConstraintLayout root holding a back button, a header layout,
 * a main button, a RecyclerView, a scroll view, merchant info text and an embedded total-amount
 * block. inflate builds the tree from the layout resource and passes it to bind, which may also be
 * used alone on an existing tree. bind resolves the seven children in the same order as the fields
 * are declared, stopping at the first absent one with a NullPointerException that carries its
 * resource name. The total-amount block is exposed not as a raw view but as a nested binding built
 * from the view found here.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayCartBackButton;

  @NonNull
  public final ConstraintLayout ypayCartHeaderConstraintLayout;

  @NonNull
  public final MainButton ypayCartMainButton;

  @NonNull
  public final RecyclerView ypayCartRecyclerData;

  @NonNull
  public final NestedScrollView ypayCartScrollView;

  /**
   * Nested binding for the included total-amount layout, so its inner views are reached through
   * this object's own fields.
   */
  @NonNull
  public final YpayItemCartTotalAmountBinding ypayCartSummary;

  @NonNull
  public final TextView ypayTextviewMerchantInfo;

  private YpayFragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayCartBackButton,
      @NonNull ConstraintLayout ypayCartHeaderConstraintLayout,
      @NonNull MainButton ypayCartMainButton, @NonNull RecyclerView ypayCartRecyclerData,
      @NonNull NestedScrollView ypayCartScrollView,
      @NonNull YpayItemCartTotalAmountBinding ypayCartSummary,
      @NonNull TextView ypayTextviewMerchantInfo) {
    this.rootView = rootView;
    this.ypayCartBackButton = ypayCartBackButton;
    this.ypayCartHeaderConstraintLayout = ypayCartHeaderConstraintLayout;
    this.ypayCartMainButton = ypayCartMainButton;
    this.ypayCartRecyclerData = ypayCartRecyclerData;
    this.ypayCartScrollView = ypayCartScrollView;
    this.ypayCartSummary = ypayCartSummary;
    this.ypayTextviewMerchantInfo = ypayTextviewMerchantInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while attachToParent
    // false keeps the view detached. It is added only if requested, and then parent must not be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.ypay_fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id before its lookup, so a break leaves id at the missing view. The
    // throw below turns that id into a name in package:type/entry form; for example, when the
    // scroll view is absent, the message ends with id/ypay_cart_scroll_view.
    missingId: {
      id = R.id.ypay_cart_back_button;
      BackButtonView ypayCartBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_cart_header_constraint_layout;
      ConstraintLayout ypayCartHeaderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.ypay_cart_main_button;
      MainButton ypayCartMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_cart_recycler_data;
      RecyclerView ypayCartRecyclerData = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartRecyclerData == null) {
        break missingId;
      }

      id = R.id.ypay_cart_scroll_view;
      NestedScrollView ypayCartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartScrollView == null) {
        break missingId;
      }

      id = R.id.ypay_cart_summary;
      // Looked up as a plain View and handed to the nested binding's bind on the next line, so a
      // missing summary is reported here before that call is made.
      View ypayCartSummary = ViewBindings.findChildViewById(rootView, id);
      if (ypayCartSummary == null) {
        break missingId;
      }
      YpayItemCartTotalAmountBinding binding_ypayCartSummary = YpayItemCartTotalAmountBinding.bind(ypayCartSummary);

      id = R.id.ypay_textview_merchant_info;
      TextView ypayTextviewMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewMerchantInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new YpayFragmentCartBinding((ConstraintLayout) rootView, ypayCartBackButton,
          ypayCartHeaderConstraintLayout, ypayCartMainButton, ypayCartRecyclerData,
          ypayCartScrollView, binding_ypayCartSummary, ypayTextviewMerchantInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the card-list screen's layout, giving typed access to its back button, bottom button bar
 * and card RecyclerView under a ConstraintLayout root. inflate creates the tree from the layout
 * resource and passes it to bind, and bind can also be called directly on an existing tree. bind
 * looks up the three children in a fixed order and throws a NullPointerException naming the first
 * one missing, so an instance never holds an unset field.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarView;
import com.yandex.pay.core.widgets.buttons.BackButtonView;

public final class YpayFragmentCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final ButtonBottomBarView ypayBottomBar;

  @NonNull
  public final RecyclerView ypayCardsList;

  private YpayFragmentCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull ButtonBottomBarView ypayBottomBar,
      @NonNull RecyclerView ypayCardsList) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayCardsList = ypayCardsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentCardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves the id
    // of the first view not found for the message below. For example, if the back button and
    // bottom bar are found but the list is not, the message names ypay_cards_list.
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_bar;
      ButtonBottomBarView ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypay_cards_list;
      RecyclerView ypayCardsList = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardsList == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException, and only after all three lookups have succeeded.
      return new YpayFragmentCardListBinding((ConstraintLayout) rootView, ypayBackButton,
          ypayBottomBar, ypayCardsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

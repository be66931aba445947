/*
 * View binding for activity_choose_delivery_address under a ConstraintLayout root: a back button
 * image, a RecyclerView list, a ButtonView, a ProgressBar loader and a plain clickable View.
 * inflate builds the layout and passes it to bind, which resolves the five views by id in a fixed
 * order and fails on the first one missing. The fields are set once in the private constructor, so
 * a binding exists only when every view was found.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class ActivityChooseDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ButtonView button;

  @NonNull
  public final ProgressBar loaderIndicator;

  /**
   * Typed only as View, so any widget may carry the choose_address_clickable_view id.
   */
  @NonNull
  public final View chooseAddressClickableView;

  private ActivityChooseDeliveryAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull RecyclerView list, @NonNull ButtonView button, @NonNull ProgressBar loaderIndicator, @NonNull View chooseAddressClickableView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.list = list;
    this.button = button;
    this.loaderIndicator = loaderIndicator;
    this.chooseAddressClickableView = chooseAddressClickableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. The single-argument form passes null and
   * false, so it never attaches.
   */
  @NonNull
  public static ActivityChooseDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back_btn, list, button, loader_indicator,
    // choose_address_clickable_view. If both list and button are missing, the message names list,
    // because the block is left at the first null.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.loader_indicator;
      ProgressBar loaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loaderIndicator == null) {
        break missingId;
      }

      id = R.id.choose_address_clickable_view;
      View chooseAddressClickableView = ViewBindings.findChildViewById(rootView, id);
      if (chooseAddressClickableView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityChooseDeliveryAddressBinding((ConstraintLayout) rootView, backBtn, list, button, loaderIndicator, chooseAddressClickableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

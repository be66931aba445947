/*
 * Binds the cart address item: a ConstraintLayout root with an inner ConstraintLayout, title,
 * address and extra-info text views and a FrameLayout for a delivery helper. inflate and bind
 * share one path: inflate without attaching, optionally add to the parent, then bind. bind
 * resolves the five ids in order and hands them to the private constructor only when none is
 * missing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import ru.welnonix.R;

public final class ItemCartAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView titleTv;

  @NonNull
  public final MaterialTextView addressTv;

  @NonNull
  public final MaterialTextView extraInfoTv;

  /**
   * Typed as a FrameLayout, so whatever view carries delivery_helper_layout must be a FrameLayout
   * or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout deliveryHelperLayout;

  private ItemCartAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull MaterialTextView titleTv, @NonNull MaterialTextView addressTv, @NonNull MaterialTextView extraInfoTv, @NonNull FrameLayout deliveryHelperLayout) {
    this.rootView = rootView;
    this.container = container;
    this.titleTv = titleTv;
    this.addressTv = addressTv;
    this.extraInfoTv = extraInfoTv;
    this.deliveryHelperLayout = deliveryHelperLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null; id then names that view in the
    // exception below.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_tv;
      MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      MaterialTextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.extra_info_tv;
      MaterialTextView extraInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoTv == null) {
        break missingId;
      }

      id = R.id.delivery_helper_layout;
      FrameLayout deliveryHelperLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryHelperLayout == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout; the cast throws otherwise.
      return new ItemCartAddressBinding((ConstraintLayout) rootView, container, titleTv, addressTv, extraInfoTv, deliveryHelperLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

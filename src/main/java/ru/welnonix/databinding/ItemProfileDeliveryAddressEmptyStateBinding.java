/*
 * Binds the delivery-address empty-state layout and exposes its single button. inflate builds
 * R.layout.item_profile_delivery_address_empty_state and passes the root to bind, which finds
 * add_address_empty_btn and returns a binding, or throws if the button is absent.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;

public final class ItemProfileDeliveryAddressEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAddressEmptyBtn;

  private ItemProfileDeliveryAddressEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addAddressEmptyBtn) {
    this.rootView = rootView;
    this.addAddressEmptyBtn = addAddressEmptyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDeliveryAddressEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDeliveryAddressEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params only; attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_delivery_address_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDeliveryAddressEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labeled block has one exit: either the button is found and a
    // binding returned, or control falls through to the exception built from id.
    missingId: {
      id = R.id.add_address_empty_btn;
      MaterialButton addAddressEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAddressEmptyBtn == null) {
        break missingId;
      }

      return new ItemProfileDeliveryAddressEmptyStateBinding((LinearLayout) rootView, addAddressEmptyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

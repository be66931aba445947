/*
 * Holds direct references to the views of the delivery-address row layout. inflate builds the tree
 * from R.layout.item_profile_delivery_address and passes its root to bind, which looks up four
 * children by ID and hands them to the private constructor. Binding either yields an object whose
 * every field is set or throws.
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

public final class ItemProfileDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryAddressTime;

  @NonNull
  public final ImageView editProfileAddressDelete;

  @NonNull
  public final ImageView editProfileAddressEdit;

  @NonNull
  public final TextView editProfileAddressTitle;

  private ItemProfileDeliveryAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deliveryAddressTime, @NonNull ImageView editProfileAddressDelete, @NonNull ImageView editProfileAddressEdit, @NonNull TextView editProfileAddressTitle) {
    this.rootView = rootView;
    this.deliveryAddressTime = deliveryAddressTime;
    this.editProfileAddressDelete = editProfileAddressDelete;
    this.editProfileAddressEdit = editProfileAddressEdit;
    this.editProfileAddressTitle = editProfileAddressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so a given parent only supplies layout params; the root is
   * then added by an explicit addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemProfileDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup leaves its ID in id before testing the result, so a miss breaks out with the
    // failing ID: if the time view is found but the delete icon is not, the message names the
    // edit_profile_address_delete resource.
    missingId: {
      id = R.id.delivery_address_time;
      TextView deliveryAddressTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressTime == null) {
        break missingId;
      }

      id = R.id.edit_profile_address_delete;
      ImageView editProfileAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAddressDelete == null) {
        break missingId;
      }

      id = R.id.edit_profile_address_edit;
      ImageView editProfileAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAddressEdit == null) {
        break missingId;
      }

      id = R.id.edit_profile_address_title;
      TextView editProfileAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAddressTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ItemProfileDeliveryAddressBinding((ConstraintLayout) rootView, deliveryAddressTime, editProfileAddressDelete, editProfileAddressEdit, editProfileAddressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

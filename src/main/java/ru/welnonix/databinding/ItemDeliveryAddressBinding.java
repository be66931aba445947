/*
 * Binds a LinearLayout-rooted address row with a name text, a time text, an edit image and a
 * delete image. inflate creates the row and delegates to bind. bind resolves the four IDs in order
 * and throws naming the first missing one; otherwise it stores the views in public final fields.
 * The IDs mix snake_case and camelCase, and each field takes the camelCase form of its ID.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editProfileAddressAddressName;

  @NonNull
  public final TextView deliveryAddressTime;

  @NonNull
  public final ImageView editProfileAddressEdit;

  @NonNull
  public final ImageView editProfileAddressDelete;

  /**
   * Called only from bind after all four lookups return non-null.
   */
  private ItemDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView editProfileAddressAddressName, @NonNull TextView deliveryAddressTime, @NonNull ImageView editProfileAddressEdit, @NonNull ImageView editProfileAddressDelete) {
    this.rootView = rootView;
    this.editProfileAddressAddressName = editProfileAddressAddressName;
    this.deliveryAddressTime = deliveryAddressTime;
    this.editProfileAddressEdit = editProfileAddressEdit;
    this.editProfileAddressDelete = editProfileAddressDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row root as the returned view instead of the parent.
    View root = inflater.inflate(R.layout.item_delivery_address, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves the ID of the first missing view in
      // it.
      id = R.id.edit_profile_address_address_name;
      TextView editProfileAddressAddressName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAddressAddressName == null) {
        break missingId;
      }

      // This ID is camelCase while its neighbours are snake_case; the field name matches the ID as
      // written either way.
      id = R.id.deliveryAddressTime;
      TextView deliveryAddressTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressTime == null) {
        break missingId;
      }

      id = R.id.edit_profile_address_edit;
      ImageView editProfileAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAddressEdit == null) {
        break missingId;
      }

      id = R.id.edit_profile_address_delete;
      ImageView editProfileAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (editProfileAddressDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDeliveryAddressBinding((LinearLayout) rootView, editProfileAddressAddressName, deliveryAddressTime, editProfileAddressEdit, editProfileAddressDelete);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_take_out_option_info layout with a secondary text and a description text. inflate
 * builds the tree and bind finds both by ID, constructing the binding only when both exist.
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

public final class ItemTakeOutOptionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView itemTakeOutOptionInfoDescriptionTv;

  /**
   * Private, so every instance comes from bind with both texts found.
   */
  private ItemTakeOutOptionInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView secondaryText, @NonNull TextView itemTakeOutOptionInfoDescriptionTv) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
    this.itemTakeOutOptionInfoDescriptionTv = itemTakeOutOptionInfoDescriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakeOutOptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, is used for layout params only; the root is added to it by addView when
   * attachToParent is true, which needs parent non-null.
   */
  @NonNull
  public static ItemTakeOutOptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_take_out_option_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakeOutOptionInfoBinding bind(@NonNull View rootView) {
    int id;
    // secondary_text is checked first, so if both texts are missing the message names
    // secondary_text; if only the description is missing it names
    // item_take_out_option_info_description_tv.
    missingId: {
      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.item_take_out_option_info_description_tv;
      TextView itemTakeOutOptionInfoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTakeOutOptionInfoDescriptionTv == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root for this cast.
      return new ItemTakeOutOptionInfoBinding((ConstraintLayout) rootView, secondaryText, itemTakeOutOptionInfoDescriptionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

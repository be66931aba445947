/*
 * Binds a LinearLayout-rooted item with a badge image, a details text, a modifiers container, an
 * extra-price text, a change control and an edit image. The two inflate overloads build the tree
 * and pass it to bind. bind looks up the six children in order, breaks out at the first null, and
 * otherwise builds the binding through the private constructor. Callers then work on the public
 * final view fields, and the binding adds no state of its own.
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

public final class ItemCouponAssemblyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView detailsText;

  /**
   * A LinearLayout, so callers can add or remove child views here at run time through the usual
   * ViewGroup methods.
   */
  @NonNull
  public final LinearLayout selectedDishModifiersLl;

  @NonNull
  public final TextView extraPriceTv;

  /**
   * Bound as a TextView, so the view under this ID must be a TextView or a subclass of it, such as
   * Button.
   */
  @NonNull
  public final TextView changeDishBtn;

  @NonNull
  public final ImageView editDishIv;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private ItemCouponAssemblyGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeImage,
      @NonNull TextView detailsText, @NonNull LinearLayout selectedDishModifiersLl,
      @NonNull TextView extraPriceTv, @NonNull TextView changeDishBtn, @NonNull ImageView editDishIv) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.detailsText = detailsText;
    this.selectedDishModifiersLl = selectedDishModifiersLl;
    this.extraPriceTv = extraPriceTv;
    this.changeDishBtn = changeDishBtn;
    this.editDishIv = editDishIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponAssemblyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: without a parent, the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponAssemblyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; true would return the parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_coupon_assembly_group, parent, false);
    if (attachToParent) {
      // parent is required here and throws NullPointerException when null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponAssemblyGroupBinding bind(@NonNull View rootView) {
    int id;
    // The break target sits after the block's return, so only the failure path reaches the lines
    // below it.
    missingId: {
      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.selectedDishModifiersLl;
      LinearLayout selectedDishModifiersLl = ViewBindings.findChildViewById(rootView, id);
      if (selectedDishModifiersLl == null) {
        break missingId;
      }

      id = R.id.extraPriceTv;
      TextView extraPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (extraPriceTv == null) {
        break missingId;
      }

      id = R.id.changeDishBtn;
      TextView changeDishBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeDishBtn == null) {
        break missingId;
      }

      id = R.id.editDishIv;
      ImageView editDishIv = ViewBindings.findChildViewById(rootView, id);
      if (editDishIv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class fails here with
      // ClassCastException.
      return new ItemCouponAssemblyGroupBinding((LinearLayout) rootView, badgeImage, detailsText,
          selectedDishModifiersLl, extraPriceTv, changeDishBtn, editDishIv);
    }
    // Converts the ID of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

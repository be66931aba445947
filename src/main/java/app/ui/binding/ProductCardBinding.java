/*
 * Binds a product card laid out in a ConstraintLayout: an arrow image, a product image, title and
 * description texts, and a buy button. bind looks them up beneath the given root and returns one
 * binding holding them all, or throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ButtonView buyButton;

  @NonNull
  public final MaterialTextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final MaterialTextView itemTitle;

  /**
   * Parameters follow a different order than the lookups in bind; for example, buyButton is second
   * here but searched last. The call in bind must match this order, not the lookup order.
   */
  private ProductCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ButtonView buyButton, @NonNull MaterialTextView itemDescription,
      @NonNull ImageView itemImage, @NonNull MaterialTextView itemTitle) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.buyButton = buyButton;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. With both item_title and buyButton missing, the
    // check for item_title runs first and only it is named. Some ids are snake_case while the
    // matching fields are camelCase.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.item_description;
      MaterialTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_title;
      MaterialTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.buyButton;
      ButtonView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found, so a wrong root type cannot
      // hide a missing child.
      return new ProductCardBinding((ConstraintLayout) rootView, arrowImage, buyButton,
          itemDescription, itemImage, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

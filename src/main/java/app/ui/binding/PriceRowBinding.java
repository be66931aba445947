/*
 * Wraps a price row whose root is a ConstraintLayout, giving typed access to its name, title and
 * price texts, an image and a frame container. bind fetches the five children by id in order and
 * throws a NullPointerException naming the first missing id. Otherwise it builds the instance with
 * the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class PriceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialTextView nameMaterialTextView;

  @NonNull
  public final MaterialTextView priceMaterialTextView;

  @NonNull
  public final MaterialTextView titleMaterialTextView;

  /**
   * Parameter order differs from field order, with name and title first, and bind passes its
   * arguments in this order.
   */
  private PriceRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView nameMaterialTextView,
      @NonNull final MaterialTextView titleMaterialTextView, @NonNull final FrameLayout container,
      @NonNull final ImageView imageView,
      @NonNull final MaterialTextView priceMaterialTextView) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.nameMaterialTextView = nameMaterialTextView;
    this.priceMaterialTextView = priceMaterialTextView;
    this.titleMaterialTextView = titleMaterialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceRowBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.nameMaterialTextView;
      final MaterialTextView nameMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameMaterialTextView == null) {
        break missingId;
      }

      id = R.id.titleMaterialTextView;
      final MaterialTextView titleMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleMaterialTextView == null) {
        break missingId;
      }

      id = R.id.container;
      final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The field imageView is filled from the id priceImageView, so the field name does not match
      // the layout id.
      id = R.id.priceImageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.priceMaterialTextView;
      final MaterialTextView priceMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceMaterialTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new PriceRowBinding((ConstraintLayout) rootView, nameMaterialTextView,
          titleMaterialTextView, container, imageView, priceMaterialTextView);
    }
    // id names the lookup that returned null, for example R.id.container when the frame is absent.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

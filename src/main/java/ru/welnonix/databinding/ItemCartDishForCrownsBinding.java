/*
 * Binds the views of the item_cart_dish_for_crowns layout to typed fields, so callers reach an
 * image, a shimmer container and two text views without looking them up themselves. Both inflate
 * overloads create the layout and pass its root to bind. bind resolves each child by id in a fixed
 * order and stops at the first one it cannot find. A successful bind gives a holder whose fields
 * never change and whose root is a ConstraintLayout; a view that is already inflated, such as a
 * recycled row, can go straight to bind.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemCartDishForCrownsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dishForCrownsIv;

  @NonNull
  public final ShimmerFrameLayout dishForCrownsSfl;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private ItemCartDishForCrownsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dishForCrownsIv, @NonNull ShimmerFrameLayout dishForCrownsSfl, @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dishForCrownsIv = dishForCrownsIv;
    this.dishForCrownsSfl = dishForCrownsSfl;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartDishForCrownsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartDishForCrownsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it, and
    // attaching is left to the next step so the root is added at most once. Passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_dish_for_crowns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartDishForCrownsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view's id; the labeled block lets every failure share the single error path below.
    missingId: {
      id = R.id.dish_for_crowns_iv;
      ImageView dishForCrownsIv = ViewBindings.findChildViewById(rootView, id);
      if (dishForCrownsIv == null) {
        break missingId;
      }

      id = R.id.dish_for_crowns_sfl;
      ShimmerFrameLayout dishForCrownsSfl = ViewBindings.findChildViewById(rootView, id);
      if (dishForCrownsSfl == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-id error.
      return new ItemCartDishForCrownsBinding((ConstraintLayout) rootView, dishForCrownsIv, dishForCrownsSfl, descriptionText, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout rooted in a ConstraintLayout. bind takes an already inflated root
 * and looks up two images and two text views beneath it by id. It then returns a binding that
 * holds them, with the root also serving as sdContent, or it throws naming the first id it did not
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class ConstraintIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonStrip;

  @NonNull
  public final ImageView imgDiscountThumb;

  @NonNull
  public final ConstraintLayout sdContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ConstraintIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonStrip, @NonNull ImageView imgDiscountThumb,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout sdContent) {
    this.rootView = rootView;
    this.buttonStrip = buttonStrip;
    this.imgDiscountThumb = imgDiscountThumb;
    this.sdContent = sdContent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labeled block reaches the shared error
    // path still holding the id that was not found. Lookups run in order, so the earliest missing
    // id is the one reported.
    missingId: {
      id = R.id.buttonStrip;
      // The child search covers only the views below rootView, never rootView itself. A view found
      // under this id but of another type fails with ClassCastException on this assignment.
      ImageView buttonStrip = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrip == null) {
        break missingId;
      }

      id = R.id.imgDiscountThumb;
      ImageView imgDiscountThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscountThumb == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // sdContent is the root itself. It is taken by cast because the child search never returns
      // the root.
      ConstraintLayout sdContent = (ConstraintLayout) rootView;

      return new ConstraintIconBinding((ConstraintLayout) rootView, buttonStrip, imgDiscountThumb,
          tvDescription, tvTitle, sdContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

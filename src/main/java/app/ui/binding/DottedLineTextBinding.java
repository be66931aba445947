/*
 * Binds a ConstraintLayout root that holds one custom dotted-line text view. bind finds tvFeatures
 * beneath the given root and returns both, or throws with the resource name of the missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;

public final class DottedLineTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextWithDottedLineBetweenView tvFeatures;

  private DottedLineTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextWithDottedLineBetweenView tvFeatures) {
    this.rootView = rootView;
    this.tvFeatures = tvFeatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DottedLineTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFeatures;
      // Only descendants are searched, so the root itself can never satisfy this id.
      TextWithDottedLineBetweenView tvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatures == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's root is not a
      // ConstraintLayout.
      return new DottedLineTextBinding((ConstraintLayout) rootView, tvFeatures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

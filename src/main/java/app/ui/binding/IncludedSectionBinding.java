/*
 * Binds a LinearLayout that includes a product card layout, exposing the nested ProductCardBinding
 * rather than the raw included view so callers get the card's own typed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class IncludedSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductCardBinding includedSection;

  private IncludedSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ProductCardBinding includedSection) {
    this.rootView = rootView;
    this.includedSection = includedSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includedSection;
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // The included view is handed to ProductCardBinding.bind, so whatever checks that method
      // makes on the card apply here too; this class only ensures the included view itself exists.
      ProductCardBinding binding_includedSection = ProductCardBinding.bind(includedSection);

      return new IncludedSectionBinding((LinearLayout) rootView, binding_includedSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

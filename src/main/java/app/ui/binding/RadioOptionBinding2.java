/*
 * Binds a three-view option row under a ConstraintLayout root: an icon, a title text and a radio
 * button. bind resolves them by id and names the first missing one in a NullPointerException. When
 * all are found, it passes them with the cast root to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class RadioOptionBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final MaterialTextView titleMaterialTextView;

  /**
   * Holds a MaterialRadioButton, found under the id unitIconImageView.
   */
  @NonNull
  public final MaterialRadioButton unitIconImageView;

  private RadioOptionBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconImageView,
      @NonNull final MaterialRadioButton unitIconImageView,
      @NonNull final MaterialTextView titleMaterialTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.unitIconImageView = unitIconImageView;
    this.titleMaterialTextView = titleMaterialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding2 bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.iconImageView;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.unitIconImageView;
      final MaterialRadioButton unitIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (unitIconImageView == null) {
        break missingId;
      }

      // The field titleMaterialTextView is filled from the id radioTitleMaterialTextView, so the
      // field name and the layout id differ.
      id = R.id.radioTitleMaterialTextView;
      final MaterialTextView titleMaterialTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleMaterialTextView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three lookups succeed.
      return new RadioOptionBinding2((ConstraintLayout) rootView, iconImageView, unitIconImageView,
          titleMaterialTextView);
    }
    // id holds the failing id; with the title absent, for example, the message names the resource
    // of radioTitleMaterialTextView.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

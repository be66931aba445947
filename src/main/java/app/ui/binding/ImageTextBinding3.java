/*
 * Binds a ConstraintLayout root to a divider View, an ImageView and a MaterialTextView whose IDs
 * all carry an image_text_ prefix. bind resolves them in that order, throws on the first absent
 * one, and otherwise casts the root and constructs the binding.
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

public final class ImageTextBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying image_text_divider_view is accepted.
   */
  public final View dividerView;

  public final ImageView iconView;

  public final MaterialTextView labelText;

  private ImageTextBinding3(ConstraintLayout rootView, View dividerView, ImageView iconView,
      MaterialTextView labelText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which ID is reported: if only the label is missing, id ends as
      // R.id.image_text_label_text, and the other two have already been found.
      id = R.id.image_text_divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_text_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.image_text_label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the final check; it is reached only with all three views in
      // hand.
      return new ImageTextBinding3((ConstraintLayout) rootView, dividerView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

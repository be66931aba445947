/*
 * Binds a ConstraintLayout-rooted layout with a guideline, an icon image, a ButtonView and a
 * MaterialTextView title, and exposes each as a final public field. bind resolves them in order
 * and hands them to the private constructor. The first absent id aborts binding with an exception
 * that names that resource.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.button.ButtonView;

public final class ButtonViewGuidelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final MaterialTextView titleText;

  private ButtonViewGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView iconImage, @NonNull ButtonView buttonView,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.buttonView = buttonView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonViewGuidelineBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is declared outside the labeled block so that, after a
    // break, the code below still knows which lookup failed.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.button_view;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, which getRoot then returns without
      // further checks.
      return new ButtonViewGuidelineBinding((ConstraintLayout) rootView, guideline, iconImage,
          buttonView, titleText);
    }
    // Example: a layout without button_view passes the first two lookups, then breaks, and the
    // message ends with id/button_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

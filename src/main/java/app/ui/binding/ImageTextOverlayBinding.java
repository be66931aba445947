/*
 * Binds a ConstraintLayout root with four required children: an overlay frame, left and right
 * icons, and a caption text. bind looks them up in the order overlayFrame, leftIcon, rightIcon,
 * captionText, while the constructor takes captionText first, so the call site reorders them. Each
 * lookup records its id before running, which lets the error after the labeled block name the
 * first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextOverlayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialTextView captionText;

  public final FrameLayout overlayFrame;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  /**
   * leftIcon and rightIcon are both ImageView, so swapping them in a call still compiles but
   * exchanges the two fields; keep the order shown here.
   */
  private ImageTextOverlayBinding(ConstraintLayout rootView,
      MaterialTextView captionText, FrameLayout overlayFrame,
      ImageView leftIcon, ImageView rightIcon) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.overlayFrame = overlayFrame;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextOverlayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.captionText;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ImageTextOverlayBinding((ConstraintLayout) rootView, captionText, overlayFrame,
          leftIcon, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

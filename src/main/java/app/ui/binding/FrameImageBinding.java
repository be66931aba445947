/*
 * Binds a FrameLayout root holding an ImageView and a nested FrameLayout, each found by id. bind
 * looks up iconImage before contentFrame, though the constructor takes contentFrame first, so the
 * error names iconImage when both are missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ru.welnonix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout contentFrame;

  public final ImageView iconImage;

  private FrameImageBinding(FrameLayout rootView, FrameLayout contentFrame,
      ImageView iconImage) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast needs the root itself to be a FrameLayout; otherwise a ClassCastException is
      // thrown even though both children were found.
      return new FrameImageBinding((FrameLayout) rootView, contentFrame, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

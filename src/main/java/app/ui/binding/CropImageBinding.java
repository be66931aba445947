/*
 * Binds a crop screen layout rooted at a RelativeLayout. Five child views are looked up directly,
 * and the toolbar child is wrapped in its own ToolbarBinding. bind checks each id in order and
 * throws a NullPointerException naming the first id it cannot find; otherwise it returns an
 * instance whose public fields hold every reference. getRoot returns the view that was passed to
 * bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class CropImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout controlsLayout;

  /**
   * A nested binding rather than a view, built by ToolbarBinding.bind from the view with id
   * toolbar; the toolbar's own children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private CropImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull CropImageView cropImage,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout controlsLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.cropImage = cropImage;
    this.frameContainer = frameContainer;
    this.controlsLayout = controlsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If first_image and second_image exist but crop_image does not, the block is left with id
    // equal to R.id.crop_image, and frame_container, controls_layout and toolbar are never looked
    // up.
    missingId: {
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.crop_image;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found. Any exception thrown inside
      // ToolbarBinding.bind comes straight out of this method, not through the missingId path.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast to RelativeLayout throws ClassCastException if the layout root is of another
      // type.
      return new CropImageBinding((RelativeLayout) rootView, firstImage, secondImage, cropImage,
          frameContainer, controlsLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

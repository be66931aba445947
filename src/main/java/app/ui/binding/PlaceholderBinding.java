/*
 * Collects the views of a FrameLayout-rooted layout: three ShimmerFrameLayout containers, two
 * ShapeView shapes, a LottieAnimationView, a frame container and an icon. bind resolves the eight
 * ids one after another and stops at the first that is missing, naming it in a
 * NullPointerException. Otherwise the private constructor stores every view in public final fields
 * that stay fixed for the binding's life.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.common.ui.custom_view.ShapeView;

public final class PlaceholderBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Holds description_shimmer_container, while shimmerSecondary holds picture_shimmer_container
   * and shimmerTertiary holds title_shimmer_container.
   */
  public final ShimmerFrameLayout shimmerPrimary;

  public final LottieAnimationView animationView;

  public final FrameLayout frameContainer;

  /**
   * Holds picture_background_shimmer, while shapeSecondary holds shimmer_description; both are
   * ShapeView.
   */
  public final ShapeView shapeView;

  public final ShimmerFrameLayout shimmerSecondary;

  public final ShapeView shapeSecondary;

  public final ShimmerFrameLayout shimmerTertiary;

  public final ImageView imageView;

  private PlaceholderBinding(FrameLayout rootView,
      ShimmerFrameLayout shimmerPrimary, LottieAnimationView animationView,
      FrameLayout frameContainer, ShapeView shapeView,
      ShimmerFrameLayout shimmerSecondary, ShapeView shapeSecondary,
      ShimmerFrameLayout shimmerTertiary, ImageView imageView) {
    this.rootView = rootView;
    this.shimmerPrimary = shimmerPrimary;
    this.animationView = animationView;
    this.frameContainer = frameContainer;
    this.shapeView = shapeView;
    this.shimmerSecondary = shimmerSecondary;
    this.shapeSecondary = shapeSecondary;
    this.shimmerTertiary = shimmerTertiary;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With none of the eight ids present, the exception names description_shimmer_container, since
   * it is checked first; later lookups never run once one fails.
   */
  public static PlaceholderBinding bind(View rootView) {
    // id tracks the lookup in progress so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description_shimmer_container;
      ShimmerFrameLayout shimmerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPrimary == null) {
        break missingId;
      }

      id = R.id.offer_button_loading_lav;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.offer_image_empty_item;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.picture_background_shimmer;
      // A view found under this id but of another class is not reported as missing. The generic
      // result is cast on assignment and throws ClassCastException instead.
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.picture_shimmer_container;
      ShimmerFrameLayout shimmerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSecondary == null) {
        break missingId;
      }

      id = R.id.shimmer_description;
      ShapeView shapeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (shapeSecondary == null) {
        break missingId;
      }

      id = R.id.title_shimmer_container;
      ShimmerFrameLayout shimmerTertiary = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTertiary == null) {
        break missingId;
      }

      id = R.id.top_left_icon_iv;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children are found, so a missing
      // child is reported first.
      return new PlaceholderBinding((FrameLayout) rootView, shimmerPrimary, animationView,
          frameContainer, shapeView, shimmerSecondary, shapeSecondary, shimmerTertiary, imageView);
    }
    // If id is not a resource known to the root's Resources, getResourceName throws
    // Resources.NotFoundException instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

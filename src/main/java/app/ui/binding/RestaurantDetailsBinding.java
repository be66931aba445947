/*
 * Binds a layout whose root is a NewSlideDownView, collecting nineteen child views by id plus the
 * root itself. These include three ShimmerFrameLayout views, two ShapeView views and a
 * NestedScrollView. The static bind method checks each id in a fixed order, casts the root partway
 * through, and hands all references to the private constructor in a different, field-based order.
 * The root appears twice in the result, as rootView behind getRoot and as the public slideDown
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.ShapeView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class RestaurantDetailsBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the root view, not a child; bind casts the root to fill it.
   */
  @NonNull
  public final NewSlideDownView slideDown;

  /**
   * Typed only as View, as is separator, so callers get just the base View methods on both.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final ShapeView shapeBottom;

  @NonNull
  public final ShapeView shapeTop;

  @NonNull
  public final ShimmerFrameLayout shimmerBottom;

  @NonNull
  public final ShimmerFrameLayout shimmerFooter;

  @NonNull
  public final ShimmerFrameLayout shimmerTop;

  /**
   * Filled from the view with id total_text.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the view with id details_title_text.
   */
  @NonNull
  public final TextView titleText;

  private RestaurantDetailsBinding(@NonNull NewSlideDownView rootView,
      @NonNull ButtonView actionButton, @NonNull ImageButton closeButton,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull NewSlideDownView slideDown, @NonNull View divider, @NonNull TextView footerText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout overlayFrame,
      @NonNull NestedScrollView scrollView, @NonNull View separator, @NonNull ShapeView shapeBottom,
      @NonNull ShapeView shapeTop, @NonNull ShimmerFrameLayout shimmerBottom,
      @NonNull ShimmerFrameLayout shimmerFooter, @NonNull ShimmerFrameLayout shimmerTop,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.contentFrame = contentFrame;
    this.contentLayout = contentLayout;
    this.slideDown = slideDown;
    this.divider = divider;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
    this.infoLayout = infoLayout;
    this.overlayFrame = overlayFrame;
    this.scrollView = scrollView;
    this.separator = separator;
    this.shapeBottom = shapeBottom;
    this.shapeTop = shapeTop;
    this.shimmerBottom = shimmerBottom;
    this.shimmerFooter = shimmerFooter;
    this.shimmerTop = shimmerTop;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so whichever lookup breaks out of this block leaves the
    // error path able to name the missing view.
    missingId: {
      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_bottom;
      ShimmerFrameLayout shimmerBottom = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottom == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer_footer;
      ShimmerFrameLayout shimmerFooter = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFooter == null) {
        break missingId;
      }

      id = R.id.shape_bottom;
      ShapeView shapeBottom = ViewBindings.findChildViewById(rootView, id);
      if (shapeBottom == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast between the content_layout and shape_top checks. A root that is not a
      // NewSlideDownView therefore throws ClassCastException only after the first thirteen lookups
      // succeed, and views later in the order are then never checked.
      NewSlideDownView slideDown = (NewSlideDownView) rootView;

      id = R.id.shape_top;
      ShapeView shapeTop = ViewBindings.findChildViewById(rootView, id);
      if (shapeTop == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shimmer_top;
      ShimmerFrameLayout shimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTop == null) {
        break missingId;
      }

      id = R.id.details_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. Several
      // parameters share a type, such as View, FrameLayout, ShapeView and ShimmerFrameLayout, so
      // swapped arguments of the same type would compile and bind the wrong view.
      return new RestaurantDetailsBinding((NewSlideDownView) rootView, actionButton, closeButton,
          contentFrame, contentLayout, slideDown, divider, footerText, footerLayout, imageView,
          infoLayout, overlayFrame, scrollView, separator, shapeBottom, shapeTop, shimmerBottom,
          shimmerFooter, shimmerTop, subtitleText, titleText);
    }
    // id is the last one tried; for example, if shimmer_top is absent after the seventeen checks
    // before it passed, the message names the shimmer_top resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

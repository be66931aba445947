/*
 * Binds a dish card rooted at a ConstraintLayout to typed references for nineteen children:
 * images, text views, shimmer placeholders, containers, a favorite control and a shape view. bind
 * fetches them by id one after another in a fixed order and leaves at the first absent child,
 * reporting its resource name in a NullPointerException. When every child is present it casts the
 * root and passes all nineteen references to the private constructor, which stores them unchanged.
 * Field names do not follow the ids, so the id each field comes from is noted below.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.ShapeView;
import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl;

public final class DishCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from add_dish_btn. Because the lookup result is assigned to an ImageView local, a view
   * of another class there throws ClassCastException during bind.
   */
  @NonNull
  public final ImageView imageMain;

  /**
   * Filled from disable_background_view and kept as a plain View, so any view class under that id
   * binds.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from dish_count_tv.
   */
  @NonNull
  public final MaterialTextView titleText;

  /**
   * Filled from dish_detail_image_empty_item as a plain View.
   */
  @NonNull
  public final View separator;

  /**
   * Filled from dish_image_iv.
   */
  @NonNull
  public final ImageView imageBadge;

  /**
   * Filled from dish_info_block.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from dish_name_tv.
   */
  @NonNull
  public final MaterialTextView priceText;

  /**
   * Filled from dish_price_tv.
   */
  @NonNull
  public final MaterialTextView oldPriceText;

  /**
   * Filled from dish_shimmer_view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  /**
   * Filled from dish_tastes_tv.
   */
  @NonNull
  public final MaterialTextView captionText;

  /**
   * Filled from dish_weight_tv.
   */
  @NonNull
  public final MaterialTextView subCaptionText;

  /**
   * Filled from favorite_btn.
   */
  @NonNull
  public final FavoriteDishControl favoriteControl;

  /**
   * Filled from image_container.
   */
  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Filled from restricted_tv.
   */
  @NonNull
  public final MaterialTextView footerText;

  /**
   * Filled from shimmer_tasteCount.
   */
  @NonNull
  public final ShapeView shapeView;

  /**
   * Filled from taste_arrow_iv.
   */
  @NonNull
  public final ImageView iconView;

  /**
   * Filled from taste_count_shimmer_container, separate from the shimmerLoading placeholder.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerOverlay;

  /**
   * Filled from tastes_container.
   */
  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Filled from tastes_weight_container.
   */
  @NonNull
  public final FrameLayout footerFrame;

  private DishCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageMain,
      @NonNull View divider, @NonNull MaterialTextView titleText, @NonNull View separator,
      @NonNull ImageView imageBadge, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialTextView priceText, @NonNull MaterialTextView oldPriceText,
      @NonNull ShimmerFrameLayout shimmerLoading, @NonNull MaterialTextView captionText,
      @NonNull MaterialTextView subCaptionText, @NonNull FavoriteDishControl favoriteControl,
      @NonNull FrameLayout overlayFrame, @NonNull MaterialTextView footerText,
      @NonNull ShapeView shapeView, @NonNull ImageView iconView,
      @NonNull ShimmerFrameLayout shimmerOverlay, @NonNull LinearLayout headerLayout,
      @NonNull FrameLayout footerFrame) {
    this.rootView = rootView;
    this.imageMain = imageMain;
    this.divider = divider;
    this.titleText = titleText;
    this.separator = separator;
    this.imageBadge = imageBadge;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.shimmerLoading = shimmerLoading;
    this.captionText = captionText;
    this.subCaptionText = subCaptionText;
    this.favoriteControl = favoriteControl;
    this.overlayFrame = overlayFrame;
    this.footerText = footerText;
    this.shapeView = shapeView;
    this.iconView = iconView;
    this.shimmerOverlay = shimmerOverlay;
    this.headerLayout = headerLayout;
    this.footerFrame = footerFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DishCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The nineteen lookups run in field order, from add_dish_btn to tastes_weight_container. If,
    // say, the first eighteen succeed and tastes_weight_container is absent, id still holds that
    // id at the break and the message names it.
    missingId: {
      id = R.id.add_dish_btn;
      ImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.disable_background_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dish_count_tv;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dish_detail_image_empty_item;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.dish_image_iv;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.dish_info_block;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dish_name_tv;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.dish_price_tv;
      MaterialTextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.dish_shimmer_view;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.dish_tastes_tv;
      MaterialTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.dish_weight_tv;
      MaterialTextView subCaptionText = ViewBindings.findChildViewById(rootView, id);
      if (subCaptionText == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      FavoriteDishControl favoriteControl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteControl == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.restricted_tv;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.shimmer_tasteCount;
      ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.taste_arrow_iv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.taste_count_shimmer_container;
      ShimmerFrameLayout shimmerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shimmerOverlay == null) {
        break missingId;
      }

      id = R.id.tastes_container;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tastes_weight_container;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong class surfaces
      // as ClassCastException, never as the missing-view error.
      return new DishCardBinding((ConstraintLayout) rootView, imageMain, divider, titleText,
          separator, imageBadge, contentLayout, priceText, oldPriceText, shimmerLoading,
          captionText, subCaptionText, favoriteControl, overlayFrame, footerText, shapeView,
          iconView, shimmerOverlay, headerLayout, footerFrame);
    }
    // Reached only through a break, with id set to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

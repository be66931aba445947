/*
 * Binds the restaurant header layout to ten required children, including a
 * CollapsingToolbarLayout, a ShimmerFrameLayout placeholder and a FavoriteDishControl, while
 * keeping the root as a plain View. inflate places R.layout.restaurant_header into a given parent
 * and then calls bind on that parent, so the lookups search the parent's children and getRoot
 * returns the parent. bind can also be called on an already built view. It checks ten IDs in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl;

public final class RestaurantHeaderBinding implements ViewBinding {
  /**
   * Typed as View, so bind needs no cast and accepts any root type.
   */
  @NonNull
  private final View rootView;

  /**
   * Holds the LinearLayout under R.id.button_container.
   */
  @NonNull
  public final LinearLayout body;

  /**
   * Holds the ImageButton under R.id.close_iv.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Holds the ImageView under R.id.dish_detail_dish_image.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the FrameLayout under R.id.dish_detail_image_container.
   */
  @NonNull
  public final FrameLayout backImage;

  /**
   * A plain View under R.id.dish_detail_image_empty_item, so any view class satisfies the lookup.
   */
  @NonNull
  public final View unavailableDishesHeaderShadowLine;

  /**
   * Holds the ShimmerFrameLayout under R.id.dish_detail_image_placeholder.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Holds the FavoriteDishControl under R.id.favorite_btn.
   */
  @NonNull
  public final FavoriteDishControl unavailableDishesHeaderRestaurantFavorite;

  /**
   * Holds the FrameLayout under R.id.toolbar_container. The title text comes from
   * R.id.toolbar_title_tv.
   */
  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final MaterialTextView unavailableDishesHeaderTextTitle;

  private RestaurantHeaderBinding(@NonNull View rootView, @NonNull LinearLayout body,
      @NonNull ImageButton btnBack, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView ivBack, @NonNull FrameLayout backImage,
      @NonNull View unavailableDishesHeaderShadowLine,
      @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull FavoriteDishControl unavailableDishesHeaderRestaurantFavorite,
      @NonNull FrameLayout loadingContainer,
      @NonNull MaterialTextView unavailableDishesHeaderTextTitle) {
    this.rootView = rootView;
    this.body = body;
    this.btnBack = btnBack;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.ivBack = ivBack;
    this.backImage = backImage;
    this.unavailableDishesHeaderShadowLine = unavailableDishesHeaderShadowLine;
    this.shimmerContainer = shimmerContainer;
    this.unavailableDishesHeaderRestaurantFavorite = unavailableDishesHeaderRestaurantFavorite;
    this.loadingContainer = loadingContainer;
    this.unavailableDishesHeaderTextTitle = unavailableDishesHeaderTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks with id set to that step's ID. For example, a layout without
    // favorite_btn throws for R.id.favorite_btn and never looks up toolbar_container or
    // toolbar_title_tv.
    missingId: {
      id = R.id.button_container;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.dish_detail_dish_image;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.dish_detail_image_container;
      FrameLayout backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.dish_detail_image_empty_item;
      View unavailableDishesHeaderShadowLine = ViewBindings.findChildViewById(rootView, id);
      if (unavailableDishesHeaderShadowLine == null) {
        break missingId;
      }

      id = R.id.dish_detail_image_placeholder;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      FavoriteDishControl unavailableDishesHeaderRestaurantFavorite = ViewBindings.findChildViewById(rootView, id);
      if (unavailableDishesHeaderRestaurantFavorite == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      MaterialTextView unavailableDishesHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (unavailableDishesHeaderTextTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so once all ten children are found, construction cannot
      // fail on the root type.
      return new RestaurantHeaderBinding(rootView, body, btnBack, collapsingToolbarLayout, ivBack,
          backImage, unavailableDishesHeaderShadowLine, shimmerContainer,
          unavailableDishesHeaderRestaurantFavorite, loadingContainer,
          unavailableDishesHeaderTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RestaurantHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the new views to parent, and bind then searches parent. A
    // null parent is therefore rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not kept. With a non-null root, LayoutInflater returns that root, which
    // is the same parent that bind receives next.
    inflater.inflate(R.layout.restaurant_header, parent);
    return bind(parent);
  }
}

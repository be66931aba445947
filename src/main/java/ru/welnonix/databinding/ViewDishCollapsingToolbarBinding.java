/*
 * Binds the parts of a collapsing dish toolbar: a back button, a body container, the collapsing
 * toolbar layout, a dish image with its shimmer placeholder, a favorite control, loading and
 * overlay frames, and a title text view. The one inflate overload adds the layout's children into
 * a caller-supplied parent, and that parent becomes the root. bind resolves all nine views with
 * ViewBindings.findChildViewById, so it searches the parent's descendants, not the parent itself.
 * Any missing id stops binding with a NullPointerException that names it. Views already in the
 * parent are searched too, so an id there can match before the inflated one does.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl;

public final class ViewDishCollapsingToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView dishDetailDishImage;

  @NonNull
  public final ShimmerFrameLayout dishDetailImagePlaceholder;

  @NonNull
  public final FavoriteDishControl favoriteBtn;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView toolbarTitleTv;

  private ViewDishCollapsingToolbarBinding(@NonNull View rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout bodyLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView dishDetailDishImage,
      @NonNull ShimmerFrameLayout dishDetailImagePlaceholder,
      @NonNull FavoriteDishControl favoriteBtn, @NonNull FrameLayout loadingLayout,
      @NonNull FrameLayout overlayLayout, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bodyLayout = bodyLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.dishDetailDishImage = dishDetailDishImage;
    this.dishDetailImagePlaceholder = dishDetailImagePlaceholder;
    this.favoriteBtn = favoriteBtn;
    this.loadingLayout = loadingLayout;
    this.overlayLayout = overlayLayout;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDishCollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked non-null, but Java callers are not held to that; a null parent is
    // rejected here with its name rather than failing deeper in inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call because a non-null root is passed. bind must then work on
    // parent, since the inflated children have no single root of their own in this binding.
    inflater.inflate(R.layout.view_dish_collapsing_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDishCollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order and stop at the first null. Each result is assigned to a
    // typed local, so a found view of the wrong class fails with ClassCastException at that
    // assignment, not with the missing-id error.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.dishDetailDishImage;
      ImageView dishDetailDishImage = ViewBindings.findChildViewById(rootView, id);
      if (dishDetailDishImage == null) {
        break missingId;
      }

      id = R.id.dishDetailImagePlaceholder;
      ShimmerFrameLayout dishDetailImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (dishDetailImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      // This lookup requires the view under R.id.favoriteBtn to be a FavoriteDishControl instance.
      FavoriteDishControl favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null. rootView is kept uncast, so getRoot returns
      // the parent passed to inflate, or whatever view was given to bind.
      return new ViewDishCollapsingToolbarBinding(rootView, backButton, bodyLayout,
          collapsingToolbar, dishDetailDishImage, dishDetailImagePlaceholder, favoriteBtn,
          loadingLayout, overlayLayout, toolbarTitleTv);
    }
    // getResourceName turns the id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a scrolling detail screen rooted in a ConstraintLayout: a toolbar, a NestedScrollView,
 * images, a shimmer placeholder, text views, dividers, a recycler list, a favorite control, a cart
 * button and a progress view. bind walks sixteen child ids in a fixed order and reuses the root as
 * content, so content and getRoot are one object. The first id not found stops the walk and is
 * named in the NullPointerException message. When all ids are present, the private constructor
 * receives the views in its own parameter order, which differs from both the lookup order and the
 * field order.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.common.ui.button.cart.CartButtonView;
import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl;
import ru.welnonix.common.ui.loading.TransparentProgressView;

public final class ScrollableDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CartButtonView cartButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final FavoriteDishControl favoriteControl;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TransparentProgressView progress;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Each argument goes to the field of the same name. The assignments are independent, so their
   * order, which differs from the parameter order, has no effect.
   */
  private ScrollableDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout content,
      @NonNull RecyclerView list, @NonNull ImageView image, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView description,
      @NonNull FavoriteDishControl favoriteControl, @NonNull CartButtonView cartButton,
      @NonNull TransparentProgressView progress, @NonNull ImageView logo, @NonNull TextView footer,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cartButton = cartButton;
    this.content = content;
    this.description = description;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.favoriteControl = favoriteControl;
    this.footer = footer;
    this.image = image;
    this.logo = logo;
    this.list = list;
    this.progress = progress;
    this.shimmer = shimmer;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.close_iv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // content is the root cast after only the first lookup. A root of another type throws
      // ClassCastException here, before the remaining fifteen ids are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.coupon_groups_rv;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.coupon_image_iv;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.coupon_image_placeholder;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.coupon_name_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.disable_v;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.expiry_date;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favorite_btn;
      FavoriteDishControl favoriteControl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteControl == null) {
        break missingId;
      }

      id = R.id.main_btn;
      CartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.progress_v;
      TransparentProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rules_iv;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rules_tv;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.scroll_v;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so its id is reported only when every other view was
      // found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Same-typed arguments, such as the two divider Views, the ImageViews and the TextViews, are
      // matched to parameters by position only. Keep each one in the slot the constructor expects,
      // or the fields will point at the wrong views without any compile error.
      return new ScrollableDetailsBinding((ConstraintLayout) rootView, backgroundImage, content,
          list, image, shimmer, title, subtitle, divider1, divider2, description, favoriteControl,
          cartButton, progress, logo, footer, scrollView, toolbar);
    }
    // For a layout missing only the scroll view, fourteen lookups succeed and the message ends
    // with that view's entry name, in the form id/scroll_v.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

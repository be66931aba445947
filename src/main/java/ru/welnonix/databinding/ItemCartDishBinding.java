/*
 * Binds the cart dish item, the largest layout here: a ConstraintLayout root with sixteen named
 * views. They cover the dish image and its shimmer, price and status texts, an expandable options
 * section with its toggle icon, and a bottom container with prices and a price shimmer. They also
 * include a counter, change and remove controls, an unavailable banner and a plain view for
 * unavailable items. Both inflate overloads inflate the layout without attaching, optionally add
 * it to the parent, and pass the root to bind. bind looks the sixteen ids up one by one in a fixed
 * order and calls the private constructor only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import net.cachapa.expandablelayout.ExpandableLayout;
import ru.welnonix.R;
import ru.welnonix.feature.cart.my_order.CheckoutItemCounterView;

public final class ItemCartDishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dishImageIv;

  @NonNull
  public final ShimmerFrameLayout dishImageShimmer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView dishExpandableIconIv;

  /**
   * optionsLayout is looked up separately by its own id, so it is reachable through its own field
   * wherever it sits in the tree.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView dishPriceTv;

  /**
   * dishPriceTv and dishPriceActualTv are two separate TextViews, found by dish_price_tv and
   * dish_price_actual_tv; bind requires both.
   */
  @NonNull
  public final TextView dishPriceActualTv;

  @NonNull
  public final ShimmerFrameLayout dishPriceShimmer;

  /**
   * CheckoutItemCounterView is this project's view type; the layout's counter_view must be that
   * type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckoutItemCounterView counterView;

  @NonNull
  public final TextView dishCompositionChangeBtn;

  @NonNull
  public final ImageView dishRemoveBtn;

  @NonNull
  public final TextView dishUnavailableBanner;

  /**
   * Declared as plain View, so any view type with this id satisfies bind; no narrower cast
   * applies.
   */
  @NonNull
  public final View unavailableItemClickView;

  /**
   * Private and called only from bind with sixteen views found non-null, in the same order as the
   * field declarations.
   */
  private ItemCartDishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dishImageIv, @NonNull ShimmerFrameLayout dishImageShimmer, @NonNull TextView priceText, @NonNull TextView statusText, @NonNull ImageView dishExpandableIconIv, @NonNull ExpandableLayout expandableLayout, @NonNull LinearLayout optionsLayout, @NonNull ConstraintLayout bottomContainer, @NonNull TextView dishPriceTv, @NonNull TextView dishPriceActualTv, @NonNull ShimmerFrameLayout dishPriceShimmer, @NonNull CheckoutItemCounterView counterView, @NonNull TextView dishCompositionChangeBtn, @NonNull ImageView dishRemoveBtn, @NonNull TextView dishUnavailableBanner, @NonNull View unavailableItemClickView) {
    this.rootView = rootView;
    this.dishImageIv = dishImageIv;
    this.dishImageShimmer = dishImageShimmer;
    this.priceText = priceText;
    this.statusText = statusText;
    this.dishExpandableIconIv = dishExpandableIconIv;
    this.expandableLayout = expandableLayout;
    this.optionsLayout = optionsLayout;
    this.bottomContainer = bottomContainer;
    this.dishPriceTv = dishPriceTv;
    this.dishPriceActualTv = dishPriceActualTv;
    this.dishPriceShimmer = dishPriceShimmer;
    this.counterView = counterView;
    this.dishCompositionChangeBtn = dishCompositionChangeBtn;
    this.dishRemoveBtn = dishRemoveBtn;
    this.dishUnavailableBanner = dishUnavailableBanner;
    this.unavailableItemClickView = unavailableItemClickView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root instead of the
    // parent.
    View root = inflater.inflate(R.layout.item_cart_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartDishBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups share one labelled block; each sets id before searching, so a break at any
    // step carries the missing id out. For example, if only dish_remove_btn is absent, thirteen
    // lookups succeed, id becomes R.id.dish_remove_btn, and the last two ids are never checked.
    missingId: {
      id = R.id.dish_image_iv;
      ImageView dishImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dishImageIv == null) {
        break missingId;
      }

      id = R.id.dish_image_shimmer;
      ShimmerFrameLayout dishImageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dishImageShimmer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.dish_expandable_icon_iv;
      ImageView dishExpandableIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dishExpandableIconIv == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.dish_price_tv;
      TextView dishPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (dishPriceTv == null) {
        break missingId;
      }

      id = R.id.dish_price_actual_tv;
      TextView dishPriceActualTv = ViewBindings.findChildViewById(rootView, id);
      if (dishPriceActualTv == null) {
        break missingId;
      }

      id = R.id.dish_price_shimmer;
      ShimmerFrameLayout dishPriceShimmer = ViewBindings.findChildViewById(rootView, id);
      if (dishPriceShimmer == null) {
        break missingId;
      }

      id = R.id.counter_view;
      CheckoutItemCounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.dish_composition_change_btn;
      TextView dishCompositionChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dishCompositionChangeBtn == null) {
        break missingId;
      }

      id = R.id.dish_remove_btn;
      ImageView dishRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dishRemoveBtn == null) {
        break missingId;
      }

      id = R.id.dish_unavailable_banner;
      TextView dishUnavailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (dishUnavailableBanner == null) {
        break missingId;
      }

      id = R.id.unavailable_item_click_view;
      View unavailableItemClickView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableItemClickView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; a root other than ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemCartDishBinding((ConstraintLayout) rootView, dishImageIv, dishImageShimmer, priceText, statusText, dishExpandableIconIv, expandableLayout, optionsLayout, bottomContainer, dishPriceTv, dishPriceActualTv, dishPriceShimmer, counterView, dishCompositionChangeBtn, dishRemoveBtn, dishUnavailableBanner, unavailableItemClickView);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

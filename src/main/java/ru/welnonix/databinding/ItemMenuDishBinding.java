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
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.favorite_dish.FavoriteDishControl;

public final class ItemMenuDishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cartButton;

  @NonNull
  public final View disableBackgroundView;

  @NonNull
  public final TextView dishCountTv;

  @NonNull
  public final ImageView dishImageIv;

  @NonNull
  public final LinearLayout dishInfoBlock;

  @NonNull
  public final ShimmerFrameLayout dishShimmerView;

  @NonNull
  public final TextView dishTastesTv;

  @NonNull
  public final TextView dishWeightTv;

  @NonNull
  public final FavoriteDishControl favoriteControl;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView restrictedTv;

  @NonNull
  public final ImageView tasteArrowIv;

  @NonNull
  public final ShimmerFrameLayout tasteCountShimmerContainer;

  @NonNull
  public final LinearLayout tastesContainer;

  private ItemMenuDishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cartButton, @NonNull View disableBackgroundView, @NonNull TextView dishCountTv, @NonNull ImageView dishImageIv, @NonNull LinearLayout dishInfoBlock, @NonNull ShimmerFrameLayout dishShimmerView, @NonNull TextView dishTastesTv, @NonNull TextView dishWeightTv, @NonNull FavoriteDishControl favoriteControl, @NonNull TextView oldPriceText, @NonNull TextView priceText, @NonNull TextView restrictedTv, @NonNull ImageView tasteArrowIv, @NonNull ShimmerFrameLayout tasteCountShimmerContainer, @NonNull LinearLayout tastesContainer) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.disableBackgroundView = disableBackgroundView;
    this.dishCountTv = dishCountTv;
    this.dishImageIv = dishImageIv;
    this.dishInfoBlock = dishInfoBlock;
    this.dishShimmerView = dishShimmerView;
    this.dishTastesTv = dishTastesTv;
    this.dishWeightTv = dishWeightTv;
    this.favoriteControl = favoriteControl;
    this.oldPriceText = oldPriceText;
    this.priceText = priceText;
    this.restrictedTv = restrictedTv;
    this.tasteArrowIv = tasteArrowIv;
    this.tasteCountShimmerContainer = tasteCountShimmerContainer;
    this.tastesContainer = tastesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_button;
      ImageView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.disable_background_view;
      View disableBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (disableBackgroundView == null) {
        break missingId;
      }

      id = R.id.dish_count_tv;
      TextView dishCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dishCountTv == null) {
        break missingId;
      }

      id = R.id.dish_image_iv;
      ImageView dishImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dishImageIv == null) {
        break missingId;
      }

      id = R.id.dish_info_block;
      LinearLayout dishInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (dishInfoBlock == null) {
        break missingId;
      }

      id = R.id.dish_shimmer_view;
      ShimmerFrameLayout dishShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (dishShimmerView == null) {
        break missingId;
      }

      id = R.id.dish_tastes_tv;
      TextView dishTastesTv = ViewBindings.findChildViewById(rootView, id);
      if (dishTastesTv == null) {
        break missingId;
      }

      id = R.id.dish_weight_tv;
      TextView dishWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (dishWeightTv == null) {
        break missingId;
      }

      id = R.id.favorite_control;
      FavoriteDishControl favoriteControl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteControl == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.restricted_tv;
      TextView restrictedTv = ViewBindings.findChildViewById(rootView, id);
      if (restrictedTv == null) {
        break missingId;
      }

      id = R.id.taste_arrow_iv;
      ImageView tasteArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (tasteArrowIv == null) {
        break missingId;
      }

      id = R.id.taste_count_shimmer_container;
      ShimmerFrameLayout tasteCountShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tasteCountShimmerContainer == null) {
        break missingId;
      }

      id = R.id.tastes_container;
      LinearLayout tastesContainer = ViewBindings.findChildViewById(rootView, id);
      if (tastesContainer == null) {
        break missingId;
      }

      return new ItemMenuDishBinding((ConstraintLayout) rootView, cartButton, disableBackgroundView, dishCountTv, dishImageIv, dishInfoBlock, dishShimmerView, dishTastesTv, dishWeightTv, favoriteControl, oldPriceText, priceText, restrictedTv, tasteArrowIv, tasteCountShimmerContainer, tastesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

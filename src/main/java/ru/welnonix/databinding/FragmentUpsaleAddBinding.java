package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.cart.CartButtonView;

public final class FragmentUpsaleAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartButtonView cartButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView upsaleAddSubtitleTv;

  @NonNull
  public final TextView upsaleAddTitleTv;

  @NonNull
  public final RecyclerView upsaleItemsList;

  @NonNull
  public final ShimmerFrameLayout upsaleItemsShimmer;

  private FragmentUpsaleAddBinding(@NonNull LinearLayout rootView, @NonNull CartButtonView cartButton, @NonNull ImageView closeButton, @NonNull TextView upsaleAddSubtitleTv, @NonNull TextView upsaleAddTitleTv, @NonNull RecyclerView upsaleItemsList, @NonNull ShimmerFrameLayout upsaleItemsShimmer) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.closeButton = closeButton;
    this.upsaleAddSubtitleTv = upsaleAddSubtitleTv;
    this.upsaleAddTitleTv = upsaleAddTitleTv;
    this.upsaleItemsList = upsaleItemsList;
    this.upsaleItemsShimmer = upsaleItemsShimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpsaleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpsaleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upsale_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpsaleAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_button;
      CartButtonView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.upsale_add_subtitle_tv;
      TextView upsaleAddSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (upsaleAddSubtitleTv == null) {
        break missingId;
      }

      id = R.id.upsale_add_title_tv;
      TextView upsaleAddTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (upsaleAddTitleTv == null) {
        break missingId;
      }

      id = R.id.upsale_items_list;
      RecyclerView upsaleItemsList = ViewBindings.findChildViewById(rootView, id);
      if (upsaleItemsList == null) {
        break missingId;
      }

      id = R.id.upsale_items_shimmer;
      ShimmerFrameLayout upsaleItemsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (upsaleItemsShimmer == null) {
        break missingId;
      }

      return new FragmentUpsaleAddBinding((LinearLayout) rootView, cartButton, closeButton, upsaleAddSubtitleTv, upsaleAddTitleTv, upsaleItemsList, upsaleItemsShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

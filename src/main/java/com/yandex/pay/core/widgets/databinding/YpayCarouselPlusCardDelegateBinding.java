/*
 * Binds the carousel Plus-card layout to a typed holder over its FrameLayout root; the layout's
 * only required child is a SmallPlusCardView. Both inflate overloads end in bind, which either
 * finds that child or throws an exception naming its id.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.core.widgets.R;
import com.yandex.pay.core.widgets.plus.card.SmallPlusCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayCarouselPlusCardDelegateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmallPlusCardView ypaySmallPlusCard;

  private YpayCarouselPlusCardDelegateBinding(@NonNull FrameLayout rootView,
      @NonNull SmallPlusCardView ypaySmallPlusCard) {
    this.rootView = rootView;
    this.ypaySmallPlusCard = ypaySmallPlusCard;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselPlusCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselPlusCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ypay_carousel_plus_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselPlusCardDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ypaySmallPlusCard;
      SmallPlusCardView ypaySmallPlusCard = ViewBindings.findChildViewById(rootView, id);
      if (ypaySmallPlusCard == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new YpayCarouselPlusCardDelegateBinding((FrameLayout) rootView, ypaySmallPlusCard);
    }
    // This is reached only when the single lookup returned null, so the message always names the
    // resource of ypaySmallPlusCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the carousel new-card layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id, takes the container from the root itself, and builds the
 * holder. A missing child stops it with an exception that names the id. All fields are final and
 * set once in the private constructor, so an instance always reflects the tree it was bound to.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayCarouselNewCardDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCarouselCardLogo;

  @NonNull
  public final CashbackBadgeView ypayCarouselNewCardCashback;

  /**
   * This is the same object as rootView, because bind assigns the root to both; it is never a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout ypayPlusCardContainerMain;

  @NonNull
  public final View ypayPlusNewCardData;

  @NonNull
  public final TextView ypayTextview;

  private YpayCarouselNewCardDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayCarouselCardLogo, @NonNull CashbackBadgeView ypayCarouselNewCardCashback,
      @NonNull ConstraintLayout ypayPlusCardContainerMain, @NonNull View ypayPlusNewCardData,
      @NonNull TextView ypayTextview) {
    this.rootView = rootView;
    this.ypayCarouselCardLogo = ypayCarouselCardLogo;
    this.ypayCarouselNewCardCashback = ypayCarouselNewCardCashback;
    this.ypayPlusCardContainerMain = ypayPlusCardContainerMain;
    this.ypayPlusNewCardData = ypayPlusNewCardData;
    this.ypayTextview = ypayTextview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static YpayCarouselNewCardDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_carousel_new_card_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselNewCardDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ypayCarouselCardLogo;
      ImageView ypayCarouselCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselCardLogo == null) {
        break missingId;
      }

      id = R.id.ypayCarouselNewCardCashback;
      CashbackBadgeView ypayCarouselNewCardCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselNewCardCashback == null) {
        break missingId;
      }

      // The container id belongs to the root itself, and the child search used above does not
      // match the root, so the root is taken by cast. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout ypayPlusCardContainerMain = (ConstraintLayout) rootView;

      id = R.id.ypayPlusNewCardData;
      View ypayPlusNewCardData = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusNewCardData == null) {
        break missingId;
      }

      id = R.id.ypayTextview;
      TextView ypayTextview = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextview == null) {
        break missingId;
      }

      return new YpayCarouselNewCardDelegateBinding((ConstraintLayout) rootView,
          ypayCarouselCardLogo, ypayCarouselNewCardCashback, ypayPlusCardContainerMain,
          ypayPlusNewCardData, ypayTextview);
    }
    // Example: if the logo is found but the cashback badge is not, id still holds the badge id, so
    // the message ends with a resource name ending in id/ypayCarouselNewCardCashback. Views after
    // the first missing one are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

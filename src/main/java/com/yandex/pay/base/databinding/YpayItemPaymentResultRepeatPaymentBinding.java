/*
 * Binds the layout ypay_item_payment_result_repeat_payment: a LinearLayout root with a title
 * TextView, a subtitle TextView and a CarouselPaymentMethodsView, all required. inflate loads the
 * layout detached and hands the root to bind. bind resolves the three children in a fixed order
 * and builds the binding only if every one is found. The first missing child stops the lookups and
 * produces a NullPointerException naming that id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.payments.CarouselPaymentMethodsView;

public final class YpayItemPaymentResultRepeatPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayRepeatPaymentTitle;

  @NonNull
  public final TextView ypayRepeatPaymentSubtitle;

  @NonNull
  public final CarouselPaymentMethodsView ypayRepeatPaymentCarousel;

  private YpayItemPaymentResultRepeatPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayRepeatPaymentTitle, @NonNull TextView ypayRepeatPaymentSubtitle, @NonNull CarouselPaymentMethodsView ypayRepeatPaymentCarousel) {
    this.rootView = rootView;
    this.ypayRepeatPaymentTitle = ypayRepeatPaymentTitle;
    this.ypayRepeatPaymentSubtitle = ypayRepeatPaymentSubtitle;
    this.ypayRepeatPaymentCarousel = ypayRepeatPaymentCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultRepeatPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentResultRepeatPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_repeat_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultRepeatPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, then subtitle, then carousel, and each null result breaks out with id set
    // to the id just tried.
    missingId: {
      id = R.id.ypay_repeat_payment_title;
      TextView ypayRepeatPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayRepeatPaymentTitle == null) {
        break missingId;
      }

      id = R.id.ypay_repeat_payment_subtitle;
      TextView ypayRepeatPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayRepeatPaymentSubtitle == null) {
        break missingId;
      }

      // Reached only after both text views were found. If only the carousel is absent, id is left
      // as R.id.ypay_repeat_payment_carousel and the error names it.
      id = R.id.ypay_repeat_payment_carousel;
      CarouselPaymentMethodsView ypayRepeatPaymentCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ypayRepeatPaymentCarousel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new YpayItemPaymentResultRepeatPaymentBinding((LinearLayout) rootView, ypayRepeatPaymentTitle, ypayRepeatPaymentSubtitle, ypayRepeatPaymentCarousel);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

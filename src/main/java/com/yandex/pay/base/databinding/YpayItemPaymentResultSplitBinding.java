/*
 * Binds the layout ypay_item_payment_result_split: a FrameLayout root holding one required
 * SplitResultView, split_result_view. inflate loads the layout and passes it to bind. bind finds
 * the view by id and wraps it with the root. If the view is absent, bind throws a
 * NullPointerException that names the id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;
import com.yandex.pay.feature.splitview.SplitResultView;

public final class YpayItemPaymentResultSplitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SplitResultView splitResultView;

  private YpayItemPaymentResultSplitBinding(@NonNull FrameLayout rootView, @NonNull SplitResultView splitResultView) {
    this.rootView = rootView;
    this.splitResultView = splitResultView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentResultSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultSplitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup breaks out of the labeled block with id still set, which the message below
      // relies on.
      id = R.id.split_result_view;
      SplitResultView splitResultView = ViewBindings.findChildViewById(rootView, id);
      if (splitResultView == null) {
        break missingId;
      }

      return new YpayItemPaymentResultSplitBinding((FrameLayout) rootView, splitResultView);
    }
    // getResourceName maps the id to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

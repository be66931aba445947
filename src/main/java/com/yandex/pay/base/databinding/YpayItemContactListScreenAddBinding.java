/*
 * Wraps the layout ypay_item_contact_list_screen_add, whose root is a single TextView, in a typed
 * holder. Both inflate overloads end in bind, which rejects a null view and casts it to TextView.
 * The binding keeps only that root and exposes no child views.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yandex.pay.base.R;

public final class YpayItemContactListScreenAddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private YpayItemContactListScreenAddBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemContactListScreenAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemContactListScreenAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so parent only supplies layout params, and addView
    // attaches it afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_item_contact_list_screen_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemContactListScreenAddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a TextView.
    return new YpayItemContactListScreenAddBinding((TextView) rootView);
  }
}

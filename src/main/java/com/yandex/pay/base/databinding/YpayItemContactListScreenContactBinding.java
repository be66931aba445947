/*
 * Wraps the layout ypay_item_contact_list_screen_contact, whose root is a ContactListItemView, so
 * callers get that custom view typed. inflate loads the layout and defers to bind, which
 * null-checks and casts the root. No child views are looked up; all behaviour lives in the root
 * view.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.contact.ContactListItemView;

public final class YpayItemContactListScreenContactBinding implements ViewBinding {
  @NonNull
  private final ContactListItemView rootView;

  private YpayItemContactListScreenContactBinding(@NonNull ContactListItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemContactListScreenContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemContactListScreenContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent is used only for layout
    // params during inflation; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ypay_item_contact_list_screen_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemContactListScreenContactBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a ContactListItemView causes ClassCastException here.
    return new YpayItemContactListScreenContactBinding((ContactListItemView) rootView);
  }
}

/*
 * Gives typed access to the coupon search bar: a FrameLayout root with a search icon, a
 * FocusClearEditText input and a clear button. inflate builds the tree, and bind collects the
 * three children by id in order. bind returns a binding only when none is missing, and the first
 * absent id is reported in a NullPointerException.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.util.view.FocusClearEditText;

public final class LayoutCouponsSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView menuSearchIv;

  @NonNull
  public final FocusClearEditText searchEditText;

  @NonNull
  public final ImageView searchEditTextClearBtn;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private LayoutCouponsSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView menuSearchIv, @NonNull FocusClearEditText searchEditText, @NonNull ImageView searchEditTextClearBtn) {
    this.rootView = rootView;
    this.menuSearchIv = menuSearchIv;
    this.searchEditText = searchEditText;
    this.searchEditTextClearBtn = searchEditTextClearBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. The attach step below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_coupons_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponsSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_search_iv;
      ImageView menuSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchIv == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      // The assignment casts the lookup result, so a view under this id that is not a
      // FocusClearEditText throws ClassCastException.
      FocusClearEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_edit_text_clear_btn;
      ImageView searchEditTextClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextClearBtn == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed.
      return new LayoutCouponsSearchBinding((FrameLayout) rootView, menuSearchIv, searchEditText, searchEditTextClearBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

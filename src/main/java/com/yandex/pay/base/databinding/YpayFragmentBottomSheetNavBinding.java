/*
 * Wraps an inflated bottom-sheet layout and exposes its handle image, its outer container and its
 * fragment host as typed fields. Callers get an instance from inflate, which builds the view tree
 * from the layout resource and then hands it to bind, or from bind alone on a tree they already
 * have. bind looks up each required child by id and throws a NullPointerException naming the first
 * id it cannot find, so a returned binding has every field set.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;

public final class YpayFragmentBottomSheetNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topHandle;

  /**
   * Holds the same object as the root view, because bind takes it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final LinearLayout ypayBottomsheetContainer;

  /**
   * Found with an id from the navigation module's resources, not from this module's R.
   */
  @NonNull
  public final FragmentContainerView ypayBottomsheetFragmentContainer;

  private YpayFragmentBottomSheetNavBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView topHandle, @NonNull LinearLayout ypayBottomsheetContainer,
      @NonNull FragmentContainerView ypayBottomsheetFragmentContainer) {
    this.rootView = rootView;
    this.topHandle = topHandle;
    this.ypayBottomsheetContainer = ypayBottomsheetContainer;
    this.ypayBottomsheetFragmentContainer = ypayBottomsheetFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentBottomSheetNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentBottomSheetNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false keeps the view
    // detached. The view is added afterwards only when asked, and parent must then be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ypay_fragment_bottom_sheet_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentBottomSheetNavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.top_handle;
      ImageView topHandle = ViewBindings.findChildViewById(rootView, id);
      if (topHandle == null) {
        break missingId;
      }

      LinearLayout ypayBottomsheetContainer = (LinearLayout) rootView;

      id = com.yandex.pay.core.navigation.R.id.ypay_bottomsheet_fragment_container;
      FragmentContainerView ypayBottomsheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomsheetFragmentContainer == null) {
        break missingId;
      }

      return new YpayFragmentBottomSheetNavBinding((LinearLayout) rootView, topHandle,
          ypayBottomsheetContainer, ypayBottomsheetFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

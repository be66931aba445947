/*
 * View binding for the ypay_view_basement_plus layout. inflate creates the views and hands the
 * root to bind; callers that already hold an inflated tree can call bind directly. bind finds
 * three required text views below that root and keeps them with the root in one instance. If a
 * child is absent, binding stops with a NullPointerException naming its id, so the layout and this
 * class must share those ids.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.core.widgets.R;

public final class YpayViewBasementPlusBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root it is given to LinearLayout, so the
   * layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTitleReturn;

  @NonNull
  public final TextView ypayPlusPointsReturn;

  @NonNull
  public final TextView ypayPlusPointReturnWhy;

  private YpayViewBasementPlusBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayTitleReturn, @NonNull TextView ypayPlusPointsReturn, @NonNull TextView ypayPlusPointReturnWhy) {
    this.rootView = rootView;
    this.ypayTitleReturn = ypayTitleReturn;
    this.ypayPlusPointsReturn = ypayPlusPointsReturn;
    this.ypayPlusPointReturnWhy = ypayPlusPointReturnWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBasementPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewBasementPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_view_basement_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewBasementPlusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this block therefore leaves id at
    // the first child not found, which the message below names.
    missingId: {
      id = R.id.ypay_title_return;
      TextView ypayTitleReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleReturn == null) {
        break missingId;
      }

      id = R.id.ypay_plus_points_return;
      TextView ypayPlusPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointsReturn == null) {
        break missingId;
      }

      id = R.id.ypay_plus_point_return_why;
      TextView ypayPlusPointReturnWhy = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointReturnWhy == null) {
        break missingId;
      }

      return new YpayViewBasementPlusBinding((LinearLayout) rootView, ypayTitleReturn, ypayPlusPointsReturn, ypayPlusPointReturnWhy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

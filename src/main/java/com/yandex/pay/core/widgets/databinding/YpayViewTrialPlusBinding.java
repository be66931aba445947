/*
 * Binds the trial layout, whose root is a LinearLayout holding a SwitchToggle, two images and a
 * points text, into a typed holder. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, and then delegate to bind. bind looks up the four children in a
 * fixed order and reports the first missing one by resource name.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.R;
import com.yandex.pay.core.widgets.SwitchToggle;

public final class YpayViewTrialPlusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchToggle trialToggle;

  @NonNull
  public final ImageView ypayImageArrowNavigation;

  @NonNull
  public final ImageView ypayImagePlus;

  @NonNull
  public final TextView ypayPlusPointsReturn;

  private YpayViewTrialPlusBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchToggle trialToggle, @NonNull ImageView ypayImageArrowNavigation,
      @NonNull ImageView ypayImagePlus, @NonNull TextView ypayPlusPointsReturn) {
    this.rootView = rootView;
    this.trialToggle = trialToggle;
    this.ypayImageArrowNavigation = ypayImageArrowNavigation;
    this.ypayImagePlus = ypayImagePlus;
    this.ypayPlusPointsReturn = ypayPlusPointsReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewTrialPlusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewTrialPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params, with attach set to false. If
    // attachToParent is true, parent must be non-null, because it is dereferenced just below.
    View root = inflater.inflate(R.layout.ypay_view_trial_plus, parent, false);
    if (attachToParent) {
      // Adding the view manually means getRoot always returns the inflated root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewTrialPlusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: toggle, arrow, plus image, points text. Only the first absent id
    // is reported, even if several are missing.
    missingId: {
      id = R.id.trialToggle;
      SwitchToggle trialToggle = ViewBindings.findChildViewById(rootView, id);
      if (trialToggle == null) {
        break missingId;
      }

      id = R.id.ypay_image_arrow_navigation;
      ImageView ypayImageArrowNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ypayImageArrowNavigation == null) {
        break missingId;
      }

      id = R.id.ypay_image_plus;
      ImageView ypayImagePlus = ViewBindings.findChildViewById(rootView, id);
      if (ypayImagePlus == null) {
        break missingId;
      }

      id = R.id.ypay_plus_points_return;
      TextView ypayPlusPointsReturn = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusPointsReturn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other view type raises a
      // ClassCastException instead of the missing-view error.
      return new YpayViewTrialPlusBinding((LinearLayout) rootView, trialToggle,
          ypayImageArrowNavigation, ypayImagePlus, ypayPlusPointsReturn);
    }
    // Reached only through a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

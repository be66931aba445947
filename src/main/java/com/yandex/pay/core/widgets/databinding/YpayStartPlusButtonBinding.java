/*
 * Binds ypay_start_plus_button, a layout whose views are inflated straight into a caller-given
 * parent rather than under a root of their own. The parent therefore becomes the binding's root,
 * typed only as View. bind finds the container, icon and title text under it, throwing for the
 * first that is absent.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.core.widgets.R;

public final class YpayStartPlusButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout yPayContainerPlusButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView yPayTitleText;

  private YpayStartPlusButtonBinding(@NonNull View rootView, @NonNull LinearLayout yPayContainerPlusButton, @NonNull ImageView icon, @NonNull TextView yPayTitleText) {
    this.rootView = rootView;
    this.yPayContainerPlusButton = yPayContainerPlusButton;
    this.icon = icon;
    this.yPayTitleText = yPayTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayStartPlusButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      // Fails fast with a NullPointerException named parent before inflating anything.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.ypay_start_plus_button, parent);
    // Binds against parent itself, since the inflated views now sit under it.
    return bind(parent);
  }

  @NonNull
  public static YpayStartPlusButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.y_pay_container_plus_button;
      LinearLayout yPayContainerPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (yPayContainerPlusButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.y_pay_title_text;
      TextView yPayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yPayTitleText == null) {
        break missingId;
      }

      // No cast here, since the root is kept as the plain View passed in.
      return new YpayStartPlusButtonBinding(rootView, yPayContainerPlusButton, icon, yPayTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

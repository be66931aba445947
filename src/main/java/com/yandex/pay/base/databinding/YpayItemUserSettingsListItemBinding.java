/*
 * Gives typed access to a settings list row: a ConstraintLayout root holding three TextViews
 * (title, subtitle and a third title) plus a Space. bind resolves the four children in a fixed
 * order. The first one that cannot be found stops the search and becomes the subject of the thrown
 * exception. inflate only creates the view tree and leaves the lookups to bind.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemUserSettingsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayItemSubtitle;

  @NonNull
  public final TextView ypayItemThirdTitle;

  @NonNull
  public final TextView ypayItemTitle;

  @NonNull
  public final Space ypaySpacer;

  private YpayItemUserSettingsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayItemSubtitle, @NonNull TextView ypayItemThirdTitle,
      @NonNull TextView ypayItemTitle, @NonNull Space ypaySpacer) {
    this.rootView = rootView;
    this.ypayItemSubtitle = ypayItemSubtitle;
    this.ypayItemThirdTitle = ypayItemThirdTitle;
    this.ypayItemTitle = ypayItemTitle;
    this.ypaySpacer = ypaySpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemUserSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemUserSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row's own root instead of the parent, and bind
    // needs that root as its starting point. Attaching is done separately below.
    View root = inflater.inflate(R.layout.ypay_item_user_settings_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemUserSettingsListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can read the last id that was
    // tried.
    int id;
    missingId: {
      id = R.id.ypay_item_subtitle;
      TextView ypayItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_item_third_title;
      TextView ypayItemThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemThirdTitle == null) {
        break missingId;
      }

      id = R.id.ypay_item_title;
      TextView ypayItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemTitle == null) {
        break missingId;
      }

      // The Space is required like the text views: if ypay_spacer is absent, binding fails with
      // its resource name in the message.
      id = R.id.ypay_spacer;
      Space ypaySpacer = ViewBindings.findChildViewById(rootView, id);
      if (ypaySpacer == null) {
        break missingId;
      }

      return new YpayItemUserSettingsListItemBinding((ConstraintLayout) rootView, ypayItemSubtitle,
          ypayItemThirdTitle, ypayItemTitle, ypaySpacer);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example a name
    // ending in id/ypay_item_title when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

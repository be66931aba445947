/*
 * Holds the seven child views of the ypay_view_split layout in typed final fields, so callers
 * reach each view without repeated lookups. Instances come only from bind. bind checks the ids in
 * a fixed order and either returns a binding with every field set or throws, naming the first id
 * it could not find. inflate adds the layout's views to a caller's parent and then runs bind on
 * that parent, so that parent becomes the root.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.design.views.YPaySwitch;
import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.list.SplitPlansAnimatedList;

public final class YpayViewSplitBinding implements ViewBinding {
  /**
   * This is the view that bind searched; after inflate it is the caller's parent, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypaySplitInfo;

  @NonNull
  public final ImageView ypaySplitLogo;

  @NonNull
  public final SplitPlansAnimatedList ypaySplitPlans;

  @NonNull
  public final View ypaySplitPlansBackground;

  @NonNull
  public final YPaySwitch ypaySplitSwitch;

  @NonNull
  public final TextView ypaySplitTitle;

  @NonNull
  public final TextView ypaySplitTitleSubtitle;

  private YpayViewSplitBinding(@NonNull View rootView, @NonNull ImageView ypaySplitInfo,
      @NonNull ImageView ypaySplitLogo, @NonNull SplitPlansAnimatedList ypaySplitPlans,
      @NonNull View ypaySplitPlansBackground, @NonNull YPaySwitch ypaySplitSwitch,
      @NonNull TextView ypaySplitTitle, @NonNull TextView ypaySplitTitleSubtitle) {
    this.rootView = rootView;
    this.ypaySplitInfo = ypaySplitInfo;
    this.ypaySplitLogo = ypaySplitLogo;
    this.ypaySplitPlans = ypaySplitPlans;
    this.ypaySplitPlansBackground = ypaySplitPlansBackground;
    this.ypaySplitSwitch = ypaySplitSwitch;
    this.ypaySplitTitle = ypaySplitTitle;
    this.ypaySplitTitleSubtitle = ypaySplitTitleSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.ypay_split_info;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // instead of throwing when nothing matches.
      ImageView ypaySplitInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitInfo == null) {
        break missingId;
      }

      // Lookups stop at the first null: if the logo is absent, the error names ypay_split_logo and
      // the ids after it are never checked.
      id = R.id.ypay_split_logo;
      ImageView ypaySplitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitLogo == null) {
        break missingId;
      }

      id = R.id.ypay_split_plans;
      SplitPlansAnimatedList ypaySplitPlans = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitPlans == null) {
        break missingId;
      }

      id = R.id.ypay_split_plans_background;
      View ypaySplitPlansBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitPlansBackground == null) {
        break missingId;
      }

      id = R.id.ypay_split_switch;
      YPaySwitch ypaySplitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitSwitch == null) {
        break missingId;
      }

      id = R.id.ypay_split_title;
      TextView ypaySplitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitle == null) {
        break missingId;
      }

      id = R.id.ypay_split_title_subtitle;
      TextView ypaySplitTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitleSubtitle == null) {
        break missingId;
      }

      return new YpayViewSplitBinding(rootView, ypaySplitInfo, ypaySplitLogo, ypaySplitPlans,
          ypaySplitPlansBackground, ypaySplitSwitch, ypaySplitTitle, ypaySplitTitleSubtitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YpayViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a named
    // exception before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind then runs on
    // parent and getRoot returns it.
    inflater.inflate(R.layout.ypay_view_split, parent);
    return bind(parent);
  }
}

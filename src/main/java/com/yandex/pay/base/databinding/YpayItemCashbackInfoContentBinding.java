/*
 * Binds the cashback info content layout: a ConstraintLayout root with seven required children,
 * namely four TextViews, two LinearLayouts and a YandexPlusPointsProgressView. bind resolves them
 * one at a time in the order the fields are declared. It overwrites id before each lookup, so on
 * the first null result it leaves the labelled block with id naming that view. The holder is built
 * only when every lookup succeeds, and no partial holder is ever returned. Both inflate overloads
 * end in bind, so the same check runs whether a caller inflates a new view or binds an existing
 * one.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.view.YandexPlusPointsProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemCashbackInfoContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayAccruedPointsTitle;

  @NonNull
  public final TextView ypayCashbackExceptionsTextView;

  @NonNull
  public final LinearLayout ypayCashbackLinearLayoutHeader;

  @NonNull
  public final LinearLayout ypayCashbackLinearLayoutSubtitle;

  @NonNull
  public final TextView ypayCashbackPlusPointsPerMonthTextView;

  @NonNull
  public final YandexPlusPointsProgressView ypayCashbackPlusPointsProgressView;

  @NonNull
  public final TextView ypayCashbackSubtitleText;

  /**
   * Fields are assigned once here and are final, and the constructor is private, so callers obtain
   * instances only from bind.
   */
  private YpayItemCashbackInfoContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayAccruedPointsTitle,
      @NonNull TextView ypayCashbackExceptionsTextView,
      @NonNull LinearLayout ypayCashbackLinearLayoutHeader,
      @NonNull LinearLayout ypayCashbackLinearLayoutSubtitle,
      @NonNull TextView ypayCashbackPlusPointsPerMonthTextView,
      @NonNull YandexPlusPointsProgressView ypayCashbackPlusPointsProgressView,
      @NonNull TextView ypayCashbackSubtitleText) {
    this.rootView = rootView;
    this.ypayAccruedPointsTitle = ypayAccruedPointsTitle;
    this.ypayCashbackExceptionsTextView = ypayCashbackExceptionsTextView;
    this.ypayCashbackLinearLayoutHeader = ypayCashbackLinearLayoutHeader;
    this.ypayCashbackLinearLayoutSubtitle = ypayCashbackLinearLayoutSubtitle;
    this.ypayCashbackPlusPointsPerMonthTextView = ypayCashbackPlusPointsPerMonthTextView;
    this.ypayCashbackPlusPointsProgressView = ypayCashbackPlusPointsProgressView;
    this.ypayCashbackSubtitleText = ypayCashbackSubtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackInfoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemCashbackInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; the optional addView below is the only attach, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_cashback_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackInfoContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // Lookup order decides the error text: if both the subtitle LinearLayout and the subtitle
    // TextView are missing, the message names ypay_cashback_linear_layout_subtitle, because it is
    // checked before the subtitle text.
    missingId: {
      id = R.id.ypay_accrued_points_title;
      TextView ypayAccruedPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayAccruedPointsTitle == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_exceptions_text_view;
      TextView ypayCashbackExceptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackExceptionsTextView == null) {
        break missingId;
      }

      // The two LinearLayouts are bound as containers only; their own children are not bound here.
      id = R.id.ypay_cashback_linear_layout_header;
      LinearLayout ypayCashbackLinearLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackLinearLayoutHeader == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_linear_layout_subtitle;
      LinearLayout ypayCashbackLinearLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackLinearLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_plus_points_per_month_text_view;
      TextView ypayCashbackPlusPointsPerMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackPlusPointsPerMonthTextView == null) {
        break missingId;
      }

      // The lookup returns the type declared at the call site, so a view of another type under
      // this ID fails with ClassCastException at this assignment.
      id = R.id.ypay_cashback_plus_points_progress_view;
      YandexPlusPointsProgressView ypayCashbackPlusPointsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackPlusPointsProgressView == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_subtitle_text;
      TextView ypayCashbackSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackSubtitleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new YpayItemCashbackInfoContentBinding((ConstraintLayout) rootView,
          ypayAccruedPointsTitle, ypayCashbackExceptionsTextView, ypayCashbackLinearLayoutHeader,
          ypayCashbackLinearLayoutSubtitle, ypayCashbackPlusPointsPerMonthTextView,
          ypayCashbackPlusPointsProgressView, ypayCashbackSubtitleText);
    }
    // id was last set by the failed lookup, so the resource name in the message identifies the
    // single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the split-info screen's inflated layout to six typed child references: a LinearLayout, a
 * MainButton, an ImageView and three TextViews. Both inflate overloads load the layout and
 * delegate to bind. bind checks each id in a fixed order and builds the instance only when all six
 * are found, otherwise throwing with the name of the first missing resource.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.MainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentSplitInfoBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, cast from bind's argument rather than looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ypayLinearlayout;

  @NonNull
  public final MainButton ypayMainButton;

  @NonNull
  public final ImageView ypaySplitInfoWatermelon;

  @NonNull
  public final TextView ypayTextviewHeader;

  @NonNull
  public final TextView ypayTextviewLink;

  @NonNull
  public final TextView ypayTextviewTitle;

  /**
   * Private; bind calls it only after every lookup returned non-null.
   */
  private YpayFragmentSplitInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ypayLinearlayout, @NonNull MainButton ypayMainButton,
      @NonNull ImageView ypaySplitInfoWatermelon, @NonNull TextView ypayTextviewHeader,
      @NonNull TextView ypayTextviewLink, @NonNull TextView ypayTextviewTitle) {
    this.rootView = rootView;
    this.ypayLinearlayout = ypayLinearlayout;
    this.ypayMainButton = ypayMainButton;
    this.ypaySplitInfoWatermelon = ypaySplitInfoWatermelon;
    this.ypayTextviewHeader = ypayTextviewHeader;
    this.ypayTextviewLink = ypayTextviewLink;
    this.ypayTextviewTitle = ypayTextviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, without container layout parameters.
   */
  @NonNull
  public static YpayFragmentSplitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation; attachToParent true adds the root
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static YpayFragmentSplitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_split_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentSplitInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the first child not found; if
    // ypay_textview_link is missing, the four earlier lookups succeed and id holds
    // R.id.ypay_textview_link.
    missingId: {
      id = R.id.ypay_linearlayout;
      LinearLayout ypayLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayLinearlayout == null) {
        break missingId;
      }

      id = R.id.ypay_main_button;
      MainButton ypayMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_split_info_watermelon;
      ImageView ypaySplitInfoWatermelon = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitInfoWatermelon == null) {
        break missingId;
      }

      id = R.id.ypay_textview_header;
      TextView ypayTextviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewHeader == null) {
        break missingId;
      }

      id = R.id.ypay_textview_link;
      TextView ypayTextviewLink = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewLink == null) {
        break missingId;
      }

      id = R.id.ypay_textview_title;
      TextView ypayTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextviewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups, so a root of
      // another type throws ClassCastException.
      return new YpayFragmentSplitInfoBinding((ConstraintLayout) rootView, ypayLinearlayout,
          ypayMainButton, ypaySplitInfoWatermelon, ypayTextviewHeader, ypayTextviewLink,
          ypayTextviewTitle);
    }
    // The saved id becomes a package:type/entry name for the message; an id these resources do not
    // know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a SplitProgressView and a title TextView from the ypay_view_split_result layout. bind
 * checks the progress view first and the title second, and throws with the resource name of
 * whichever is missing first. inflate adds the layout to a parent and binds that parent.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.progress.SplitProgressView;

public final class YpayViewSplitResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SplitProgressView ypayProgressView;

  @NonNull
  public final TextView ypaySplitTitle;

  private YpayViewSplitResultBinding(@NonNull View rootView,
      @NonNull SplitProgressView ypayProgressView, @NonNull TextView ypaySplitTitle) {
    this.rootView = rootView;
    this.ypayProgressView = ypayProgressView;
    this.ypaySplitTitle = ypaySplitTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitResultBinding bind(@NonNull View rootView) {
    // Declared before the block, so its last value survives a break and names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.ypay_progress_view;
      SplitProgressView ypayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressView == null) {
        break missingId;
      }

      id = R.id.ypay_split_title;
      TextView ypaySplitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitle == null) {
        break missingId;
      }

      return new YpayViewSplitResultBinding(rootView, ypayProgressView, ypaySplitTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static YpayViewSplitResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_split_result, parent);
    // The parent is bound because inflate attached the layout's views to it, so getRoot returns
    // that parent.
    return bind(parent);
  }
}

/*
 * Binds the backend feedback view, whose image and two text views are inflated straight into a
 * container the caller supplies rather than under a root of their own. inflate adds the layout's
 * content to parent and then binds parent itself, so getRoot returns that container. bind can also
 * be called on a container that already holds these children.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.pay.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayViewBackendFeedbackBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the children were placed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypayProgressImage;

  @NonNull
  public final TextView ypayProgressSubtitle;

  @NonNull
  public final TextView ypayProgressTitle;

  private YpayViewBackendFeedbackBinding(@NonNull View rootView,
      @NonNull ImageView ypayProgressImage, @NonNull TextView ypayProgressSubtitle,
      @NonNull TextView ypayProgressTitle) {
    this.rootView = rootView;
    this.ypayProgressImage = ypayProgressImage;
    this.ypayProgressSubtitle = ypayProgressSubtitle;
    this.ypayProgressTitle = ypayProgressTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBackendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here because there is no detached variant. This check turns a null into
    // an exception named "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent and not the inflated result.
    inflater.inflate(R.layout.ypay_view_backend_feedback, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewBackendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_progress_image;
      ImageView ypayProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressImage == null) {
        break missingId;
      }

      id = R.id.ypay_progress_subtitle;
      TextView ypayProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_progress_title;
      TextView ypayProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressTitle == null) {
        break missingId;
      }

      return new YpayViewBackendFeedbackBinding(rootView, ypayProgressImage, ypayProgressSubtitle,
          ypayProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the loading screen's layout: two image views, a BoxLoaderView and two text views, all
 * under a ConstraintLayout root. inflate creates the tree from the layout resource and hands it to
 * bind. bind resolves the five children in order and either returns a binding holding them or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.view.BoxLoaderView;

public final class YpayFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final ImageView ypayLoadingLogo;

  @NonNull
  public final BoxLoaderView ypayLoadingProgress;

  @NonNull
  public final TextView ypayLoadingSubtitle;

  @NonNull
  public final TextView ypayLoadingTitle;

  private YpayFragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayAvatar, @NonNull ImageView ypayLoadingLogo,
      @NonNull BoxLoaderView ypayLoadingProgress, @NonNull TextView ypayLoadingSubtitle,
      @NonNull TextView ypayLoadingTitle) {
    this.rootView = rootView;
    this.ypayAvatar = ypayAvatar;
    this.ypayLoadingLogo = ypayLoadingLogo;
    this.ypayLoadingProgress = ypayLoadingProgress;
    this.ypayLoadingSubtitle = ypayLoadingSubtitle;
    this.ypayLoadingTitle = ypayLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs to
    // cast; attaching happens separately below.
    View root = inflater.inflate(R.layout.ypay_fragment_loading, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the exception can name the missing view.
    int id;
    // Leaving the block by break means a lookup failed, and id then holds the failed ID for the
    // throw below.
    missingId: {
      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      // These IDs are camel-case while the others use underscores, so each must match the layout's
      // android:id exactly as written.
      id = R.id.ypayLoadingLogo;
      ImageView ypayLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingLogo == null) {
        break missingId;
      }

      id = R.id.ypayLoadingProgress;
      BoxLoaderView ypayLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ypay_loading_subtitle;
      TextView ypayLoadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayLoadingTitle;
      TextView ypayLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new YpayFragmentLoadingBinding((ConstraintLayout) rootView, ypayAvatar, ypayLoadingLogo,
          ypayLoadingProgress, ypayLoadingSubtitle, ypayLoadingTitle);
    }
    // Only reached through a break, so id names the first of the five views in lookup order that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

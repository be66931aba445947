/*
 * Binds the ypay_activity_chrome_tab layout to typed fields: inflate loads the layout and passes
 * its root to bind, which looks up six child views by id and throws a NullPointerException naming
 * the first id it cannot find. The root must be a ConstraintLayout, because bind casts it. Callers
 * reach the close icon, logo, loading indicator, title texts and browser button through the public
 * fields, and the whole tree through getRoot.
 */
package com.yandex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.R;
import com.yandex.pay.core.widgets.buttons.MainButton;
import com.yandex.pay.core.widgets.view.BoxLoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayActivityChromeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton openBrowserButton;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final BoxLoaderView ypayLoadingProgress;

  @NonNull
  public final TextView ypayLoadingSubtitle;

  @NonNull
  public final TextView ypayLoadingTitle;

  @NonNull
  public final ImageView ypayLogo;

  private YpayActivityChromeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton openBrowserButton, @NonNull ImageView ypayClose,
      @NonNull BoxLoaderView ypayLoadingProgress, @NonNull TextView ypayLoadingSubtitle,
      @NonNull TextView ypayLoadingTitle, @NonNull ImageView ypayLogo) {
    this.rootView = rootView;
    this.openBrowserButton = openBrowserButton;
    this.ypayClose = ypayClose;
    this.ypayLoadingProgress = ypayLoadingProgress;
    this.ypayLoadingSubtitle = ypayLoadingSubtitle;
    this.ypayLoadingTitle = ypayLoadingTitle;
    this.ypayLogo = ypayLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayActivityChromeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element have no container to
    // resolve against and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayActivityChromeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens in the next step, so a null parent
    // works when attachToParent is false, but passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ypay_activity_chrome_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayActivityChromeTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the failure path can name the missing view.
    int id;
    // The lookups run in a fixed order, so if several views are absent, only the first one in this
    // order is reported, starting with openBrowserButton and then ypayClose.
    missingId: {
      id = R.id.openBrowserButton;
      MainButton openBrowserButton = ViewBindings.findChildViewById(rootView, id);
      if (openBrowserButton == null) {
        break missingId;
      }

      id = R.id.ypayClose;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypayLoadingProgress;
      BoxLoaderView ypayLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ypayLoadingSubtitle;
      TextView ypayLoadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayLoadingTitle;
      TextView ypayLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingTitle == null) {
        break missingId;
      }

      id = R.id.ypayLogo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed, and the cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new YpayActivityChromeTabBinding((ConstraintLayout) rootView, openBrowserButton,
          ypayClose, ypayLoadingProgress, ypayLoadingSubtitle, ypayLoadingTitle, ypayLogo);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

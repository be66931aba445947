/*
 * Gives typed access to the views of the ypay_activity layout. inflate() creates the layout,
 * attaches it if asked, and hands its root to bind(). bind() finds both required children by ID
 * and either returns a complete binding or throws, naming the first one missing. The root must be
 * a CoordinatorLayout; any other root type fails the cast in bind() with ClassCastException.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.yandex.pay.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView ypayContainer;

  private YpayActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull FragmentContainerView ypayContainer) {
    this.rootView = rootView;
    this.container = container;
    this.ypayContainer = ypayContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; the addView call below does that, so a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.ypay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the ID it was looking for, and the code after the block
    // reports that ID.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This ID comes from the core navigation module's R class rather than this module's.
      id = com.yandex.pay.core.navigation.R.id.ypay_container;
      FragmentContainerView ypayContainer = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainer == null) {
        break missingId;
      }

      return new YpayActivityBinding((CoordinatorLayout) rootView, container, ypayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

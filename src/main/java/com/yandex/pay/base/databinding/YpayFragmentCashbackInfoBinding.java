/*
 * Wraps the cashback information screen's layout, exposing its back button, main button and
 * RecyclerView along with the ConstraintLayout root. inflate creates the tree from the layout
 * resource and delegates to bind, which may also be called on an existing tree. bind casts the
 * root first, then looks up the three children in order and throws a NullPointerException naming
 * the first missing one. The root appears twice: once as a private field returned by getRoot and
 * once as a public field named rootView, and both hold the same object.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentCashbackInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Public handle on the root, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayCashbackBackButton;

  @NonNull
  public final MainButton ypayCashbackMainButton;

  @NonNull
  public final RecyclerView ypayCashbackRecyclerView;

  private YpayFragmentCashbackInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull BackButtonView ypayCashbackBackButton,
      @NonNull MainButton ypayCashbackMainButton, @NonNull RecyclerView ypayCashbackRecyclerView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.ypayCashbackBackButton = ypayCashbackBackButton;
    this.ypayCashbackMainButton = ypayCashbackMainButton;
    this.ypayCashbackRecyclerView = ypayCashbackRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static YpayFragmentCashbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentCashbackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_cashback_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentCashbackInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the id being looked up, so after a break the message names the first absent view.
    // For example, it names ypay_cashback_main_button when only the back button is found.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-id check is made.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.ypay_cashback_back_button;
      BackButtonView ypayCashbackBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_main_button;
      MainButton ypayCashbackMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_recycler_view;
      RecyclerView ypayCashbackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackRecyclerView == null) {
        break missingId;
      }

      return new YpayFragmentCashbackInfoBinding((ConstraintLayout) rootView, rootView2,
          ypayCashbackBackButton, ypayCashbackMainButton, ypayCashbackRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the bank list item layout: arrow, logo, title and subtitle views under a ConstraintLayout
 * root. inflate builds the tree and hands it to bind. bind looks up the four children in a fixed
 * order, reuses the root as the container field, and throws naming the first id it cannot find.
 * Fields are final and fixed at construction.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.core.widgets.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemBankDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayItemBankArrow;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a nested view.
   */
  @NonNull
  public final ConstraintLayout ypayItemBankContainerRoot;

  @NonNull
  public final ImageView ypayItemBankLogo;

  @NonNull
  public final TextView ypayItemBankSubtitle;

  @NonNull
  public final TextView ypayItemBankTitle;

  private YpayItemBankDelegateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayItemBankArrow, @NonNull ConstraintLayout ypayItemBankContainerRoot,
      @NonNull ImageView ypayItemBankLogo, @NonNull TextView ypayItemBankSubtitle,
      @NonNull TextView ypayItemBankTitle) {
    this.rootView = rootView;
    this.ypayItemBankArrow = ypayItemBankArrow;
    this.ypayItemBankContainerRoot = ypayItemBankContainerRoot;
    this.ypayItemBankLogo = ypayItemBankLogo;
    this.ypayItemBankSubtitle = ypayItemBankSubtitle;
    this.ypayItemBankTitle = ypayItemBankTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBankDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only as the source of layout params. The root is added
    // below when requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.ypay_item_bank_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBankDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ypayItemBankArrow;
      ImageView ypayItemBankArrow = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankArrow == null) {
        break missingId;
      }

      // The root carries this id, and the child search does not inspect the root, so a cast
      // supplies it. Both this cast and the one at construction throw ClassCastException for a
      // root that is not a ConstraintLayout.
      ConstraintLayout ypayItemBankContainerRoot = (ConstraintLayout) rootView;

      id = R.id.ypayItemBankLogo;
      ImageView ypayItemBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankLogo == null) {
        break missingId;
      }

      id = R.id.ypayItemBankSubtitle;
      TextView ypayItemBankSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankSubtitle == null) {
        break missingId;
      }

      id = R.id.ypayItemBankTitle;
      TextView ypayItemBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemBankTitle == null) {
        break missingId;
      }

      return new YpayItemBankDelegateBinding((ConstraintLayout) rootView, ypayItemBankArrow,
          ypayItemBankContainerRoot, ypayItemBankLogo, ypayItemBankSubtitle, ypayItemBankTitle);
    }
    // Example: with the arrow and logo present but the subtitle absent, the title is never looked
    // up and the exception names the subtitle id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

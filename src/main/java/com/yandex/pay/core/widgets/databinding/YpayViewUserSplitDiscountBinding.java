/*
 * Binds the split discount layout, a LinearLayout root with a discount text and left and right ear
 * images, into a typed holder. Inflation follows the inflate, optionally attach, then bind
 * sequence, and bind resolves the children by id. The layout root is exposed twice: as getRoot and
 * as the container field.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.R;

public final class YpayViewUserSplitDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ypaySplitDiscountText;

  @NonNull
  public final LinearLayout ypaySplitImageContainerRoot;

  @NonNull
  public final ImageView ypaySplitImageLeftEar;

  @NonNull
  public final ImageView ypaySplitImageRightEar;

  private YpayViewUserSplitDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ypaySplitDiscountText,
      @NonNull LinearLayout ypaySplitImageContainerRoot, @NonNull ImageView ypaySplitImageLeftEar,
      @NonNull ImageView ypaySplitImageRightEar) {
    this.rootView = rootView;
    this.ypaySplitDiscountText = ypaySplitDiscountText;
    this.ypaySplitImageContainerRoot = ypaySplitImageContainerRoot;
    this.ypaySplitImageLeftEar = ypaySplitImageLeftEar;
    this.ypaySplitImageRightEar = ypaySplitImageRightEar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and uses the parent only for layout params. attachToParent=true with a
    // null parent would fail on addView.
    View root = inflater.inflate(R.layout.ypay_view_user_split_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewUserSplitDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypaySplitDiscountText;
      AppCompatTextView ypaySplitDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitDiscountText == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so this step cannot fail on a
      // missing id. It does require the root to be a LinearLayout.
      final LinearLayout ypaySplitImageContainerRoot = (LinearLayout) rootView;

      id = R.id.ypaySplitImageLeftEar;
      ImageView ypaySplitImageLeftEar = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitImageLeftEar == null) {
        break missingId;
      }

      id = R.id.ypaySplitImageRightEar;
      ImageView ypaySplitImageRightEar = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitImageRightEar == null) {
        break missingId;
      }

      // rootView and ypaySplitImageContainerRoot are the same object. Changes made through one
      // field are visible through the other.
      return new YpayViewUserSplitDiscountBinding((LinearLayout) rootView, ypaySplitDiscountText,
          ypaySplitImageContainerRoot, ypaySplitImageLeftEar, ypaySplitImageRightEar);
    }
    // id still holds the last id assigned before the break. For example, if only the right ear is
    // missing, the message names ypaySplitImageRightEar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

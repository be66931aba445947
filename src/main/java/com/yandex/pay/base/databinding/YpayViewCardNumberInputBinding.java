/*
 * Inflates the card number field, whose root must be a FrameLayout, and hands out its three child
 * views as public fields. Inflation can be detached or attached to a parent; either way the root
 * goes through bind, which resolves the three ids in order and throws naming the first one it
 * cannot find.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

/**
 * Card number input: the editor, its masked form shown while the number is collapsed, and the payment system logo.
 */
public final class YpayViewCardNumberInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText ypayPanInputText;

  @NonNull
  public final TextView ypayPanInputTextMasked;

  @NonNull
  public final ImageView ypayCardTypeImage;

  private YpayViewCardNumberInputBinding(@NonNull FrameLayout rootView, @NonNull EditText ypayPanInputText, @NonNull TextView ypayPanInputTextMasked, @NonNull ImageView ypayCardTypeImage) {
    this.rootView = rootView;
    this.ypayPanInputText = ypayPanInputText;
    this.ypayPanInputTextMasked = ypayPanInputTextMasked;
    this.ypayCardTypeImage = ypayCardTypeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewCardNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by hand next, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_view_card_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewCardNumberInputBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it still holds the missing one, which getResourceName turns
    // into a readable name for the exception.
    int id;
    missingId: {
      id = R.id.ypayPanInputText;
      EditText ypayPanInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputText == null) {
        break missingId;
      }

      id = R.id.ypayPanInputTextMasked;
      TextView ypayPanInputTextMasked = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputTextMasked == null) {
        break missingId;
      }

      id = R.id.ypayCardTypeImage;
      ImageView ypayCardTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardTypeImage == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another ViewGroup type with
      // every child present throws ClassCastException instead of the missing-view exception.
      return new YpayViewCardNumberInputBinding((FrameLayout) rootView, ypayPanInputText, ypayPanInputTextMasked, ypayCardTypeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

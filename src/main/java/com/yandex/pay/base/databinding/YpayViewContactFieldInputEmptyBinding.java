/*
 * Binds the contact input field layout: a ConstraintLayout root holding a hint, an editor, an
 * error text and a clear indicator. The inflate methods create the layout, detached or attached to
 * a parent, and pass it to bind, which finds the four children in order and wraps them together
 * with the root.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayViewContactFieldInputEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView ypayInputHint;

  @NonNull
  public final EditText ypayInputText;

  @NonNull
  public final TextView ypayInputError;

  @NonNull
  public final ImageView ypayClearIndicator;

  private YpayViewContactFieldInputEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentRoot, @NonNull TextView ypayInputHint, @NonNull EditText ypayInputText, @NonNull TextView ypayInputError, @NonNull ImageView ypayClearIndicator) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.ypayInputHint = ypayInputHint;
    this.ypayInputText = ypayInputText;
    this.ypayInputError = ypayInputError;
    this.ypayClearIndicator = ypayClearIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewContactFieldInputEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewContactFieldInputEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params built for that parent; the
    // optional attach after it needs parent to be non-null.
    View root = inflater.inflate(R.layout.ypay_view_contact_field_input_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewContactFieldInputEmptyBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a failing one can be named in the exception
    // below.
    int id;
    missingId: {
      id = R.id.ypay_input_hint;
      // Lookups run below rootView only; with the hint present but the editor missing, the message
      // names ypay_input_text and the later two ids go unchecked.
      TextView ypayInputHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayInputHint == null) {
        break missingId;
      }

      id = R.id.ypay_input_text;
      EditText ypayInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayInputText == null) {
        break missingId;
      }

      id = R.id.ypay_input_error;
      TextView ypayInputError = ViewBindings.findChildViewById(rootView, id);
      if (ypayInputError == null) {
        break missingId;
      }

      id = R.id.ypay_clear_indicator;
      ImageView ypayClearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ypayClearIndicator == null) {
        break missingId;
      }

      // rootView is passed twice, so contentRoot and getRoot() return the same ConstraintLayout; a
      // root of any other type fails this cast.
      return new YpayViewContactFieldInputEmptyBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ypayInputHint, ypayInputText, ypayInputError, ypayClearIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

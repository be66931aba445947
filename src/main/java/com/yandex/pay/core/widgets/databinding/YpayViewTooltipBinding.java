/*
 * Binds the tooltip layout's pointer image and text views into one typed holder. Unlike a
 * standalone layout, inflate attaches the layout straight into the caller's parent and then binds
 * against that parent, so the parent becomes the binding root. bind finds both children by id
 * under the given root and throws on the first one it cannot find.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.R;

public final class YpayViewTooltipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypayTooltipPointer;

  @NonNull
  public final TextView ypayTooltipText;

  private YpayViewTooltipBinding(@NonNull View rootView, @NonNull ImageView ypayTooltipPointer,
      @NonNull TextView ypayTooltipText) {
    this.rootView = rootView;
    this.ypayTooltipPointer = ypayTooltipPointer;
    this.ypayTooltipText = ypayTooltipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with a NullPointerException naming "parent", because the
    // inflated views go directly into the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflated views are added into parent. That is why bind
    // is given parent rather than a new child root.
    inflater.inflate(R.layout.ypay_view_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewTooltipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still holding that view's id. For
    // example, if the pointer is found but the text is missing, id is R.id.ypayTooltipText.
    missingId: {
      id = R.id.ypayTooltipPointer;
      ImageView ypayTooltipPointer = ViewBindings.findChildViewById(rootView, id);
      if (ypayTooltipPointer == null) {
        break missingId;
      }

      id = R.id.ypayTooltipText;
      TextView ypayTooltipText = ViewBindings.findChildViewById(rootView, id);
      if (ypayTooltipText == null) {
        break missingId;
      }

      return new YpayViewTooltipBinding(rootView, ypayTooltipPointer, ypayTooltipText);
    }
    // Turns the failing numeric id into its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

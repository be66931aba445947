/*
 * Binds the popup_delivery_unavailable_reason layout: a FrameLayout root holding one TextView.
 * bind finds the TextView by ID and exposes it as messageText. Both inflate overloads inflate the
 * layout and then bind it, so a layout without that TextView throws at binding.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class PopupDeliveryUnavailableReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  private PopupDeliveryUnavailableReasonBinding(@NonNull FrameLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeliveryUnavailableReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeliveryUnavailableReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The addView below does it when requested, and
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_delivery_unavailable_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeliveryUnavailableReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the only lookup, so a break always leaves it at R.id.messageText.
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new PopupDeliveryUnavailableReasonBinding((FrameLayout) rootView, messageText);
    }
    // Builds the exception message from the resource name of the missing TextView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the dialog_vtb_linked layout and gives callers its slide-down view, balance
 * label, pay button container and pay button label as typed, non-null fields. Both inflate
 * overloads delegate to bind, which looks the four children up in a fixed order and stops at the
 * first one that is absent. The layout root must be a FrameLayout, because bind casts it to that
 * type for getRoot.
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
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogVtbLinkedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView vtbAccountLinkedSlideDownView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView payButtonTextView;

  @NonNull
  public final FrameLayout payButton;

  /**
   * Private, so bind is the only way in; it runs only after all four lookups succeed, which keeps
   * every final field non-null for the binding's whole life.
   */
  private DialogVtbLinkedBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView vtbAccountLinkedSlideDownView, @NonNull TextView balanceTextView, @NonNull TextView payButtonTextView, @NonNull FrameLayout payButton) {
    this.rootView = rootView;
    this.vtbAccountLinkedSlideDownView = vtbAccountLinkedSlideDownView;
    this.balanceTextView = balanceTextView;
    this.payButtonTextView = payButtonTextView;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVtbLinkedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVtbLinkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below, so with
    // attachToParent true the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_vtb_linked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVtbLinkedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view's id; falling
    // through to the end means success and returns before the throw.
    missingId: {
      id = R.id.vtb_account_linked_slide_down_view;
      NewSlideDownView vtbAccountLinkedSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (vtbAccountLinkedSlideDownView == null) {
        break missingId;
      }

      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.pay_button_text_view;
      TextView payButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (payButtonTextView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      FrameLayout payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException even when
      // all children were found.
      return new DialogVtbLinkedBinding((FrameLayout) rootView, vtbAccountLinkedSlideDownView, balanceTextView, payButtonTextView, payButton);
    }
    // The failing id is turned into its resource name, so the thrown NullPointerException names
    // the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

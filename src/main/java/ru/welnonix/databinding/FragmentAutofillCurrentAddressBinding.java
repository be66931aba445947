/*
 * Exposes the address label and the cancel and confirm buttons as typed, final fields over a
 * LinearLayout root. The inflate overloads delegate to bind, which resolves the three children in
 * order and throws, naming the first absent one, before the private constructor runs.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

/**
 * Binds fragment_autofill_current_address, the popup that asks to confirm the detected address.
 */
public final class FragmentAutofillCurrentAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Private and reached only from bind once every lookup has passed, so all four fields are
   * non-null.
   */
  private FragmentAutofillCurrentAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText, @NonNull Button cancelButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutofillCurrentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutofillCurrentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; addView below attaches the view when asked, and then a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_autofill_current_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutofillCurrentAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves the missing view's id for the report
    // after the block.
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when all children exist.
      return new FragmentAutofillCurrentAddressBinding((LinearLayout) rootView, addressText, cancelButton, confirmButton);
    }
    // The failing id is resolved to its resource name, so the message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cart_three_step_pay_cancel_promocode_dialog layout to typed fields: a FrameLayout root
 * with a NewSlideDownView and a ComposeView beneath it. Both inflate overloads end in bind, and
 * bind can also wrap a view tree that already exists. The private constructor only stores what
 * bind found, so every instance has both fields set.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class CartThreeStepPayCancelPromocodeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView cancelPromocodeDialog;

  @NonNull
  public final ComposeView containerCv;

  private CartThreeStepPayCancelPromocodeDialogBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView cancelPromocodeDialog, @NonNull ComposeView containerCv) {
    this.rootView = rootView;
    this.cancelPromocodeDialog = cancelPromocodeDialog;
    this.containerCv = containerCv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartThreeStepPayCancelPromocodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartThreeStepPayCancelPromocodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachment fixed at false so the inflater can build layout params
    // from it without adding the view. Adding happens just below, so a true flag with a null
    // parent fails with a NullPointerException from addView.
    View root = inflater.inflate(R.layout.cart_three_step_pay_cancel_promocode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartThreeStepPayCancelPromocodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call. Because id
    // still holds the last id tried, the exception names the first view not found; if only
    // container_cv is absent, that is the id reported.
    missingId: {
      id = R.id.cancel_promocode_dialog;
      NewSlideDownView cancelPromocodeDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelPromocodeDialog == null) {
        break missingId;
      }

      id = R.id.container_cv;
      ComposeView containerCv = ViewBindings.findChildViewById(rootView, id);
      if (containerCv == null) {
        break missingId;
      }

      return new CartThreeStepPayCancelPromocodeDialogBinding((FrameLayout) rootView, cancelPromocodeDialog, containerCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

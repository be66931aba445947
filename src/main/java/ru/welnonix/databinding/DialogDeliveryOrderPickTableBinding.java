/*
 * Wraps the dialog_delivery_order_pick_table layout. inflate creates the tree, and bind locates
 * five required views under its FrameLayout root, ending in the constructor. The fields then give
 * direct, typed access to the widgets.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * The public fields are final references into one bound tree. getRoot returns that tree's
 * top-level FrameLayout.
 */
public final class DialogDeliveryOrderPickTableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView qrCodeScannerSlideDownView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final EditText qrCodeScannerDialogTableEdit;

  @NonNull
  public final MaterialButton submitButton;

  private DialogDeliveryOrderPickTableBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView qrCodeScannerSlideDownView, @NonNull NestedScrollView scrollView, @NonNull FrameLayout frame, @NonNull EditText qrCodeScannerDialogTableEdit, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.qrCodeScannerSlideDownView = qrCodeScannerSlideDownView;
    this.scrollView = scrollView;
    this.frame = frame;
    this.qrCodeScannerDialogTableEdit = qrCodeScannerDialogTableEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryOrderPickTableBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with no parent and no attachment. The caller must place the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryOrderPickTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root receive layout params from that
    // parent. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_delivery_order_pick_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryOrderPickTableBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that returned null. The code after
    // the block reports that id.
    missingId: {
      id = R.id.qr_code_scanner_slide_down_view;
      NewSlideDownView qrCodeScannerSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScannerSlideDownView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Found only after qr_code_scanner_slide_down_view, scroll_view and frame all resolved. If
      // one of those is missing, this lookup never runs.
      id = R.id.qr_code_scanner_dialog_table_edit;
      EditText qrCodeScannerDialogTableEdit = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScannerDialogTableEdit == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast to FrameLayout here, so a
      // different root type throws ClassCastException.
      return new DialogDeliveryOrderPickTableBinding((FrameLayout) rootView, qrCodeScannerSlideDownView, scrollView, frame, qrCodeScannerDialogTableEdit, submitButton);
    }
    // Converts the failing int id back into its resource name for the exception text, for example
    // a name ending in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the FrameLayout root of the activity_qr_code_table_scanner layout, which exposes no child
 * views. Both inflate overloads end in bind, which is also the entry point for a root inflated
 * elsewhere.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.welnonix.R;

public final class ActivityQrCodeTableScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityQrCodeTableScannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeTableScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeTableScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code_table_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeTableScannerBinding bind(@NonNull View rootView) {
    // Only a null root is rejected, with the message rootView; nothing inside it is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails this cast with ClassCastException.
    return new ActivityQrCodeTableScannerBinding((FrameLayout) rootView);
  }
}

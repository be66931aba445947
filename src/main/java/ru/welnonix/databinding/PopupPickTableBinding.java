/*
 * Binds the popup_pick_table layout to a holder for a text input and two ButtonViews under a
 * CartSlideDownView root. inflate hands the inflated tree to bind, which requires all three
 * children. If one is missing, bind reports the first missing one by resource name in a
 * NullPointerException.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupPickTableBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final TextInputEditText pickTableManualInputEt;

  @NonNull
  public final ButtonView pickTableScanBtn;

  @NonNull
  public final ButtonView pickTableSaveBtn;

  private PopupPickTableBinding(@NonNull CartSlideDownView rootView, @NonNull TextInputEditText pickTableManualInputEt, @NonNull ButtonView pickTableScanBtn, @NonNull ButtonView pickTableSaveBtn) {
    this.rootView = rootView;
    this.pickTableManualInputEt = pickTableManualInputEt;
    this.pickTableScanBtn = pickTableScanBtn;
    this.pickTableSaveBtn = pickTableSaveBtn;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPickTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPickTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only supplies layout params. A true
    // attachToParent then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_pick_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPickTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. So if both buttons are missing but
      // the input is present, the message names only pick_table_scan_btn.
      id = R.id.pick_table_manual_input_et;
      TextInputEditText pickTableManualInputEt = ViewBindings.findChildViewById(rootView, id);
      if (pickTableManualInputEt == null) {
        break missingId;
      }

      id = R.id.pick_table_scan_btn;
      ButtonView pickTableScanBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickTableScanBtn == null) {
        break missingId;
      }

      id = R.id.pick_table_save_btn;
      ButtonView pickTableSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickTableSaveBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. The root cast throws
      // ClassCastException if the layout root is not a CartSlideDownView.
      return new PopupPickTableBinding((CartSlideDownView) rootView, pickTableManualInputEt, pickTableScanBtn, pickTableSaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

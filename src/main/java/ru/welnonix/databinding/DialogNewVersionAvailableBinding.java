/*
 * Binds the dialog_new_version_available layout, whose root is a LinearLayout with a close control
 * and an update button. inflate creates the tree and passes it to bind, which finds both views or
 * throws with the first id it misses.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class DialogNewVersionAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout can use any widget for btn_close.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final Button btnUpdate;

  private DialogNewVersionAvailableBinding(@NonNull LinearLayout rootView, @NonNull View btnClose, @NonNull Button btnUpdate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The returned root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewVersionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by the inflater, so bind always sees the
    // layout's own root.
    View root = inflater.inflate(R.layout.dialog_new_version_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewVersionAvailableBinding bind(@NonNull View rootView) {
    int id;
    // btn_close is tried before btn_update, so it is the one named if both are absent.
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both lookups succeed. A different root type
      // throws ClassCastException.
      return new DialogNewVersionAvailableBinding((LinearLayout) rootView, btnClose, btnUpdate);
    }
    // Resolves the missing id to its resource name, such as package:id/btn_update, for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

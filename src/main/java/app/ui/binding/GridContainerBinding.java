/*
 * Wraps a layout made only of a GridLayout root, with no children looked up. inflate creates it
 * from R.layout.fragment_kiosk_filter, and bind only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.welnonix.R;

public final class GridContainerBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private GridContainerBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from that parent. Passing false makes inflate
    // return the new root itself, so attachment is done by hand and bind always receives the root.
    View root = inflater.inflate(R.layout.fragment_kiosk_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridContainerBinding((GridLayout) rootView);
  }
}

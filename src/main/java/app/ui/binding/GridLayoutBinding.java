/*
 * Wraps a GridLayout-rooted layout that exposes no children. inflate builds it from
 * R.layout.fragment_kiosk_dialog and hands the root to bind, which casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.welnonix.R;

public final class GridLayoutBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private GridLayoutBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view rather than parent, which the
    // cast in bind needs. parent still supplies layout params, and addView attaches the view only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_kiosk_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridLayoutBinding((GridLayout) rootView);
  }
}

package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included header of the delivery grades list.
 * Only its root view is exposed.
 */
public final class GradesHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GradesHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GradesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GradesHeaderBinding(rootView);
  }
}

package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the included title block of a detail slide-down.
 * Only its root view is exposed.
 */
public final class IncludedTitleBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedTitleBlockBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedTitleBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludedTitleBlockBinding(rootView);
  }
}

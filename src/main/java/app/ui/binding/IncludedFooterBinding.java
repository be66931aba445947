/*
 * Gives typed access to the footer layout. inflate creates it and bind wraps an existing view;
 * both return a binding whose root is the layout's FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.welnonix.R;

/**
 * Binds included_footer, the order type switcher below the map screen.
 * Only its root FrameLayout is exposed.
 */
public final class IncludedFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludedFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a FrameLayout.
    return new IncludedFooterBinding((FrameLayout) rootView);
  }

  @NonNull
  public static IncludedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.included_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a layout whose only view is a FragmentContainerView, exposing it both as the root and as
 * container; no child lookup is done.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding2 implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private FragmentContainerBinding2(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView is reused for container, so both fields refer to the same view, and any other view
    // type throws ClassCastException at this cast.
    FragmentContainerView container = (FragmentContainerView) rootView;
    return new FragmentContainerBinding2((FragmentContainerView) rootView, container);
  }
}

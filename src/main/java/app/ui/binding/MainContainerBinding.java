/*
 * Binds a FrameLayout root holding a content container, a FragmentContainerView and an included
 * toolbar whose own views are bound by ConstraintIconBinding. bind looks up the three child IDs in
 * order, reuses the root itself as the overlay container, and nests the include's binding inside
 * this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class MainContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Not a separate child: bind fills it with the root view, so overlayContainer and getRoot()
   * refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintIconBinding toolbarInclude;

  private MainContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull FrameLayout overlayContainer,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull ConstraintIconBinding toolbarInclude) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.overlayContainer = overlayContainer;
    this.fragmentContainer = fragmentContainer;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // No lookup happens for the overlay, so it can never trigger the missing-view error; the
      // cast fails with ClassCastException if the root is not a FrameLayout.
      FrameLayout overlayContainer = (FrameLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The included view is bound through ConstraintIconBinding.bind, so the toolbar's children
      // are reached as fields of that nested binding rather than of this class.
      ConstraintIconBinding binding_toolbarInclude = ConstraintIconBinding.bind(toolbarInclude);

      return new MainContainerBinding((FrameLayout) rootView, contentContainer, overlayContainer,
          fragmentContainer, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a FrameLayout root that has no bound children and exposes it both as root and as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
    private final FrameLayout root;

    public final FrameLayout content;

    private RootOnlyBinding(FrameLayout root, FrameLayout content) {
      this.root = root;
      this.content = content;
    }

    @Override
    public FrameLayout getRoot() {
      return root;
    }

    public static RootOnlyBinding bind(View rootView) {
      // Needed because casting null succeeds, so without this check a null root would be stored.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new RootOnlyBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
  }

/*
 * View binding for activity_cart_all_crown_dishes, whose root is a FrameLayout; it exposes no
 * child views.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.welnonix.R;

public final class ActivityCartAllCrownDishesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityCartAllCrownDishesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartAllCrownDishesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartAllCrownDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cart_all_crown_dishes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartAllCrownDishesBinding bind(@NonNull View rootView) {
    // The argument is checked even though it is marked @NonNull. A null from a Java caller
    // therefore fails here with the message rootView, rather than producing a binding with a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ActivityCartAllCrownDishesBinding((FrameLayout) rootView);
  }
}

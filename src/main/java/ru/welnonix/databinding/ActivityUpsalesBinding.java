/*
 * Holds the FrameLayout root of the activity_upsales layout and nothing else. inflate produces the
 * root and hands it to bind; bind can also wrap a root that was inflated elsewhere.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ActivityUpsalesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityUpsalesBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpsalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpsalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; the root is added to parent only by the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_upsales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpsalesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child views are resolved, so the only failures are a null root above or a non-FrameLayout
    // root in this cast.
    return new ActivityUpsalesBinding((FrameLayout) rootView);
  }
}

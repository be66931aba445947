/*
 * Wraps the UI kit controls layout, a single RecyclerView with no children to look up. bind
 * rejects a null root, casts the root to RecyclerView and stores that same instance twice, as
 * rootView and as rvUiKitControls.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.welnonix.R;

public final class FragmentUiKitControlsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvUiKitControls;

  private FragmentUiKitControlsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvUiKitControls) {
    this.rootView = rootView;
    this.rvUiKitControls = rvUiKitControls;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiKitControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiKitControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ui_kit_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiKitControlsBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this check is what keeps a null root from yielding a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView rvUiKitControls = (RecyclerView) rootView;

    return new FragmentUiKitControlsBinding((RecyclerView) rootView, rvUiKitControls);
  }
}

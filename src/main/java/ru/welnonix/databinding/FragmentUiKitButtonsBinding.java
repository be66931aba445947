/*
 * Wraps the UI kit buttons layout, whose root is itself a RecyclerView, so no child lookup is
 * needed. bind checks the root for null, casts it, and passes that one object as both the root and
 * the rvUiKitButtons field.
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

public final class FragmentUiKitButtonsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, not a child of it.
   */
  @NonNull
  public final RecyclerView rvUiKitButtons;

  private FragmentUiKitButtonsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvUiKitButtons) {
    this.rootView = rootView;
    this.rvUiKitButtons = rvUiKitButtons;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiKitButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiKitButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ui_kit_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiKitButtonsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // with null fields; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvUiKitButtons = (RecyclerView) rootView;

    return new FragmentUiKitButtonsBinding((RecyclerView) rootView, rvUiKitButtons);
  }
}

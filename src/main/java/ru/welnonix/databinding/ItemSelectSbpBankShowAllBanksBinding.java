/*
 * Wraps the item_select_sbp_bank_show_all_banks layout, which has no child views bound by ID, so
 * the binding exposes only its FrameLayout root through getRoot.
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

public final class ItemSelectSbpBankShowAllBanksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemSelectSbpBankShowAllBanksBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSbpBankShowAllBanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout params; attaching happens by addView when attachToParent is
   * true, which needs parent non-null.
   */
  @NonNull
  public static ItemSelectSbpBankShowAllBanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_sbp_bank_show_all_banks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSbpBankShowAllBanksBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a view was passed; a null rootView
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSelectSbpBankShowAllBanksBinding((FrameLayout) rootView);
  }
}

/*
 * Binds a list screen with a FrameLayout root, exposing a RecyclerView, a ProgressBar, a
 * LinearLayout footer row and two MaterialButtons. The inflate overloads read fragment_pager_list
 * and pass the root to bind. bind requires all five ids in the order action_button, footer_row,
 * item_list, saved_cars_loader, secondary_button and throws on the first missing one.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;

public final class FragmentProfileSavedCarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar savedCarsLoader;

  @NonNull
  public final MaterialButton secondaryButton;

  private FragmentProfileSavedCarsBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton actionButton, @NonNull LinearLayout footerRow, @NonNull RecyclerView itemList, @NonNull ProgressBar savedCarsLoader, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.footerRow = footerRow;
    this.itemList = itemList;
    this.savedCarsLoader = savedCarsLoader;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSavedCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSavedCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads fragment_pager_list. Parent is given only for layout params; attaching, when asked, is
    // done by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_pager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSavedCarsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.saved_cars_loader;
      ProgressBar savedCarsLoader = ViewBindings.findChildViewById(rootView, id);
      if (savedCarsLoader == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast requires the layout root to
      // be a FrameLayout.
      return new FragmentProfileSavedCarsBinding((FrameLayout) rootView, actionButton, footerRow, itemList, savedCarsLoader, secondaryButton);
    }
    // Example: if item_list is absent, action_button and footer_row were found, saved_cars_loader
    // and secondary_button are never checked, and the message names item_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

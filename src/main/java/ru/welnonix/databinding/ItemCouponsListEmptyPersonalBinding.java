/*
 * Binds a small LinearLayout-rooted placeholder row holding a label and an action button. inflate
 * builds it and hands it to bind. bind checks both IDs in order and either returns the binding or
 * throws naming the first one missing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCouponsListEmptyPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button actionBtn;

  /**
   * Called only from bind after both lookups succeed.
   */
  private ItemCouponsListEmptyPersonalBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull Button actionBtn) {
    this.rootView = rootView;
    this.label = label;
    this.actionBtn = actionBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsListEmptyPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsListEmptyPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value that bind requires.
    View root = inflater.inflate(R.layout.item_coupons_list_empty_personal, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsListEmptyPersonalBinding bind(@NonNull View rootView) {
    int id;
    // If label is missing, the search stops there and actionBtn is never looked up.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.actionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemCouponsListEmptyPersonalBinding((LinearLayout) rootView, label, actionBtn);
    }
    // Builds the exception text from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

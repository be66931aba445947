/*
 * Gives typed access to the authorized loyalty section: a LinearLayout with a crown icon, a title,
 * a count label, an arrow icon and a spend button. inflate builds the tree, and bind resolves the
 * five children by id in a fixed order. The binding is created only when all are found; otherwise
 * bind throws NullPointerException naming the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class LoyaltyAuthorizedSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crownIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView countLabelTv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final Button spendBtn;

  /**
   * Private, so bindings are made only by bind once all five views are confirmed non-null.
   */
  private LoyaltyAuthorizedSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView crownIv, @NonNull TextView title, @NonNull TextView countLabelTv, @NonNull ImageView arrowIv, @NonNull Button spendBtn) {
    this.rootView = rootView;
    this.crownIv = crownIv;
    this.title = title;
    this.countLabelTv = countLabelTv;
    this.arrowIv = arrowIv;
    this.spendBtn = spendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyAuthorizedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyAuthorizedSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the view being attached. When attachToParent is true,
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.loyalty_authorized_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyAuthorizedSectionBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. For example, if arrowIv is absent, crownIv, title and
    // countLabelTv resolve, the break leaves id at R.id.arrowIv, and the message names that id
    // while spendBtn is never searched.
    int id;
    missingId: {
      id = R.id.crownIv;
      ImageView crownIv = ViewBindings.findChildViewById(rootView, id);
      if (crownIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.countLabelTv;
      TextView countLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (countLabelTv == null) {
        break missingId;
      }

      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.spendBtn;
      Button spendBtn = ViewBindings.findChildViewById(rootView, id);
      if (spendBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the section's root is a LinearLayout.
      return new LoyaltyAuthorizedSectionBinding((LinearLayout) rootView, crownIv, title, countLabelTv, arrowIv, spendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the layout_cart_error_row layout, a ConstraintLayout root, to three children: a nested
 * ConstraintLayout container, a header TextView and an ImageView. inflate produces the root,
 * optionally attaches it to the supplied parent, and passes it to bind, which resolves the
 * children in order and either builds the binding or throws for the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class LayoutCartErrorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: this ConstraintLayout is found by id beneath the root, not taken from
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout priceChangedErrorContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageButton;

  private LayoutCartErrorRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout priceChangedErrorContainer, @NonNull TextView header, @NonNull ImageView imageButton) {
    this.rootView = rootView;
    this.priceChangedErrorContainer = priceChangedErrorContainer;
    this.header = header;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartErrorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartErrorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the branch below,
    // which throws NullPointerException if asked to attach to a null parent.
    View root = inflater.inflate(R.layout.layout_cart_error_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartErrorRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error text: with every child absent the message names
      // price_changed_error_container.
      id = R.id.price_changed_error_container;
      ConstraintLayout priceChangedErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceChangedErrorContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_button;
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // three children were found.
      return new LayoutCartErrorRowBinding((ConstraintLayout) rootView, priceChangedErrorContainer, header, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

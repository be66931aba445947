/*
 * Binds the dialog_delivery_grades layout to two fields, a NewSlideDownView and a RecyclerView
 * list, under a FrameLayout root. inflate produces the tree and calls bind, which finds each child
 * by id and builds the binding. A missing child makes bind throw with the id's resource name
 * instead of returning a partly filled instance.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogDeliveryGradesBinding implements ViewBinding {
  /**
   * Reached through getRoot; the slide-down view is a separate child of this root, not the root
   * itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView deliveryGradesSlideDownView;

  @NonNull
  public final RecyclerView itemsList;

  private DialogDeliveryGradesBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView deliveryGradesSlideDownView, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.deliveryGradesSlideDownView = deliveryGradesSlideDownView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryGradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; adding it to the parent is a
    // separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delivery_grades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryGradesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The slide-down view is checked first, so it is the one named if both children are absent.
      id = R.id.delivery_grades_slide_down_view;
      NewSlideDownView deliveryGradesSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGradesSlideDownView == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new DialogDeliveryGradesBinding((FrameLayout) rootView, deliveryGradesSlideDownView, itemsList);
    }
    // Builds the message from the resource name, so it reads like the layout entry rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

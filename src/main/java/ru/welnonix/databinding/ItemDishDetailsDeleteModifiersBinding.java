/*
 * Holds typed references to the two children of the item_dish_details_delete_modifiers layout, a
 * FrameLayout with a clickable view and a RecyclerView. Both inflate overloads end in bind, which
 * finds each child by id and only then calls the private constructor, so a returned holder never
 * has a null field.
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

public final class ItemDishDetailsDeleteModifiersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickableView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so the only way to get an instance is through bind, after both lookups have
   * succeeded.
   */
  private ItemDishDetailsDeleteModifiersBinding(@NonNull FrameLayout rootView, @NonNull View clickableView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishDetailsDeleteModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishDetailsDeleteModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching happens
    // in the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dish_details_delete_modifiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishDetailsDeleteModifiersBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the absent view: with
    // clickable_view found but recycler_view missing, the message reports recycler_view.
    missingId: {
      id = R.id.clickable_view;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemDishDetailsDeleteModifiersBinding((FrameLayout) rootView, clickableView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_cart_nested_dish layout: two LinearLayout containers, a count
 * text and a name text, all under a LinearLayout root. The inflate overloads create the hierarchy
 * and pass its root to bind, and bind can also be called on its own for a view inflated elsewhere.
 * Binding succeeds only when all four ids are found. Otherwise bind throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCartNestedDishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandableItemContainer;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final LinearLayout modifierContainer;

  @NonNull
  public final TextView subGoodName;

  private ItemCartNestedDishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandableItemContainer, @NonNull TextView itemCount,
      @NonNull LinearLayout modifierContainer, @NonNull TextView subGoodName) {
    this.rootView = rootView;
    this.expandableItemContainer = expandableItemContainer;
    this.itemCount = itemCount;
    this.modifierContainer = modifierContainer;
    this.subGoodName = subGoodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartNestedDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartNestedDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; the addView below is the only
    // place the root is attached, so it is never added twice.
    View root = inflater.inflate(R.layout.item_cart_nested_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartNestedDishBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the shared error path after the block can report exactly
    // which of the four children broke the binding.
    missingId: {
      id = R.id.expandable_item_container;
      LinearLayout expandableItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableItemContainer == null) {
        break missingId;
      }

      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.modifier_container;
      LinearLayout modifierContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifierContainer == null) {
        break missingId;
      }

      id = R.id.sub_good_name;
      TextView subGoodName = ViewBindings.findChildViewById(rootView, id);
      if (subGoodName == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // surfaces as ClassCastException, not as a missing id.
      return new ItemCartNestedDishBinding((LinearLayout) rootView, expandableItemContainer,
          itemCount, modifierContainer, subGoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

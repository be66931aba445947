/*
 * Binds the item_category_show_dishes layout: a FrameLayout root around a single MaterialButton.
 * inflate creates the layout and hands it to bind, which finds the button by id or throws with
 * that id's name. Click handling is not set here; callers attach it through submitButton.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;

public final class ItemCategoryShowDishesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  private ItemCategoryShowDishesBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryShowDishesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryShowDishesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout parameters,
    // and the explicit addView is the only place it is attached.
    View root = inflater.inflate(R.layout.item_category_show_dishes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryShowDishesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is the only required child, so a failure here always reports submit_button.
      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast after the button is found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ItemCategoryShowDishesBinding((FrameLayout) rootView, submitButton);
    }
    // getResourceName gives the readable name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

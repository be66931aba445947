/*
 * Binds the dialog_dish_options layout, rooted at a NewSlideDownView. inflate creates the tree and
 * passes it to bind. bind finds the item list and the two buttons in order and builds the binding
 * from them, or throws naming the first id it could not find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

/**
 * Three public final views plus the private root make up the whole state; there is nothing mutable
 * beyond the views themselves.
 */
public final class DialogDishOptionsBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  private DialogDishOptionsBinding(@NonNull NewSlideDownView rootView, @NonNull RecyclerView itemList, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDishOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDishOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params. Attachment is left to the branch below, so bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_dish_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDishOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block, and id then holds that lookup's id for
    // the error below.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only if item_list, primary_button and secondary_button were all found. A root that
      // is not a NewSlideDownView throws ClassCastException on this cast.
      return new DialogDishOptionsBinding((NewSlideDownView) rootView, itemList, primaryButton, secondaryButton);
    }
    // Translates the int id into a name such as package:id/primary_button for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

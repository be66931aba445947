/*
 * Wraps the item_dish_name layout, a FrameLayout holding one TextView, in a holder that exposes
 * the text view as a final field and the root through getRoot. inflate creates the views and hands
 * the root to bind, which confirms the child exists before building the holder.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemDishNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private ItemDishNameBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params from a container; the
    // caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dish_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      // The search covers only the root's descendants, so a view with this id elsewhere on screen
      // is never matched.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemDishNameBinding((FrameLayout) rootView, text);
    }
    // Reached only on a failed lookup; the numeric id is turned into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

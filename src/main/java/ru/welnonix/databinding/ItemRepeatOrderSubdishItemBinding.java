/*
 * Binds the repeat-order sub-dish row, whose only required child is a name text: inflate builds
 * R.layout.item_repeat_order_subdish_item, and bind finds dish_name_tv and wraps it with the
 * FrameLayout root.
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

public final class ItemRepeatOrderSubdishItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dishNameTv;

  private ItemRepeatOrderSubdishItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dishNameTv) {
    this.rootView = rootView;
    this.dishNameTv = dishNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeatOrderSubdishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepeatOrderSubdishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; if attachToParent is true the root is added to parent afterwards,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.item_repeat_order_subdish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeatOrderSubdishItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and the exception below reports the resource name of
    // dish_name_tv taken from id.
    missingId: {
      id = R.id.dish_name_tv;
      TextView dishNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dishNameTv == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout for this cast.
      return new ItemRepeatOrderSubdishItemBinding((FrameLayout) rootView, dishNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_category_name_header layout, whose root is itself a TextView with no children, so
 * bind needs no id lookups. inflate creates the view and passes it to bind, and getRoot returns
 * that same TextView for callers to fill.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCategoryNameHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemCategoryNameHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryNameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryNameHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, and the addView below attaches the view when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_name_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryNameHeaderBinding bind(@NonNull View rootView) {
    // Without any child lookup, this check is the only guard here; a null root fails with a
    // NullPointerException whose message is simply "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails this cast with ClassCastException.
    return new ItemCategoryNameHeaderBinding((TextView) rootView);
  }
}

/*
 * Wraps the item_new_dish_details_sizes layout, a FrameLayout holding one Material TabLayout.
 * inflate creates the layout and calls bind, which fetches the TabLayout by the tabs_sizes_tl id
 * and throws a NullPointerException with that resource name if it is missing.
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
import com.google.android.material.tabs.TabLayout;
import ru.welnonix.R;

public final class ItemNewDishDetailsSizesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference this binding keeps; callers work on the tabs through this field.
   */
  @NonNull
  public final TabLayout tabsSizesTl;

  private ItemNewDishDetailsSizesBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tabsSizesTl) {
    this.rootView = rootView;
    this.tabsSizesTl = tabsSizesTl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewDishDetailsSizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewDishDetailsSizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true the root is added to parent below, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_new_dish_details_sizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewDishDetailsSizesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs_sizes_tl;
      TabLayout tabsSizesTl = ViewBindings.findChildViewById(rootView, id);
      if (tabsSizesTl == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemNewDishDetailsSizesBinding((FrameLayout) rootView, tabsSizesTl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message example: a failed lookup yields "Missing required view with ID: " followed by
    // package:id/tabs_sizes_tl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup_map_route_applications layout, whose root is a NewSlideDownView holding a
 * RecyclerView. bind exposes the root twice, as the private rootView and as the public
 * chooserContainer. It looks up only the RecyclerView by ID. Both inflate overloads end in bind,
 * which throws when the list is missing.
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
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class PopupMapRouteApplicationsBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  /**
   * The same object that getRoot returns, assigned from the root in bind without any search.
   */
  @NonNull
  public final NewSlideDownView chooserContainer;

  @NonNull
  public final RecyclerView itemsList;

  private PopupMapRouteApplicationsBinding(@NonNull NewSlideDownView rootView,
      @NonNull NewSlideDownView chooserContainer, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.chooserContainer = chooserContainer;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMapRouteApplicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMapRouteApplicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_map_route_applications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMapRouteApplicationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused instead of being looked up. A wrong root type fails here with
      // ClassCastException, before id is assigned and before the missing-ID path can run.
      NewSlideDownView chooserContainer = (NewSlideDownView) rootView;

      // This is the only step that can break, so a break always leaves id at R.id.items_list.
      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // Root and chooserContainer are passed as the same object, cast twice to the same type.
      return new PopupMapRouteApplicationsBinding((NewSlideDownView) rootView, chooserContainer,
          itemsList);
    }
    // Names the missing items_list resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

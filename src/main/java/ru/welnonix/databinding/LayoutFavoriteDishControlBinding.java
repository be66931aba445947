/*
 * Binds a layout whose views are inflated straight into a caller's ViewGroup, so that parent
 * serves as the root. inflate adds the layout's content to parent, then binds against parent to
 * find the background view and the icon by id. bind throws NullPointerException naming the first
 * id it cannot find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class LayoutFavoriteDishControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView iconIv;

  private LayoutFavoriteDishControlBinding(@NonNull View rootView, @NonNull View background, @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.background = background;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoriteDishControlBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because parent is required: it receives the inflated views and becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why parent, not a
    // separate root, is bound next.
    inflater.inflate(R.layout.layout_favorite_dish_control, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFavoriteDishControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new LayoutFavoriteDishControlBinding(rootView, background, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

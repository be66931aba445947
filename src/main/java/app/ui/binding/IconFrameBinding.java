/*
 * Binds a FrameLayout root that holds one required ImageView under R.id.promoPagerImage. The root
 * is stored twice, as rootView and as container, and a missing image throws a NullPointerException
 * naming that ID.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  private IconFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconFrameBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup. A root that is not a FrameLayout fails with
    // ClassCastException before any ID is checked.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.promoPagerImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new IconFrameBinding((FrameLayout) rootView, container, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

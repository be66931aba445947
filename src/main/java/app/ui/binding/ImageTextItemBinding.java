/*
 * Binds an icon, two text views, a divider and a LinearLayout container found under a root that is
 * kept as a plain View. bind looks up the five ids in order and, when all exist, passes the root
 * through unchanged. The first missing id instead produces a NullPointerException that names it.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ImageTextItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull View divider, @NonNull TextView subtitle,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out with its id for the error below.
    missingId: {
      id = R.id.cart_icon_iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.cart_size_counter_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cart_size_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cart_size_value_tv;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root goes to the constructor exactly as it was given, so getRoot returns the same
      // object that was passed to bind.
      return new ImageTextItemBinding(rootView, icon, title, divider, subtitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the icon and message text view of the basket welcome informer so callers reach them as
 * typed fields. The layout is inflated straight into a given parent, and bind then finds both
 * views under that parent. If either view is absent, bind throws a NullPointerException that names
 * the first id it could not find.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class BasketWelcomeInformerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView messageTv;

  private BasketWelcomeInformerBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketWelcomeInformerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind receives the parent
    // itself, and getRoot later returns that parent rather than a new root.
    inflater.inflate(R.layout.basket_welcome_informer, parent);
    return bind(parent);
  }

  @NonNull
  public static BasketWelcomeInformerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      return new BasketWelcomeInformerBinding(rootView, icon, messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

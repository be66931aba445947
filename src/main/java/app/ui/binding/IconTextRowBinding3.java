/*
 * Binds a LinearLayout root with an ImageView and a TextView found by the ids icon and label,
 * matching its field names. Lookups run icon first, then label; the first one missing stops bind
 * and is named in the NullPointerException message.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.welnonix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding3 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView label;

  /**
   * Private constructor: instances come only from bind, after both children have been found
   * non-null.
   */
  private IconTextRowBinding3(LinearLayout rootView, ImageView icon,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IconTextRowBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconTextRowBinding3((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

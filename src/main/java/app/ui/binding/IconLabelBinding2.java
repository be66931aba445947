/*
 * Binds a LinearLayout root with an icon image and a text label, found by the ids labelIcon and
 * labelText rather than by ids matching the field names. bind checks the icon first, so a layout
 * missing both reports labelIcon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.welnonix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView label;

  private IconLabelBinding2(LinearLayout rootView, ImageView icon,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IconLabelBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.labelIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only with both views found; the LinearLayout cast fails with ClassCastException
      // for any other root type.
      return new IconLabelBinding2((LinearLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

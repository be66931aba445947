/*
 * Binds a LinearLayout row holding a pin icon and a text view to typed fields. bind finds
 * pin_icon, then tvLatNLon, among the root's children. Only when both exist does it build the
 * binding, with the root cast to LinearLayout; otherwise it throws a NullPointerException naming
 * whichever ID was looked up last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class IconTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final MaterialTextView tvLatNLon;

  private IconTextBinding2(@NonNull final LinearLayout rootView, @NonNull final ImageView pinIcon, @NonNull final MaterialTextView tvLatNLon) {
    this.rootView = rootView;
    this.pinIcon = pinIcon;
    this.tvLatNLon = tvLatNLon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static IconTextBinding2 bind(@NonNull final View rootView) {
    int id = R.id.pin_icon;
    final ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
    if (pinIcon != null) {
      id = R.id.tvLatNLon;
      final MaterialTextView tvLatNLon = ViewBindings.findChildViewById(rootView, id);
      if (tvLatNLon != null) {
        return new IconTextBinding2((LinearLayout) rootView, pinIcon, tvLatNLon);
      }
    }
    // Reached on the first null lookup. If tvLatNLon is missing, id was reassigned before that
    // lookup, so the message names tvLatNLon rather than pin_icon.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}

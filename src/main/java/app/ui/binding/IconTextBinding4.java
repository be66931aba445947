/*
 * Binds a LinearLayout row to its ImageView under R.id.option_icon_iv and its MaterialTextView
 * under R.id.option_title_tv. bind checks the icon first, then the title, and builds the binding
 * only when both are present. Otherwise the exception names the first ID that came back null.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class IconTextBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final MaterialTextView textView;

  private IconTextBinding4(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option_icon_iv;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.option_title_tv;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a missing child is
      // reported ahead of a wrong root type.
      return new IconTextBinding4((LinearLayout) rootView, imageIcon, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

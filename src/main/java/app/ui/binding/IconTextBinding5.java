/*
 * Inflates or binds a LinearLayout row holding an ImageView icon and a TextView label, giving
 * typed access to both; inflate funnels into bind so a missing child is reported immediately.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelView;

  private IconTextBinding5(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and attached afterwards, so root is always the row
    // itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding5 bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the label, so a layout missing both reports iconImage.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new IconTextBinding5((LinearLayout) rootView, iconImage, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

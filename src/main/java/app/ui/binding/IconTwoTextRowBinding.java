/*
 * Builds or binds a row rooted at a LinearLayout and exposes an image and two text views. inflate
 * creates icon_two_text_row, optionally adds it to parent, then passes the root to bind. bind
 * looks up the three children in order and throws a NullPointerException that names the first
 * missing id.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTwoTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private IconTwoTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTwoTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // while attachment waits for the next step. parent may be null only when attachToParent is
    // false, because parent.addView would otherwise throw NullPointerException.
    View root = inflater.inflate(R.layout.icon_two_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when attachToParent is true the returned binding's root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static IconTwoTextRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is image, name, price; the first null stops the search and its id goes into the
    // message.
    missingId: {
      id = R.id.recommendedImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recommendedName;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recommendedPrice;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found.
      return new IconTwoTextRowBinding((LinearLayout) rootView, icon, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

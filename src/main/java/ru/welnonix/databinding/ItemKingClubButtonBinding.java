/*
 * Binds the item_king_club_button layout, a LinearLayout with an icon ImageView and title and
 * value TextViews, to typed fields. inflate creates the views and passes the root to bind, which
 * resolves the three children in order and builds the holder only when all are found. A missing
 * child stops binding with an exception naming it.
 */
package ru.welnonix.databinding;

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
import ru.welnonix.R;

public final class ItemKingClubButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Reached only from bind, so every field is set to a found, non-null view.
   */
  private ItemKingClubButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingClubButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingClubButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view itself only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_king_club_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingClubButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go iconImage, titleText, valueText; if titleText and valueText are both absent,
      // only titleText is reported.
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new ItemKingClubButtonBinding((LinearLayout) rootView, iconImage, titleText, valueText);
    }
    // Converts the failing id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

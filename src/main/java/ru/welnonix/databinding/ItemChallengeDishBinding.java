/*
 * Binds a layout to typed fields for a button, a caption text, two images, a title text and the
 * root LinearLayout. The layout it inflates is item_loyalty_good, not one named after the class,
 * so edits to the matching XML must be made there. inflate creates the layout and passes it to
 * bind, which checks five children in order and throws with the first missing id. As with other
 * bindings whose container is the root, container and getRoot return the same view.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemChallengeDishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView challengeGoodImage;

  @NonNull
  public final ImageView challengeImagePlaceholder;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  private ItemChallengeDishBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView captionText, @NonNull ImageView challengeGoodImage,
      @NonNull ImageView challengeImagePlaceholder, @NonNull LinearLayout container,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.captionText = captionText;
    this.challengeGoodImage = challengeGoodImage;
    this.challengeImagePlaceholder = challengeImagePlaceholder;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is item_loyalty_good; the parent supplies layout parameters, and
    // attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_loyalty_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeDishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here use camelCase names such as actionButton. Each is stored in id before its
      // search, so a break reports the first of the five that is absent.
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.challengeGoodImage;
      ImageView challengeGoodImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeGoodImage == null) {
        break missingId;
      }

      id = R.id.challengeImagePlaceholder;
      ImageView challengeImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (challengeImagePlaceholder == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the button, caption and both images are found, and before
      // the title is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and as container, so the two fields refer to one
      // view.
      return new ItemChallengeDishBinding((LinearLayout) rootView, actionButton, captionText,
          challengeGoodImage, challengeImagePlaceholder, container, titleText);
    }
    // id holds the failed lookup's id, and getResourceName turns it into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

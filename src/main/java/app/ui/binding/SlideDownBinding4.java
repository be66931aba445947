/*
 * Binds a slide-down panel layout whose root is a NewSlideDownView, holding an image, a button,
 * title, subtitle, price and description texts, and a divider. bind resolves each id in order and
 * throws a NullPointerException naming the first missing one; otherwise it returns an instance
 * whose fields hold every reference. The root is exposed both through getRoot and through the
 * slideDown field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownBinding4 implements ViewBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The root view itself, not a child; bind gets it by a cast, so it and rootView are the same
   * object.
   */
  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any view class under id divider is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * rootView and slideDown receive two casts of the same view.
   */
  private SlideDownBinding4(@NonNull NewSlideDownView rootView, @NonNull ImageView image,
      @NonNull Button button, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull NewSlideDownView slideDown, @NonNull TextView price,
      @NonNull TextView description, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.slideDown = slideDown;
    this.price = price;
    this.description = description;
    this.divider = divider;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  /**
   * Declared below getRoot; Java does not care about field order, and the constructor always sets
   * it.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public static SlideDownBinding4 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If image, button and title resolve but subtitle is absent, the message names subtitle and
    // the root cast is never reached.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast comes after the subtitle lookup, so a root of another type throws
      // ClassCastException here once image, button, title and subtitle have been found.
      NewSlideDownView slideDown = (NewSlideDownView) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SlideDownBinding4((NewSlideDownView) rootView, image, button, title, subtitle,
          slideDown, price, description, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

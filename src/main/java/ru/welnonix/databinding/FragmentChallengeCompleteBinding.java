/*
 * Holds typed references to the views of the challenge-complete layout, whose root is a
 * FrameLayout. Either inflate overload creates the layout and hands its root to bind. bind looks
 * up seven child views by ID in a fixed order and builds the holder only if every lookup succeeds.
 * The fields are final and set once in the private constructor, so a holder always points into one
 * view tree. A missing view aborts construction with an exception naming that view's resource.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FragmentChallengeCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final NewSlideDownView slideDown;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FragmentChallengeCompleteBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView price,
      @NonNull NewSlideDownView slideDown, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.image = image;
    this.price = price;
    this.slideDown = slideDown;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, because
    // LayoutInflater returns the parent when it attaches. Attaching separately below keeps bind
    // working on the layout's own root, while passing parent still lets the inflater build layout
    // params from it.
    View root = inflater.inflate(R.layout.fragment_challenge_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeCompleteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried. When a lookup fails, the labelled block is left with
    // id still set to that ID, and the code after the block turns it into the error message.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.slideDown;
      NewSlideDownView slideDown = ViewBindings.findChildViewById(rootView, id);
      if (slideDown == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentChallengeCompleteBinding((FrameLayout) rootView, button, description,
          image, price, slideDown, subtitle, title);
    }
    // Example: if button is found but description is not, the break happens while id equals
    // R.id.description, so the message names the description resource and the remaining five
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of a LinearLayout-rooted list item with a badge, a button, an
 * image frame, two images, a progress bar and two texts. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each child by ID in a fixed order and throws on the
 * first one that is absent; otherwise it passes all of them to the private constructor. The
 * binding only holds references, so any text, visibility or progress state lives in the views
 * themselves.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.welnonix.R;

public final class ItemChallengeRecycleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as LinearLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that bind is the only way to build an instance; by the time it runs, bind has
   * checked every argument for null.
   */
  private ItemChallengeRecycleBinding(@NonNull LinearLayout rootView, @NonNull TextView badge, @NonNull Button button, @NonNull FrameLayout imageFrame, @NonNull ImageView leftImage, @NonNull ProgressBar progress, @NonNull ImageView rightImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badge = badge;
    this.button = button;
    this.imageFrame = imageFrame;
    this.leftImage = leftImage;
    this.progress = progress;
    this.rightImage = rightImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater builds no parent-specific layout params for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params for the root. Passing false
    // keeps the returned view the layout root itself rather than the parent, and bind depends on
    // that.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRecycleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID; no view
    // after that one is searched.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemChallengeRecycleBinding((LinearLayout) rootView, badge, button, imageFrame, leftImage, progress, rightImage, subtitleText, titleText);
    }
    // Turns the numeric ID left by the break into its resource name, in the form package:id/name,
    // so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

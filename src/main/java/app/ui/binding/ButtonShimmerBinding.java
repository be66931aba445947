/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout that pairs a ButtonView
 * with two ShimmerFrameLayouts, an image, title and subtitle text, and a badge. The static bind
 * method is the only way to build an instance. It looks up nine required child IDs in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name. Only
 * when all nine are found does it cast the root and call the private constructor, after which
 * callers read the public final fields and getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class ButtonShimmerBinding implements ViewBinding {
  /**
   * The same View that was passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final View overlayView;

  public final ButtonView actionButton;

  public final ShimmerFrameLayout firstShimmer;

  public final ImageView imageView;

  public final ShimmerFrameLayout secondShimmer;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final FrameLayout badgeContainer;

  public final MaterialTextView badgeText;

  private ButtonShimmerBinding(ConstraintLayout rootView, View overlayView, ButtonView actionButton,
      ShimmerFrameLayout firstShimmer, ImageView imageView, ShimmerFrameLayout secondShimmer,
      MaterialTextView titleText, MaterialTextView subtitleText, FrameLayout badgeContainer,
      MaterialTextView badgeText) {
    this.rootView = rootView;
    this.overlayView = overlayView;
    this.actionButton = actionButton;
    this.firstShimmer = firstShimmer;
    this.imageView = imageView;
    this.secondShimmer = secondShimmer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeContainer = badgeContainer;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShimmerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; when a lookup fails and control breaks out of the labeled
    // block, it still names the missing view for the error message.
    int id;
    missingId: {
      id = R.id.overlay_view;
      // findChildViewById searches only below the root's children, so an ID set on the root view
      // itself is not matched, and a root that is not a ViewGroup makes every lookup return null.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_shimmer;
      ShimmerFrameLayout firstShimmer = ViewBindings.findChildViewById(rootView, id);
      if (firstShimmer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_shimmer;
      ShimmerFrameLayout secondShimmer = ViewBindings.findChildViewById(rootView, id);
      if (secondShimmer == null) {
        break missingId;
      }

      id = R.id.button_shimmer_title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.button_shimmer_subtitle_text;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.button_shimmer_badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_text;
      MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      return new ButtonShimmerBinding((ConstraintLayout) rootView, overlayView, actionButton,
          firstShimmer, imageView, secondShimmer, titleText, subtitleText, badgeContainer,
          badgeText);
    }
    // Example: if overlay_view and action_button are found but first_shimmer is not, id still
    // holds R.id.first_shimmer, getResourceName yields a name of the form
    // package:id/first_shimmer, and the message ends with it; the six later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

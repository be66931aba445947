/*
 * Binds a ConstraintLayout card layout with fifteen children: four frames, four images, a nested
 * ConstraintLayout, three dividers, a progress bar, a title text and an action button. bind
 * resolves them one by one in a fixed order, and the private constructor stores them in final
 * fields, so every field is non-null once an instance exists. The first lookup that returns null
 * aborts the whole bind with an exception naming that resource, and no partial binding is
 * returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

/**
 * Constructed only by bind. The root is kept privately and exposed through getRoot.
 */
public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * A ConstraintLayout nested beneath the root and distinct from rootView. It is resolved by its
   * own id, like the other children.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  private ProgressCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView thirdImage,
      @NonNull FrameLayout thirdFrame, @NonNull ImageView fourthImage,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull ProgressBar progressBar,
      @NonNull View thirdDivider, @NonNull FrameLayout fourthFrame, @NonNull TextView titleText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.containerLayout = containerLayout;
    this.thirdImage = thirdImage;
    this.thirdFrame = thirdFrame;
    this.fourthImage = fourthImage;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.progressBar = progressBar;
    this.thirdDivider = thirdDivider;
    this.fourthFrame = fourthFrame;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order first_frame, second_frame, first_image, second_image,
   * container_layout, third_image, third_frame, fourth_image, the three dividers, progress_bar,
   * progress_title_text and progress_action_button. This order decides which id is reported when
   * more than one is missing.
   */
  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.third_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.fourth_frame;
      FrameLayout fourthFrame = ViewBindings.findChildViewById(rootView, id);
      if (fourthFrame == null) {
        break missingId;
      }

      // The title and the action button use progress_-prefixed ids. Renaming them in the layout
      // has to be matched here, or bind fails on these lookups.
      id = R.id.progress_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the lookup order.
      // Several arguments share a type, so swapping two of them here would still compile but would
      // store views in the wrong fields.
      return new ProgressCardBinding((ConstraintLayout) rootView, firstFrame, secondFrame,
          firstImage, secondImage, containerLayout, thirdImage, thirdFrame, fourthImage,
          firstDivider, secondDivider, progressBar, thirdDivider, fourthFrame, titleText,
          actionButton);
    }
    // Reached only through a break. For example, if both progress_bar and third_divider are
    // absent, id holds progress_bar's id, since it was tried first, and the message ends with
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

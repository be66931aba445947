/*
 * Gives typed access to the views of the dialog_challenge_activation layout: an action button, a
 * challenge image with a placeholder image and a group around that placeholder, and title,
 * subtitle and total texts. The inflate methods create the tree and delegate to bind, and bind
 * checks each required id in turn before building the instance. Either every field is filled or
 * bind throws, naming the first id it could not find, so code using the fields needs no null
 * checks.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class DialogChallengeActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView activateChallengeImage;

  @NonNull
  public final ImageView activateChallengePlaceholder;

  /**
   * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
   * so hiding this field can hide several views at once; which views those are is set in the
   * layout.
   */
  @NonNull
  public final Group activateChallengePlaceholderGroup;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  private DialogChallengeActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView activateChallengeImage,
      @NonNull ImageView activateChallengePlaceholder,
      @NonNull Group activateChallengePlaceholderGroup, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.activateChallengeImage = activateChallengeImage;
    this.activateChallengePlaceholder = activateChallengePlaceholder;
    this.activateChallengePlaceholderGroup = activateChallengePlaceholderGroup;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the view joins the parent solely
    // through the explicit addView on the next lines.
    View root = inflater.inflate(R.layout.dialog_challenge_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeActivationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit: any failed lookup jumps past the return to the
    // error code, carrying the id assigned just before it.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activateChallengeImage;
      ImageView activateChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (activateChallengeImage == null) {
        break missingId;
      }

      id = R.id.activateChallengePlaceholder;
      ImageView activateChallengePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (activateChallengePlaceholder == null) {
        break missingId;
      }

      id = R.id.activateChallengePlaceholderGroup;
      Group activateChallengePlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (activateChallengePlaceholderGroup == null) {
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

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // makes this line throw ClassCastException instead of the missing-view error.
      return new DialogChallengeActivationBinding((ConstraintLayout) rootView, actionButton,
          activateChallengeImage, activateChallengePlaceholder, activateChallengePlaceholderGroup,
          subtitleText, titleText, totalText);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

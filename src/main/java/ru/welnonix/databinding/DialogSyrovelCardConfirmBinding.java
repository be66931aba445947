/*
 * Binds the dialog_syrovel_card_confirm layout, rooted in a NewSlideDownView, to a message
 * TextView, two MaterialButtons and a LinearLayout content container. bind finds those four below
 * the root in order and throws on the first absent one. The slide-down view field needs no lookup
 * because it is the root, so getRoot and syrovelConfirmationSlideDownView return the same object.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogSyrovelCardConfirmBinding implements ViewBinding {
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout syrovelConfirmationContent;

  /**
   * Same instance as rootView: bind fills both from casts of one view, so reading either gives the
   * root slide-down view.
   */
  @NonNull
  public final NewSlideDownView syrovelConfirmationSlideDownView;

  private DialogSyrovelCardConfirmBinding(@NonNull NewSlideDownView rootView, @NonNull TextView messageText, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull LinearLayout syrovelConfirmationContent, @NonNull NewSlideDownView syrovelConfirmationSlideDownView) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.syrovelConfirmationContent = syrovelConfirmationContent;
    this.syrovelConfirmationSlideDownView = syrovelConfirmationSlideDownView;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyrovelCardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyrovelCardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_syrovel_card_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyrovelCardConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The primary and secondary buttons must be MaterialButtons; another type under these IDs
      // fails with ClassCastException at the assignment.
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.syrovel_confirmation_content;
      LinearLayout syrovelConfirmationContent = ViewBindings.findChildViewById(rootView, id);
      if (syrovelConfirmationContent == null) {
        break missingId;
      }

      // No lookup here: this view is the root itself, which findChildViewById searches below and
      // so would not return, so rootView is cast and reused instead.
      NewSlideDownView syrovelConfirmationSlideDownView = (NewSlideDownView) rootView;

      // Both the root argument and syrovelConfirmationSlideDownView come from casting the same
      // rootView. A root that is not a NewSlideDownView therefore throws ClassCastException at the
      // first cast, above.
      return new DialogSyrovelCardConfirmBinding((NewSlideDownView) rootView, messageText, primaryButton, secondaryButton, syrovelConfirmationContent, syrovelConfirmationSlideDownView);
    }
    // Reached only after a break, with id on the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

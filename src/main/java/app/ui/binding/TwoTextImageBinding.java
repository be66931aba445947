/*
 * Binds a ConstraintLayout root carrying two text views and an icon. bind finds each beneath the
 * root in turn and returns them together, or throws naming the first id that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class TwoTextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView secondTextView;

  private TwoTextImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstTextView,
      @NonNull ImageView ivIcon, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.ivIcon = ivIcon;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextImageBinding bind(@NonNull View rootView) {
    int id;
    // The order is first text, icon, second text. For example, with ivIcon and secondTextView both
    // absent, the break at ivIcon means only its name appears in the message.
    missingId: {
      id = R.id.firstTextView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a ClassCastException for a wrong root type appears only once
      // all three children exist.
      return new TwoTextImageBinding((ConstraintLayout) rootView, firstTextView, ivIcon,
          secondTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

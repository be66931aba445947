/*
 * Binds a layout with a LinearLayout root and one required text child, found under id text and
 * exposed as messageText. bind throws a NullPointerException naming that id when the child is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.R;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView messageText;

  private LinearTextBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check takes the place of the labelled block; the
    // lookup uses R.id.text although the field is named messageText.
    MaterialTextView messageText = ViewBindings.findChildViewById(rootView, R.id.text);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new LinearTextBinding((LinearLayout) rootView, messageText);
  }
}

/*
 * Holds typed references to the email entry field, error text and submit button of the
 * profile_change_email_popup_fragment layout, whose root is a LinearLayout. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and either returns a
 * filled binding or throws, naming the first id it could not find. A screen can inflate a fresh
 * tree or bind one that already exists, and it gets the same views either way.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;

public final class ProfileChangeEmailPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText currentEmailEditText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final MaterialButton submitButton;

  private ProfileChangeEmailPopupFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText currentEmailEditText, @NonNull TextView errorText, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.currentEmailEditText = currentEmailEditText;
    this.errorText = errorText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileChangeEmailPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileChangeEmailPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and it makes inflate return the
    // new root rather than the parent. Attaching is then done by hand below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_change_email_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileChangeEmailPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding the child that was not
    // found. The checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.current_email_edit_text;
      EditText currentEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailEditText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ProfileChangeEmailPopupFragmentBinding((LinearLayout) rootView, currentEmailEditText, errorText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

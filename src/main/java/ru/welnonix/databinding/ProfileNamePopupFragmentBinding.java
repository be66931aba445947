/*
 * Binds the clear button, hint, name entry field and title of the profile_name_popup_fragment
 * layout under a LinearLayout root. inflate creates the tree and adds it to a parent if asked.
 * bind then resolves the four children in a fixed order. It returns a binding only when all four
 * exist; otherwise it throws with the resource name of the first missing id.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ProfileNamePopupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView title;

  private ProfileNamePopupFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearButton, @NonNull TextView hint, @NonNull EditText nameEditText, @NonNull TextView title) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.hint = hint;
    this.nameEditText = nameEditText;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNamePopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNamePopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view while the parent still shapes its layout
    // params. Adding to the parent happens after, and only on request.
    View root = inflater.inflate(R.layout.profile_name_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNamePopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, which lets the shared throw below report exactly the
    // lookup that failed. For example, if hint is absent, the break happens with id equal to
    // R.id.hint, and name_edit_text and title are never searched.
    missingId: {
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once all four children are found. A different root type
      // surfaces as ClassCastException here.
      return new ProfileNamePopupFragmentBinding((LinearLayout) rootView, clearButton, hint, nameEditText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

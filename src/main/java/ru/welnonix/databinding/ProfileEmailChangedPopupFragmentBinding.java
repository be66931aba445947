/*
 * Binds the title and value text views of the profile_email_changed_popup_fragment layout under a
 * LinearLayout root. inflate builds the tree, adds it to a parent if asked, and passes it to bind.
 * bind resolves title_text and then value_text, and throws a NullPointerException naming the first
 * id it cannot find.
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
import ru.welnonix.R;

public final class ProfileEmailChangedPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private ProfileEmailChangedPopupFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmailChangedPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEmailChangedPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the inflated root and not the parent, while the parent is
    // still used for layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_email_changed_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEmailChangedPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-id error.
      return new ProfileEmailChangedPopupFragmentBinding((LinearLayout) rootView, titleText, valueText);
    }
    // getResourceName gives the full package:type/entry name of the id left from the failed
    // lookup, so the message names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

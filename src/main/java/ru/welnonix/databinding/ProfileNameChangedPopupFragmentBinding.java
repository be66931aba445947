/*
 * Binds the single value_text view of the profile_name_changed_popup_fragment layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which returns a binding or throws with
 * the resource name of the missing id.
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

public final class ProfileNameChangedPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueText;

  private ProfileNameChangedPopupFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNameChangedPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNameChangedPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_name_changed_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNameChangedPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.value_text;
      // findChildViewById searches the root's descendants and not the root itself, so value_text
      // must sit below the root view.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ProfileNameChangedPopupFragmentBinding((LinearLayout) rootView, valueText);
    }
    // Only one lookup can break out of the block, so at this point id is always value_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a message-box layout with a LinearLayout root: two TextViews, a LinearLayout named row,
 * two action Buttons and a cancel Button. inflate creates R.layout.fragment_message_box, and bind
 * resolves the six IDs in the order text1, text2, row, button1, button2, cancelButton. It throws
 * on the first one missing.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentMessageBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * text1, button1 and button2 are resolved through the app's own R class, so they must be IDs
   * declared for this app, not the framework's android.R.id entries of the same name.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button cancelButton;

  private FragmentMessageBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView text1, @NonNull TextView text2, @NonNull LinearLayout row, @NonNull Button button1, @NonNull Button button2, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.row = row;
    this.button1 = button1;
    this.button2 = button2;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. Pass a parent to the three-argument form to get layout params from
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_box, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps the view passed to bind equal to the
      // inflated layout root in both branches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentMessageBoxBinding((LinearLayout) rootView, text1, text2, row, button1, button2, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the fragment_alert_success layout and exposes an icon, a message label and a
 * close image beside a LinearLayout root. Both inflate overloads lead to bind, which checks the
 * three children in order and throws, naming the first one missing, so a built binding holds no
 * null view.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentAlertSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView alertSuccessCloseBtn;

  /**
   * Private, so the only way to get an instance is through bind after all three lookups pass.
   */
  private FragmentAlertSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView rightIcon, @NonNull TextView messageText, @NonNull ImageView alertSuccessCloseBtn) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
    this.alertSuccessCloseBtn = alertSuccessCloseBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_alert_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.alert_success_close_btn;
      ImageView alertSuccessCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertSuccessCloseBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAlertSuccessBinding((LinearLayout) rootView, rightIcon, messageText, alertSuccessCloseBtn);
    }
    // Converts the failing id to its resource name, so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_app_version_available layout: a LinearLayout root holding a Button and an
 * ImageView. Either inflate overload inflates and hands the root to bind, which finds both views
 * and passes them to the private constructor.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class DialogAppVersionAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView btnClose;

  private DialogAppVersionAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppVersionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppVersionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so parent just supplies layout params; the flag below then decides
    // whether to add the view, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_version_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppVersionAvailableBinding bind(@NonNull View rootView) {
    int id;
    // action_button is resolved before btn_close; if both are absent, the exception names
    // action_button only.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // btnClose is typed as ImageView, so a view with this id of another type throws
      // ClassCastException here instead of breaking out to the missing-id error.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Casting the root means this binding only works on a tree whose top view is a LinearLayout.
      return new DialogAppVersionAvailableBinding((LinearLayout) rootView, actionButton, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the fragment_alert_error layout and exposes its two images, two text views and
 * one button beside a LinearLayout root. The inflate overloads lead to bind, which resolves the
 * five children in order and throws, naming the first one that is missing, before any binding is
 * created. A returned binding therefore never holds a null view, and the class sets no text or
 * listener of its own.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class FragmentAlertErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertErrorIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView alertErrorMessageSubtitleTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button buttonView;

  /**
   * Private and called only from bind after every lookup succeeds, so all six final fields are set
   * once and non-null.
   */
  private FragmentAlertErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertErrorIcon, @NonNull TextView subtitleView, @NonNull TextView alertErrorMessageSubtitleTv, @NonNull ImageView imageView, @NonNull Button buttonView) {
    this.rootView = rootView;
    this.alertErrorIcon = alertErrorIcon;
    this.subtitleView = subtitleView;
    this.alertErrorMessageSubtitleTv = alertErrorMessageSubtitleTv;
    this.imageView = imageView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; addView below attaches the
    // view when asked, and then a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alert_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertErrorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id; reaching the return means all
    // five were found.
    missingId: {
      id = R.id.alert_error_icon;
      ImageView alertErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertErrorIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.alert_error_message_subtitle_tv;
      TextView alertErrorMessageSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertErrorMessageSubtitleTv == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.button_view;
      Button buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentAlertErrorBinding((LinearLayout) rootView, alertErrorIcon, subtitleView, alertErrorMessageSubtitleTv, imageView, buttonView);
    }
    // The failing id becomes its resource name, so the message names the absent view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

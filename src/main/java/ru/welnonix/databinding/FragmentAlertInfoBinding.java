/*
 * Inflates or wraps the fragment_alert_info layout and exposes two images and two text views
 * beside a LinearLayout root. The inflate overloads feed bind, which looks the four children up in
 * order and throws, naming the first one that is absent, before the private constructor runs.
 * Callers get only view references; the class fills in no content.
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

public final class FragmentAlertInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertInfoIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView alertInfoMessageSubtitleTv;

  @NonNull
  public final ImageView iconView;

  /**
   * Only bind calls this, after all four lookups succeed, so every final field is non-null.
   */
  private FragmentAlertInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertInfoIcon,
      @NonNull TextView subtitleText, @NonNull TextView alertInfoMessageSubtitleTv,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.alertInfoIcon = alertInfoIcon;
    this.subtitleText = subtitleText;
    this.alertInfoMessageSubtitleTv = alertInfoMessageSubtitleTv;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; addView below attaches the view when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing id to the code after the block.
    missingId: {
      id = R.id.alert_info_icon;
      ImageView alertInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.alert_info_message_subtitle_tv;
      TextView alertInfoMessageSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoMessageSubtitleTv == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentAlertInfoBinding((LinearLayout) rootView, alertInfoIcon, subtitleText,
          alertInfoMessageSubtitleTv, iconView);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_syrovel_bonuses_slider layout, whose root is a NewSlideDownView, to four
 * TextViews, an icon ImageView and a SeekBar. bind searches below the root for the title, icon,
 * subtitle, label, value and seek bar in that order, and throws on the first absent ID. The root
 * itself is never looked up: it is the view passed in, cast to NewSlideDownView.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class DialogSyrovelBonusesSliderBinding implements ViewBinding {
  /**
   * getRoot returns this slide-down view itself, so anything done to the root acts on the
   * slide-down container directly.
   */
  @NonNull
  private final NewSlideDownView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final SeekBar bonusesSeekBarView;

  private DialogSyrovelBonusesSliderBinding(@NonNull NewSlideDownView rootView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView labelText, @NonNull TextView valueText, @NonNull SeekBar bonusesSeekBarView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.bonusesSeekBarView = bonusesSeekBarView;
  }

  @Override
  @NonNull
  public NewSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyrovelBonusesSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so getRoot() is not attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyrovelBonusesSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_syrovel_bonuses_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyrovelBonusesSliderBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so the shared error path below knows which lookup failed.
    // For example, a missing value_text leaves id equal to R.id.value_text after title, icon,
    // subtitle and label were found.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Typed as SeekBar, so a different widget under this ID fails with ClassCastException at the
      // assignment rather than through the missing-view path.
      id = R.id.bonuses_seek_bar_view;
      SeekBar bonusesSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesSeekBarView == null) {
        break missingId;
      }

      return new DialogSyrovelBonusesSliderBinding((NewSlideDownView) rootView, titleText, iconImage, subtitleText, labelText, valueText, bonusesSeekBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

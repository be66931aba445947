/*
 * Binds the popup_sber_syrovel_picker layout to a holder of seven children under a
 * CartSlideDownView root: three text views, an image, a SeekBar and two MaterialButtons. bind
 * checks ids and view types, not the layout's name, so any inflated tree with these ids and a
 * CartSlideDownView root binds. The first id with no matching child ends binding with a
 * NullPointerException that names it.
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
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;
import ru.welnonix.feature.base.CartSlideDownView;

public final class PopupSberSpasiboPickerBinding implements ViewBinding {
  @NonNull
  private final CartSlideDownView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  /**
   * This holder sets no range or listener on the SeekBar; it only exposes the view found under
   * bonuses_slider.
   */
  @NonNull
  public final SeekBar bonusesSlider;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton actionButton;

  private PopupSberSpasiboPickerBinding(@NonNull CartSlideDownView rootView, @NonNull TextView titleText, @NonNull ImageView badgeImage, @NonNull TextView priceText, @NonNull TextView detailText, @NonNull SeekBar bonusesSlider, @NonNull MaterialButton firstButton, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
    this.detailText = detailText;
    this.bonusesSlider = bonusesSlider;
    this.firstButton = firstButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public CartSlideDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSberSpasiboPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSberSpasiboPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. attachToParent true adds it afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_sber_syrovel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSberSpasiboPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null. For example, if only detail_text is
      // missing, the title, badge and price lookups succeed and the error names detail_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.bonuses_slider;
      SeekBar bonusesSlider = ViewBindings.findChildViewById(rootView, id);
      if (bonusesSlider == null) {
        break missingId;
      }

      id = R.id.first_button;
      // The generic lookup result is cast to MaterialButton at this assignment, so a different
      // view class under first_button throws ClassCastException here.
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root cast comes last, after all seven children are found.
      return new PopupSberSpasiboPickerBinding((CartSlideDownView) rootView, titleText, badgeImage, priceText, detailText, bonusesSlider, firstButton, actionButton);
    }
    // id holds the failed lookup, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

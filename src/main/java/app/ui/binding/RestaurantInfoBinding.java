/*
 * Binds a restaurant details layout whose root is a RestaurantInfoSlideDownView. It holds typed
 * references to eleven image buttons, several text and image views, two ButtonView instances and
 * the containers around them. bind looks up twenty-eight children by id in a fixed order and
 * throws a NullPointerException naming the first id not found. The root is not looked up; it is
 * cast and stored twice, as rootView and as slideDown. Once built, an instance only hands out
 * these references and never changes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.RestaurantInfoSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RestaurantInfoBinding implements ViewBinding {
  /**
   * The same object as slideDown; both come from casting the view passed to bind.
   */
  @NonNull
  private final RestaurantInfoSlideDownView rootView;

  /**
   * The eleven buttons are matched by id only, one field per id, and bind requires every one of
   * them to be present.
   */
  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton fourthButton;

  @NonNull
  public final ImageButton fifthButton;

  @NonNull
  public final ImageButton sixthButton;

  @NonNull
  public final ImageButton seventhButton;

  @NonNull
  public final ImageButton eighthButton;

  @NonNull
  public final ImageButton ninthButton;

  @NonNull
  public final ImageButton tenthButton;

  @NonNull
  public final ImageButton eleventhButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final ConstraintLayout infoLayout;

  /**
   * Not found by an id lookup: bind sets it to the root view itself, so changes made through
   * slideDown act on the root.
   */
  @NonNull
  public final RestaurantInfoSlideDownView slideDown;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView websiteText;

  /**
   * Assigned from a generic lookup, so a view of another class under primaryButton fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ButtonView secondaryButton;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final FrameLayout galleryContainer;

  /**
   * Takes thirty references in the same order as the field declarations. Adding a view means
   * adding a field, a parameter, an assignment, a lookup step and an argument in bind's return,
   * each in the matching position.
   */
  private RestaurantInfoBinding(@NonNull RestaurantInfoSlideDownView rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull ImageButton thirdButton, @NonNull ImageButton fourthButton,
      @NonNull ImageButton fifthButton, @NonNull ImageButton sixthButton,
      @NonNull ImageButton seventhButton, @NonNull ImageButton eighthButton,
      @NonNull ImageButton ninthButton, @NonNull ImageButton tenthButton,
      @NonNull ImageButton eleventhButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull AppCompatImageView iconImage,
      @NonNull TextView priceText, @NonNull TextView addressText, @NonNull TextView hoursText,
      @NonNull ConstraintLayout infoLayout, @NonNull RestaurantInfoSlideDownView slideDown,
      @NonNull TextView phoneText, @NonNull TextView websiteText,
      @NonNull ButtonView primaryButton, @NonNull ButtonView secondaryButton,
      @NonNull FrameLayout mapContainer, @NonNull LinearLayout detailsLayout,
      @NonNull ImageView photoImage, @NonNull ImageView logoImage,
      @NonNull LinearLayout galleryLayout, @NonNull FrameLayout galleryContainer) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.priceText = priceText;
    this.addressText = addressText;
    this.hoursText = hoursText;
    this.infoLayout = infoLayout;
    this.slideDown = slideDown;
    this.phoneText = phoneText;
    this.websiteText = websiteText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.mapContainer = mapContainer;
    this.detailsLayout = detailsLayout;
    this.photoImage = photoImage;
    this.logoImage = logoImage;
    this.galleryLayout = galleryLayout;
    this.galleryContainer = galleryContainer;
  }

  @Override
  @NonNull
  public RestaurantInfoSlideDownView getRoot() {
    return rootView;
  }

  /**
   * Each lookup result is assigned to a declared type, so a view found under an id but of the
   * wrong class throws ClassCastException instead of this method's NullPointerException.
   */
  @NonNull
  public static RestaurantInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run from firstButton to galleryContainer. If, say, the first eighteen ids resolve
    // but phoneText does not, id holds R.id.phoneText at the break, the message names it, and no
    // later ids are checked.
    missingId: {
      id = R.id.firstButton;
      ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      ImageButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      ImageButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.fifthButton;
      ImageButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.sixthButton;
      ImageButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.seventhButton;
      ImageButton seventhButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhButton == null) {
        break missingId;
      }

      id = R.id.eighthButton;
      ImageButton eighthButton = ViewBindings.findChildViewById(rootView, id);
      if (eighthButton == null) {
        break missingId;
      }

      id = R.id.ninthButton;
      ImageButton ninthButton = ViewBindings.findChildViewById(rootView, id);
      if (ninthButton == null) {
        break missingId;
      }

      id = R.id.tenthButton;
      ImageButton tenthButton = ViewBindings.findChildViewById(rootView, id);
      if (tenthButton == null) {
        break missingId;
      }

      id = R.id.eleventhButton;
      ImageButton eleventhButton = ViewBindings.findChildViewById(rootView, id);
      if (eleventhButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.hoursText;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // This cast sits mid-sequence, outside the id checks. If the root is not a
      // RestaurantInfoSlideDownView, it throws ClassCastException once the first eighteen lookups
      // succeed, before phoneText is checked.
      RestaurantInfoSlideDownView slideDown = (RestaurantInfoSlideDownView) rootView;

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.websiteText;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.galleryLayout;
      LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.galleryContainer;
      FrameLayout galleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView; both casts give the same object already
      // held in slideDown.
      return new RestaurantInfoBinding((RestaurantInfoSlideDownView) rootView, firstButton,
          secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton,
          eighthButton, ninthButton, tenthButton, eleventhButton, titleText, subtitleText, iconImage,
          priceText, addressText, hoursText, infoLayout, slideDown, phoneText, websiteText,
          primaryButton, secondaryButton, mapContainer, detailsLayout, photoImage, logoImage,
          galleryLayout, galleryContainer);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

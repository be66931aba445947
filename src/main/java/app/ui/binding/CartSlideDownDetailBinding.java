/*
 * Binds eleven required views of a detail panel whose root is a CartSlideDownView: two buttons,
 * six text views, a seek bar, a linear layout and an image. bind looks them up by id one at a time
 * and gives up at the first absent view, throwing with that view's resource name. When all exist
 * it casts the root and passes every view to the private constructor. Several fields take ids with
 * other names, such as firstButton from detailButton, titleText from detailTitle and subtitleText
 * from detailSubtitle, so searching the layout for a field name will not always find its view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.feature.base.CartSlideDownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartSlideDownDetailBinding implements ViewBinding {
  private final CartSlideDownView rootView;

  public final ButtonView firstButton;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final SeekBar seekBar;

  public final MaterialTextView priceText;

  public final MaterialTextView discountText;

  public final MaterialTextView detailText;

  public final LinearLayout infoLayout;

  public final ButtonView actionButton;

  public final ImageView badgeImage;

  public final MaterialTextView footnoteText;

  /**
   * Several parameters share a type (six MaterialTextView, two ButtonView), so a misordered call
   * still compiles; the call in bind must keep exactly this order for each field to get its own
   * view.
   */
  private CartSlideDownDetailBinding(CartSlideDownView rootView,
      ButtonView firstButton, MaterialTextView titleText,
      MaterialTextView subtitleText, SeekBar seekBar,
      MaterialTextView priceText, MaterialTextView discountText,
      MaterialTextView detailText, LinearLayout infoLayout,
      ButtonView actionButton, ImageView badgeImage,
      MaterialTextView footnoteText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.seekBar = seekBar;
    this.priceText = priceText;
    this.discountText = discountText;
    this.detailText = detailText;
    this.infoLayout = infoLayout;
    this.actionButton = actionButton;
    this.badgeImage = badgeImage;
    this.footnoteText = footnoteText;
  }

  @Override
  public CartSlideDownView getRoot() {
    return rootView;
  }

  public static CartSlideDownDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still names the missing view;
      // for example, a layout without seekBar leaves id equal to R.id.seekBar when the message is
      // built.
      id = R.id.detailButton;
      ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailSubtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.priceText;
      MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.discountText;
      MaterialTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.detailText;
      MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      MaterialTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a CartSlideDownView
      // fails here with ClassCastException.
      return new CartSlideDownDetailBinding((CartSlideDownView) rootView, firstButton, titleText,
          subtitleText, seekBar, priceText, discountText, detailText, infoLayout, actionButton,
          badgeImage, footnoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a NewSlideDownView root holding seven text views, a SeekBar, a FrameLayout and an info
 * image. bind performs ten nested lookups, each guarded by the one before, and sets id before each
 * so the single throw at the end names the first missing view. The root is cast only when all ten
 * are found, and the same cast object becomes both rootView and the public slideDownPanel field.
 * There is no inflate method, so callers pass an already inflated root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownPanelBinding implements ViewBinding {
   private final NewSlideDownView rootView;
   public final FrameLayout container;
   public final TextView captionText;
   public final TextView detailText;
   public final ImageView iconImage;
   public final TextView labelText;
   public final TextView hintText;
   /**
    * Refers to the same object as rootView; it is the root itself, not a child found by ID.
    */
   public final NewSlideDownView slideDownPanel;
   public final SeekBar seekBar;
   public final TextView subtitleText;
   public final TextView titleText;
   public final TextView valueText;

   private SlideDownPanelBinding(NewSlideDownView rootView, TextView titleText, TextView subtitleText, TextView detailText, SeekBar seekBar, TextView valueText, TextView labelText, TextView hintText, TextView captionText, FrameLayout container, ImageView iconImage, NewSlideDownView slideDownPanel) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.seekBar = seekBar;
      this.valueText = valueText;
      this.labelText = labelText;
      this.hintText = hintText;
      this.captionText = captionText;
      this.container = container;
      this.iconImage = iconImage;
      this.slideDownPanel = slideDownPanel;
   }

   public static SlideDownPanelBinding bind(View view) {
      int id = R.id.bonusesAmountView;
      // bonusesAmountView fills titleText, bonusesCountView fills subtitleText, bonusesLabelView
      // fills detailText, bonusesSeekBarView fills seekBar and bonusesSliderNextBtnView fills
      // valueText.
      TextView titleText = ViewBindings.findChildViewById(view, R.id.bonusesAmountView);
      if (titleText != null) {
         id = R.id.bonusesCountView;
         TextView subtitleText = ViewBindings.findChildViewById(view, R.id.bonusesCountView);
         if (subtitleText != null) {
            id = R.id.bonusesLabelView;
            TextView detailText = ViewBindings.findChildViewById(view, R.id.bonusesLabelView);
            if (detailText != null) {
               id = R.id.bonusesSeekBarView;
               SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.bonusesSeekBarView);
               if (seekBar != null) {
                  id = R.id.bonusesSliderNextBtnView;
                  // bonusesSliderNextBtnView is assigned as a TextView, so that ID must resolve to
                  // a TextView or a subclass such as Button, otherwise ClassCastException is
                  // thrown.
                  TextView valueText = ViewBindings.findChildViewById(view, R.id.bonusesSliderNextBtnView);
                  if (valueText != null) {
                     id = R.id.cardAmountView;
                     // cardAmountView fills labelText, cardLabelView fills hintText and
                     // cardPickerTitleView fills captionText.
                     TextView labelText = ViewBindings.findChildViewById(view, R.id.cardAmountView);
                     if (labelText != null) {
                        id = R.id.cardLabelView;
                        TextView hintText = ViewBindings.findChildViewById(view, R.id.cardLabelView);
                        if (hintText != null) {
                           id = R.id.cardPickerTitleView;
                           TextView captionText = ViewBindings.findChildViewById(view, R.id.cardPickerTitleView);
                           if (captionText != null) {
                              id = R.id.cart_ts_pay_process_btn;
                              // cart_ts_pay_process_btn must resolve to a FrameLayout or a
                              // subclass, since it is assigned as one.
                              FrameLayout container = ViewBindings.findChildViewById(view, R.id.cart_ts_pay_process_btn);
                              if (container != null) {
                                 id = R.id.infoBtnView;
                                 ImageView iconImage = ViewBindings.findChildViewById(view, R.id.infoBtnView);
                                 if (iconImage != null) {
                                    // Because the cast runs only after all ten lookups, a wrong
                                    // root type shows up as ClassCastException only when every
                                    // child is present.
                                    NewSlideDownView slideDownPanel = (NewSlideDownView)view;
                                    return new SlideDownPanelBinding((NewSlideDownView)view, titleText, subtitleText, detailText, seekBar, valueText, labelText, hintText, captionText, container, iconImage, slideDownPanel);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if bonusesAmountView through cardLabelView are found but cardPickerTitleView is
      // absent, id holds R.id.cardPickerTitleView here and the message ends with that entry name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public NewSlideDownView getRoot() {
      return this.rootView;
   }
}

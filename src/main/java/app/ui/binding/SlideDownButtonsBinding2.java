/*
 * Binds a NewSlideDownView root holding a content ConstraintLayout, two images, two buttons and a
 * title text. bind runs six nested lookups and casts the root partway through, after the first
 * four succeed. The cast object is stored both as rootView and as slideDownPanel. A missing child
 * raises a NullPointerException naming its ID, while a root of the wrong type raises
 * ClassCastException at the cast.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.base.NewSlideDownView;

public final class SlideDownButtonsBinding2 implements ViewBinding {
   private final NewSlideDownView rootView;
   public final ConstraintLayout contentLayout;
   public final ImageView closeImage;
   public final ImageView iconImage;
   public final Button primaryButton;
   public final Button secondaryButton;
   public final TextView messageText;
   /**
    * Always the same object as rootView.
    */
   public final NewSlideDownView slideDownPanel;

   private SlideDownButtonsBinding2(NewSlideDownView rootView, ImageView iconImage, ConstraintLayout contentLayout, ImageView closeImage, Button primaryButton, NewSlideDownView slideDownPanel, TextView messageText, Button secondaryButton) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.contentLayout = contentLayout;
      this.closeImage = closeImage;
      this.primaryButton = primaryButton;
      this.slideDownPanel = slideDownPanel;
      this.messageText = messageText;
      this.secondaryButton = secondaryButton;
   }

   public static SlideDownButtonsBinding2 bind(View view) {
      int id = R.id.close_iv;
      // close_iv fills iconImage while syrovel_confirmation_icon_iv fills closeImage.
      // syrovel_confirmation_no_btn fills primaryButton, syrovel_confirmation_yes_btn fills
      // secondaryButton, and syrovel_confirmation_title_tv fills messageText.
      ImageView iconImage = ViewBindings.findChildViewById(view, R.id.close_iv);
      if (iconImage != null) {
         id = R.id.syrovel_confirmation_content;
         // syrovel_confirmation_content must resolve to a ConstraintLayout, or the assignment
         // throws ClassCastException.
         ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.syrovel_confirmation_content);
         if (contentLayout != null) {
            id = R.id.syrovel_confirmation_icon_iv;
            ImageView closeImage = ViewBindings.findChildViewById(view, R.id.syrovel_confirmation_icon_iv);
            if (closeImage != null) {
               id = R.id.syrovel_confirmation_no_btn;
               Button primaryButton = ViewBindings.findChildViewById(view, R.id.syrovel_confirmation_no_btn);
               if (primaryButton != null) {
                  // The cast runs before the title and yes-button lookups. With a wrong root type,
                  // a missing later child is therefore never reported, because ClassCastException
                  // is thrown first.
                  NewSlideDownView slideDownPanel = (NewSlideDownView)view;
                  id = R.id.syrovel_confirmation_title_tv;
                  TextView messageText = ViewBindings.findChildViewById(view, R.id.syrovel_confirmation_title_tv);
                  if (messageText != null) {
                     id = R.id.syrovel_confirmation_yes_btn;
                     Button secondaryButton = ViewBindings.findChildViewById(view, R.id.syrovel_confirmation_yes_btn);
                     if (secondaryButton != null) {
                        // slideDownPanel is passed twice, once for rootView and once for the
                        // slideDownPanel field.
                        return new SlideDownButtonsBinding2(slideDownPanel, iconImage, contentLayout, closeImage, primaryButton, slideDownPanel, messageText, secondaryButton);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public NewSlideDownView getRoot() {
      return this.rootView;
   }
}

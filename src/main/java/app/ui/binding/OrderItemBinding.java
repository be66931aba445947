/*
 * Wraps an inflated layout whose root is a ConstraintLayout, exposing a FrameLayout, several
 * ImageViews, text views and two inner containers. bind looks up ten child ids in order, casts the
 * root after the third lookup and uses it as contentLayout, and throws a NullPointerException
 * naming the first id it cannot find. The root stored for getRoot and contentLayout are therefore
 * the same view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class OrderItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * FrameLayout under R.id.coupon_container_fl; photoImage below is the ImageView under
    * R.id.coupon_iv.
    */
   @NonNull
   public final FrameLayout imageFrame;

   @NonNull
   public final ImageView photoImage;

   @NonNull
   public final ImageView badgeImage;

   /**
    * Not looked up by id: bind sets it to the root itself, so it is the same object getRoot
    * returns.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Holds R.id.promo_offer_date_tv, while descriptionText holds R.id.promo_offer_title_tv and
    * priceText holds R.id.promo_offer_description_tv; go by the ids in bind when deciding which
    * view to fill.
    */
   @NonNull
   public final MaterialTextView titleText;

   /**
    * Typed as a plain TextView, unlike the MaterialTextView fields, matching the type bind asks
    * for under this id.
    */
   @NonNull
   public final TextView priceText;

   @NonNull
   public final ImageView actionIcon;

   @NonNull
   public final ImageView statusIcon;

   @NonNull
   public final LinearLayout infoLayout;

   @NonNull
   public final MaterialTextView descriptionText;

   @NonNull
   public final ConstraintLayout bottomLayout;

   /**
    * bind passes the root for both rootView and contentLayout. Four parameters are ImageViews and
    * two are ConstraintLayouts besides the root, so bind's argument order must follow this list
    * exactly.
    */
   private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout imageFrame,
       @NonNull ImageView photoImage, @NonNull ImageView badgeImage,
       @NonNull ConstraintLayout contentLayout, @NonNull MaterialTextView titleText,
       @NonNull TextView priceText, @NonNull ImageView actionIcon, @NonNull ImageView statusIcon,
       @NonNull LinearLayout infoLayout, @NonNull MaterialTextView descriptionText,
       @NonNull ConstraintLayout bottomLayout) {
     this.rootView = rootView;
     this.imageFrame = imageFrame;
     this.photoImage = photoImage;
     this.badgeImage = badgeImage;
     this.contentLayout = contentLayout;
     this.titleText = titleText;
     this.priceText = priceText;
     this.actionIcon = actionIcon;
     this.statusIcon = statusIcon;
     this.infoLayout = infoLayout;
     this.descriptionText = descriptionText;
     this.bottomLayout = bottomLayout;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * rootView must be a ConstraintLayout; the cast runs partway through, after three lookups, so a
    * wrong root type stops bind there.
    */
   @NonNull
   public static OrderItemBinding bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     missingId: {
       id = R.id.coupon_container_fl;
       FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
       if (imageFrame == null) {
         break missingId;
       }

       id = R.id.coupon_iv;
       ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
       if (photoImage == null) {
         break missingId;
       }

       id = R.id.promo_offer_arrow_iv;
       ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
       if (badgeImage == null) {
         break missingId;
       }

       // The root stands in as contentLayout; a root of another type throws ClassCastException
       // here, before the remaining seven ids are checked.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       id = R.id.promo_offer_date_tv;
       MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.promo_offer_description_tv;
       TextView priceText = ViewBindings.findChildViewById(rootView, id);
       if (priceText == null) {
         break missingId;
       }

       id = R.id.promo_offer_discount_icon_iv;
       ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
       if (actionIcon == null) {
         break missingId;
       }

       id = R.id.promo_offer_icon_only_in_delivery_iv;
       ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
       if (statusIcon == null) {
         break missingId;
       }

       id = R.id.promo_offer_ll;
       LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
       if (infoLayout == null) {
         break missingId;
       }

       id = R.id.promo_offer_title_tv;
       MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
       if (descriptionText == null) {
         break missingId;
       }

       id = R.id.take_coupon_container_cl;
       ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
       if (bottomLayout == null) {
         break missingId;
       }

       // contentLayout is passed twice, once as the root and once as its own field.
       return new OrderItemBinding(contentLayout, imageFrame, photoImage, badgeImage,
           contentLayout, titleText, priceText, actionIcon, statusIcon, infoLayout,
           descriptionText, bottomLayout);
     }
     // Reached only through a break; id still holds the failed lookup, e.g. R.id.promo_offer_ll
     // when that container is absent.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

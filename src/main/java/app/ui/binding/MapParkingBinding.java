/*
 * Wraps an inflated layout whose root is a LinearLayout, holding typed references to a map
 * container, a tracking view, two ConstraintLayouts and their ImageViews and TextViews, and
 * further text views. bind looks up fourteen child ids in a fixed order and throws a
 * NullPointerException naming the first missing one. The root itself is never looked up: it is
 * cast to LinearLayout partway through and passed both as the binding root and as parkingLayout,
 * so those two refer to the same view.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.feature.common.map.YandexMapContainerWithSwipeIntercept;
import ru.welnonix.feature.common.map.YandexParkingTrackingView;

public final class MapParkingBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Holds the TextView under R.id.address; subtitleText holds R.id.distance, distanceText
    * R.id.schedule and timeText R.id.selectRestaurantAlert, so the ids in bind, not the names,
    * tell what each view shows.
    */
   @NonNull
   public final TextView priceText;

   @NonNull
   public final CardView cardView;

   /**
    * Custom container found under R.id.cart_map_view_container; trackingView below is a separate
    * view found under R.id.mapView.
    */
   @NonNull
   public final YandexMapContainerWithSwipeIntercept mapContainer;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView titleText;

   /**
    * Same object as rootView, set from the cast root in bind rather than from a lookup, so changes
    * made through it affect the whole layout.
    */
   @NonNull
   public final LinearLayout parkingLayout;

   @NonNull
   public final ConstraintLayout footerLayout;

   @NonNull
   public final ImageView footerIcon;

   @NonNull
   public final TextView footerText;

   @NonNull
   public final TextView subtitleText;

   /**
    * Plain View found under R.id.map_touch_blocker.
    */
   @NonNull
   public final View divider;

   @NonNull
   public final YandexParkingTrackingView trackingView;

   @NonNull
   public final TextView distanceText;

   @NonNull
   public final TextView timeText;

   /**
    * bind passes parkingLayout for both rootView and parkingLayout. Many parameters share the
    * TextView or ImageView type, so any reorder here must be mirrored in bind's return or values
    * land in the wrong fields without a compile error.
    */
   private MapParkingBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
       @NonNull CardView cardView, @NonNull YandexMapContainerWithSwipeIntercept mapContainer,
       @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
       @NonNull TextView titleText, @NonNull LinearLayout parkingLayout,
       @NonNull ConstraintLayout footerLayout, @NonNull ImageView footerIcon,
       @NonNull TextView footerText, @NonNull TextView subtitleText, @NonNull View divider,
       @NonNull YandexParkingTrackingView trackingView, @NonNull TextView distanceText,
       @NonNull TextView timeText) {
     this.rootView = rootView;
     this.priceText = priceText;
     this.cardView = cardView;
     this.mapContainer = mapContainer;
     this.contentLayout = contentLayout;
     this.iconImage = iconImage;
     this.titleText = titleText;
     this.parkingLayout = parkingLayout;
     this.footerLayout = footerLayout;
     this.footerIcon = footerIcon;
     this.footerText = footerText;
     this.subtitleText = subtitleText;
     this.divider = divider;
     this.trackingView = trackingView;
     this.distanceText = distanceText;
     this.timeText = timeText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * rootView must be a LinearLayout; the cast runs between lookups, so a wrong root type throws
    * ClassCastException after the first six lookups pass and before the rest run.
    */
   @NonNull
   public static MapParkingBinding bind(@NonNull View rootView) {
     // Stops at the first missing child view and reports its id.
     int id;
     // The block ends in a return, so only a break leads past it, leaving id at the lookup that
     // failed.
     missingId: {
       id = R.id.address;
       TextView priceText = ViewBindings.findChildViewById(rootView, id);
       if (priceText == null) {
         break missingId;
       }

       id = R.id.cart_map_view_card;
       CardView cardView = ViewBindings.findChildViewById(rootView, id);
       if (cardView == null) {
         break missingId;
       }

       id = R.id.cart_map_view_container;
       YandexMapContainerWithSwipeIntercept mapContainer = ViewBindings.findChildViewById(rootView, id);
       if (mapContainer == null) {
         break missingId;
       }

       id = R.id.cart_restaurant_change_btn;
       ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = R.id.cart_restaurant_change_icon;
       ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.cart_restaurant_change_text;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // The root itself serves as parkingLayout, so no id lookup or null check is needed here; a
       // root that is not a LinearLayout throws ClassCastException at this line.
       LinearLayout parkingLayout = (LinearLayout) rootView;

       id = R.id.cart_show_route_btn;
       ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
       if (footerLayout == null) {
         break missingId;
       }

       id = R.id.cart_show_route_icon;
       ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
       if (footerIcon == null) {
         break missingId;
       }

       id = R.id.cart_show_route_text;
       TextView footerText = ViewBindings.findChildViewById(rootView, id);
       if (footerText == null) {
         break missingId;
       }

       id = R.id.distance;
       TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = R.id.map_touch_blocker;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.mapView;
       YandexParkingTrackingView trackingView = ViewBindings.findChildViewById(rootView, id);
       if (trackingView == null) {
         break missingId;
       }

       id = R.id.schedule;
       TextView distanceText = ViewBindings.findChildViewById(rootView, id);
       if (distanceText == null) {
         break missingId;
       }

       id = R.id.selectRestaurantAlert;
       TextView timeText = ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       // parkingLayout appears twice: once as the binding root and once as its own field.
       return new MapParkingBinding(parkingLayout, priceText, cardView, mapContainer,
           contentLayout, iconImage, titleText, parkingLayout, footerLayout, footerIcon,
           footerText, subtitleText, divider, trackingView, distanceText, timeText);
     }
     // id still names the failed lookup here, e.g. R.id.mapView if every earlier view was present
     // but the tracking view was not.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

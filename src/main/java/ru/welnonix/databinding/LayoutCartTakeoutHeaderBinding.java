/*
 * Binds layout_cart_takeout_header, a ConstraintLayout root, to nine children: a
 * YandexParkingTrackingView map, a view named mapTouchBlocker, four TextViews for title, distance,
 * time and price, a YandexMapContainerWithSwipeIntercept, and two LinearLayouts. inflate creates
 * the root, optionally adds it to a parent and calls bind. bind looks the ids up in declaration
 * order and throws NullPointerException for the first one that is absent, so a binding exists only
 * when all nine views were found.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.common.map.YandexMapContainerWithSwipeIntercept;
import ru.welnonix.feature.common.map.YandexParkingTrackingView;

public final class LayoutCartTakeoutHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mapView and mapContainer are separate lookups; bind treats them as unrelated ids and does not
   * check how they are nested.
   */
  @NonNull
  public final YandexParkingTrackingView mapView;

  @NonNull
  public final View mapTouchBlocker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final YandexMapContainerWithSwipeIntercept mapContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  private LayoutCartTakeoutHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull YandexParkingTrackingView mapView, @NonNull View mapTouchBlocker, @NonNull TextView titleText, @NonNull TextView distanceText, @NonNull TextView timeText, @NonNull TextView priceText, @NonNull YandexMapContainerWithSwipeIntercept mapContainer, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.mapTouchBlocker = mapTouchBlocker;
    this.titleText = titleText;
    this.distanceText = distanceText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.mapContainer = mapContainer;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartTakeoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent means no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartTakeoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the inflater returns the new root; addView below attaches it when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_cart_takeout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartTakeoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching; for example, if map_view is found but
    // map_touch_blocker is not, the break leaves id at R.id.map_touch_blocker and the message
    // names it.
    missingId: {
      id = R.id.map_view;
      YandexParkingTrackingView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_touch_blocker;
      View mapTouchBlocker = ViewBindings.findChildViewById(rootView, id);
      if (mapTouchBlocker == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.map_container;
      YandexMapContainerWithSwipeIntercept mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // All nine lookups succeeded; the ConstraintLayout cast throws ClassCastException if the
      // root is any other type.
      return new LayoutCartTakeoutHeaderBinding((ConstraintLayout) rootView, mapView, mapTouchBlocker, titleText, distanceText, timeText, priceText, mapContainer, contentLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

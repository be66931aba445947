/*
 * Binds the map screen layout: a FrameLayout root with a map view, place controls, a content frame
 * and two included sub-layouts whose own bindings are built on the spot. bind walks the ids in a
 * fixed order. Each included view is handed to its binding's bind as soon as it is found, so that
 * nested binding is complete before the next id is searched. The root also serves as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding rather than the raw view found under R.id.clHeaderContainer.
   */
  @NonNull
  public final IncludedHeaderBinding clHeaderContainer;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ButtonView myPlaceButton;

  @NonNull
  public final FrameLayout myPlaceProgress;

  @NonNull
  public final ImageButton myPlaceZoomIn;

  @NonNull
  public final IncludedFooterBinding vfOrderTypeContainer;

  private MapScreenBinding(@NonNull FrameLayout rootView,
      @NonNull IncludedHeaderBinding clHeaderContainer, @NonNull FrameLayout content,
      @NonNull FrameLayout container, @NonNull MapView mapView, @NonNull ButtonView myPlaceButton,
      @NonNull FrameLayout myPlaceProgress, @NonNull ImageButton myPlaceZoomIn,
      @NonNull IncludedFooterBinding vfOrderTypeContainer) {
    this.rootView = rootView;
    this.clHeaderContainer = clHeaderContainer;
    this.content = content;
    this.container = container;
    this.mapView = mapView;
    this.myPlaceButton = myPlaceButton;
    this.myPlaceProgress = myPlaceProgress;
    this.myPlaceZoomIn = myPlaceZoomIn;
    this.vfOrderTypeContainer = vfOrderTypeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clHeaderContainer;
      View clHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderContainer == null) {
        break missingId;
      }
      // The nested bind runs before content is looked up. Any exception it raises leaves this
      // method unchanged, and the remaining lookups never run.
      IncludedHeaderBinding binding_clHeaderContainer = IncludedHeaderBinding.bind(clHeaderContainer);

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // container is the root itself. It is cast rather than searched because the child search
      // skips the root, and a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.myPlaceButton;
      ButtonView myPlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (myPlaceButton == null) {
        break missingId;
      }

      id = R.id.myPlaceProgress;
      FrameLayout myPlaceProgress = ViewBindings.findChildViewById(rootView, id);
      if (myPlaceProgress == null) {
        break missingId;
      }

      id = R.id.myPlaceZoomIn;
      ImageButton myPlaceZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (myPlaceZoomIn == null) {
        break missingId;
      }

      id = R.id.vfOrderTypeContainer;
      View vfOrderTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vfOrderTypeContainer == null) {
        break missingId;
      }
      // The footer is bound only after every other view was found. A missing footer view is
      // therefore reported here before anything inside it is checked.
      IncludedFooterBinding binding_vfOrderTypeContainer = IncludedFooterBinding.bind(vfOrderTypeContainer);

      return new MapScreenBinding((FrameLayout) rootView, binding_clHeaderContainer, content,
          container, mapView, myPlaceButton, myPlaceProgress, myPlaceZoomIn,
          binding_vfOrderTypeContainer);
    }
    // Only ids checked in this method reach this point. Failures inside the nested bindings do
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

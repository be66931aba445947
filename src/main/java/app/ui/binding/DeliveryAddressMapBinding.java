/*
 * Gives typed access to the nine child views of a delivery-address screen whose root must be a
 * ConstraintLayout, including a map view, an address editor view and top, bottom and sheet
 * containers. Callers supply an already inflated view to bind; the class inflates nothing itself.
 * bind resolves each child by id in sequence and stops at the first that is absent, reporting that
 * id's resource name in a NullPointerException. Otherwise it casts the root and passes everything
 * to the private constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.welnonix.feature.delivery.address.edit.popup.EditDeliveryAddressView;

public final class DeliveryAddressMapBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast at the call site; the cast
   * is done once, in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final EditDeliveryAddressView deliveryAddressView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View focusOverlay;

  @NonNull
  public final ImageView imageLocationMarker;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final FrameLayout sheetContent;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Only bind calls this, and only after every lookup has produced a non-null view.
   */
  private DeliveryAddressMapBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton backButton, @NonNull final FrameLayout bottomContainer,
      @NonNull final EditDeliveryAddressView deliveryAddressView,
      @NonNull final View dividerView,
      @NonNull final View focusOverlay, @NonNull final ImageView imageLocationMarker,
      @NonNull final MapView mapView, @NonNull final FrameLayout sheetContent,
      @NonNull final FrameLayout topContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomContainer = bottomContainer;
    this.deliveryAddressView = deliveryAddressView;
    this.dividerView = dividerView;
    this.focusOverlay = focusOverlay;
    this.imageLocationMarker = imageLocationMarker;
    this.mapView = mapView;
    this.sheetContent = sheetContent;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressMapBinding bind(@NonNull final View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Lookups run in the order written here, not the field order, so when several views are absent
    // the exception names the first one in this sequence, for example backButton ahead of mapView.
    missingId: {
      id = R.id.backButton;
      final ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      final FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      final FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.imageLocationMarker;
      final ImageView imageLocationMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageLocationMarker == null) {
        break missingId;
      }

      id = R.id.focusOverlay;
      final View focusOverlay = ViewBindings.findChildViewById(rootView, id);
      if (focusOverlay == null) {
        break missingId;
      }

      id = R.id.deliveryAddressView;
      final EditDeliveryAddressView deliveryAddressView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.sheetContent;
      final FrameLayout sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.mapView;
      final MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root of the wrong type surfaces as
      // a ClassCastException rather than as a missing-view error.
      return new DeliveryAddressMapBinding((ConstraintLayout) rootView, backButton, bottomContainer,
          deliveryAddressView, dividerView, focusOverlay, imageLocationMarker, mapView, sheetContent,
          topContainer);
    }
    // id still holds the value set just before the lookup that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

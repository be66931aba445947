/*
 * Abstract base combining three map callbacks; concrete subclasses must implement the camera-idle,
 * marker-click and info-window-click handlers.
 */
package app.map2;

import com.google.android.gms.maps.GoogleMap;

public abstract class MapListener implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
}

// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the map shown in one map window: camera, map objects, logo, listeners. Camera moves take effect
// at once and are reported to the camera listeners as finished. Positions are projected with Web
// Mercator onto the window, with the camera target at the centre of the focus rect.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;

import java.util.ArrayList;
import java.util.List;

public class Map {

    /**
     * Told when a move made with move(position, animation, callback) is over.
     */
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 21f;
    private static final double TILE_SIZE_DP = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final MapWindow mapWindow;
    private final MapObjectCollection mapObjects;
    private final Logo logo = new Logo();
    private final List<InputListener> inputListeners = new ArrayList<>();
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0.0, 0.0), MIN_ZOOM, 0f, 0f);
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    Map(MapWindow mapWindow) {
        this.mapWindow = mapWindow;
        this.mapObjects = new MapObjectCollection(this, null);
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public Logo getLogo() {
        return logo;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
    }

    public void addInputListener(InputListener inputListener) {
        if (!inputListeners.contains(inputListener)) {
            inputListeners.add(inputListener);
        }
    }

    public void addCameraListener(CameraListener cameraListener) {
        if (!cameraListeners.contains(cameraListener)) {
            cameraListeners.add(cameraListener);
        }
    }

    public void removeCameraListener(CameraListener cameraListener) {
        cameraListeners.remove(cameraListener);
    }

    public void move(CameraPosition cameraPosition) {
        moveCamera(cameraPosition, CameraUpdateReason.APPLICATION, true);
    }

    /**
     * The camera gets to the position at once; the callback, when given, hears that the move
     * completed.
     */
    public void move(CameraPosition cameraPosition, Animation animation, CameraCallback cameraCallback) {
        // The animation argument is ignored: the camera jumps straight to the position and the
        // callback fires at once with true. MapKit instead moves the camera over the animation's
        // duration and calls back when the move ends.
        moveCamera(cameraPosition, CameraUpdateReason.APPLICATION, true);
        if (cameraCallback != null) {
            cameraCallback.onMoveFinished(true);
        }
    }

    public CameraPosition cameraPosition(Geometry geometry) {
        return cameraPosition(geometry.getBoundingBox());
    }

    /**
     * The position that shows the whole box inside the focus rect as large as possible, north up
     * and without tilt. A box of zero size gets the largest zoom.
     */
    public CameraPosition cameraPosition(BoundingBox boundingBox) {
        double west = mercatorX(boundingBox.getSouthWest().getLongitude());
        double east = mercatorX(boundingBox.getNorthEast().getLongitude());
        double north = mercatorY(boundingBox.getNorthEast().getLatitude());
        double south = mercatorY(boundingBox.getSouthWest().getLatitude());
        Point target = new Point(latitude((north + south) / 2), longitude((west + east) / 2));
        double worldSize = TILE_SIZE_DP * density();
        double scale = Math.min(
                focusWidth() / ((east - west) * worldSize),
                focusHeight() / ((south - north) * worldSize));
        float zoom = (float) (Math.log(scale) / Math.log(2.0));
        return new CameraPosition(target, clampZoom(zoom), 0f, 0f);
    }

    /**
     * The ground points under the corners of the window.
     */
    public VisibleRegion getVisibleRegion() {
        float width = mapWindow.width() > 0 ? mapWindow.width() : fallbackWidth();
        float height = mapWindow.height() > 0 ? mapWindow.height() : fallbackHeight();
        // The corners come from a flat projection that leaves out the camera's azimuth and tilt.
        // MapKit's visible region turns and stretches with a rotated or tilted camera, so these
        // corners match it only for a north-up camera without tilt.
        return new VisibleRegion(
                toPoint(0f, 0f),
                toPoint(width, 0f),
                toPoint(0f, height),
                toPoint(width, height));
    }

    void moveCamera(CameraPosition position, CameraUpdateReason reason, boolean finished) {
        cameraPosition = new CameraPosition(
                position.getTarget(), clampZoom(position.getZoom()), position.getAzimuth(), position.getTilt());
        if (finished) {
            mapObjects.onCameraChanged();
        }
        CameraUpdateSource source = reason == CameraUpdateReason.GESTURES
                ? CameraUpdateSource.GESTURES
                : CameraUpdateSource.APPLICATION;
        for (CameraListener cameraListener : new ArrayList<>(cameraListeners)) {
            cameraListener.onCameraPositionChanged(this, cameraPosition, reason, finished);
            cameraListener.onCameraPositionChanged(this, cameraPosition, source, finished);
        }
    }

    /**
     * A tap goes to the map object under it; when none takes it, to the input listeners.
     */
    void tap(float x, float y) {
        Point point = toPoint(x, y);
        float radius = 24f * density();
        if (mapObjects.handleTap(point, new ScreenPoint(x, y), radius)) {
            return;
        }
        for (InputListener inputListener : new ArrayList<>(inputListeners)) {
            inputListener.onMapTap(this, point);
        }
    }

    void longTap(float x, float y) {
        Point point = toPoint(x, y);
        for (InputListener inputListener : new ArrayList<>(inputListeners)) {
            inputListener.onMapLongTap(this, point);
        }
    }

    /**
     * Drags the map by the given pixels: the ground under the finger follows it.
     */
    void scrollBy(float distanceX, float distanceY, boolean finished) {
        ScreenPoint center = focusCenter();
        Point target = toPoint(center.getX() + distanceX, center.getY() + distanceY);
        moveCamera(
                new CameraPosition(target, cameraPosition.getZoom(), cameraPosition.getAzimuth(), cameraPosition.getTilt()),
                CameraUpdateReason.GESTURES,
                finished);
    }

    float density() {
        return mapWindow.density();
    }

    ScreenPoint toScreenPoint(Point point) {
        ScreenPoint center = focusCenter();
        double scale = worldScale();
        double x = center.getX() + (mercatorX(point.getLongitude()) - mercatorX(cameraPosition.getTarget().getLongitude())) * scale;
        double y = center.getY() + (mercatorY(point.getLatitude()) - mercatorY(cameraPosition.getTarget().getLatitude())) * scale;
        return new ScreenPoint((float) x, (float) y);
    }

    Point toPoint(float x, float y) {
        ScreenPoint center = focusCenter();
        double scale = worldScale();
        double mercatorX = mercatorX(cameraPosition.getTarget().getLongitude()) + (x - center.getX()) / scale;
        double mercatorY = mercatorY(cameraPosition.getTarget().getLatitude()) + (y - center.getY()) / scale;
        return new Point(latitude(mercatorY), longitude(mercatorX));
    }

    private double worldScale() {
        return TILE_SIZE_DP * density() * Math.pow(2.0, cameraPosition.getZoom());
    }

    private ScreenPoint focusCenter() {
        ScreenRect focusRect = validFocusRect();
        if (focusRect != null) {
            return new ScreenPoint(
                    (focusRect.getTopLeft().getX() + focusRect.getBottomRight().getX()) / 2f,
                    (focusRect.getTopLeft().getY() + focusRect.getBottomRight().getY()) / 2f);
        }
        float width = mapWindow.width() > 0 ? mapWindow.width() : fallbackWidth();
        float height = mapWindow.height() > 0 ? mapWindow.height() : fallbackHeight();
        return new ScreenPoint(width / 2f, height / 2f);
    }

    private float focusWidth() {
        ScreenRect focusRect = validFocusRect();
        if (focusRect != null) {
            return focusRect.getBottomRight().getX() - focusRect.getTopLeft().getX();
        }
        return mapWindow.width() > 0 ? mapWindow.width() : fallbackWidth();
    }

    private float focusHeight() {
        ScreenRect focusRect = validFocusRect();
        if (focusRect != null) {
            return focusRect.getBottomRight().getY() - focusRect.getTopLeft().getY();
        }
        return mapWindow.height() > 0 ? mapWindow.height() : fallbackHeight();
    }

    private ScreenRect validFocusRect() {
        ScreenRect focusRect = mapWindow.getFocusRect();
        if (focusRect == null
                || focusRect.getBottomRight().getX() <= focusRect.getTopLeft().getX()
                || focusRect.getBottomRight().getY() <= focusRect.getTopLeft().getY()) {
            return null;
        }
        return focusRect;
    }

    /**
     * Before the window is laid out its size is taken as the screen's.
     */
    private float fallbackWidth() {
        return mapWindow.screenWidth();
    }

    private float fallbackHeight() {
        return mapWindow.screenHeight();
    }

    private static float clampZoom(float zoom) {
        if (Float.isNaN(zoom)) {
            return MAX_ZOOM;
        }
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(clamped));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double mercatorX) {
        return mercatorX * 360.0 - 180.0;
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}

// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a group of map objects; objects and nested groups are kept in the order they were added.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polygon;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {

    private final List<MapObject> children = new ArrayList<>();

    MapObjectCollection(Map map, MapObject parent) {
        super(map, parent);
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection(map, this));
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        return add(new ClusterizedPlacemarkCollection(map, this, clusterListener));
    }

    /**
     * A placemark at (0, 0) without an icon; the caller sets both.
     */
    public PlacemarkMapObject addPlacemark() {
        return add(new PlacemarkMapObject(map, this, new Point(0.0, 0.0)));
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
        PlacemarkMapObject placemark = add(new PlacemarkMapObject(map, this, point));
        placemark.setIcon(image);
        return placemark;
    }

    public PlacemarkMapObject addPlacemark(Point point, ViewProvider view) {
        PlacemarkMapObject placemark = add(new PlacemarkMapObject(map, this, point));
        placemark.setView(view, null);
        return placemark;
    }

    public CircleMapObject addCircle(Circle circle) {
        return add(new CircleMapObject(map, this, circle));
    }

    public CircleMapObject addCircle(Circle circle, int strokeColor, float strokeWidth, int fillColor) {
        CircleMapObject circleObject = add(new CircleMapObject(map, this, circle));
        circleObject.setStrokeColor(strokeColor);
        circleObject.setStrokeWidth(strokeWidth);
        circleObject.setFillColor(fillColor);
        return circleObject;
    }

    public PolygonMapObject addPolygon(Polygon polygon) {
        return add(new PolygonMapObject(map, this, polygon));
    }

    /**
     * Removes one object or nested collection of this collection.
     */
    public void remove(MapObject mapObject) {
        children.remove(mapObject);
    }

    /**
     * Removes every object and nested collection of this collection.
     */
    public void clear() {
        children.clear();
    }

    /**
     * Visits every object of this group in the order they were added, going into nested groups.
     */
    public void traverse(MapObjectVisitor visitor) {
        for (MapObject child : new ArrayList<>(children)) {
            if (child instanceof PlacemarkMapObject) {
                visitor.onPlacemarkVisited((PlacemarkMapObject) child);
            } else if (child instanceof PolygonMapObject) {
                visitor.onPolygonVisited((PolygonMapObject) child);
            } else if (child instanceof CircleMapObject) {
                visitor.onCircleVisited((CircleMapObject) child);
            } else if (child instanceof MapObjectCollection) {
                MapObjectCollection collection = (MapObjectCollection) child;
                if (visitor.onCollectionVisitStart(collection)) {
                    collection.traverse(visitor);
                }
                visitor.onCollectionVisitEnd(collection);
            } else if (child instanceof ClusterizedPlacemarkCollection) {
                ClusterizedPlacemarkCollection collection = (ClusterizedPlacemarkCollection) child;
                if (visitor.onClusterizedCollectionVisitStart(collection)) {
                    collection.traverse(visitor);
                }
                visitor.onClusterizedCollectionVisitEnd(collection);
            }
        }
    }

    private <T extends MapObject> T add(T child) {
        children.add(child);
        return child;
    }

    /**
     * The object added last lies on top and is offered the tap first.
     */
    @Override
    boolean handleTap(Point point, ScreenPoint screenPoint, float radius) {
        // Tap order here comes only from the order of addition, since this stub keeps no z-index,
        // unlike MapKit, where a higher z-index puts an object on top for both drawing and taps.
        List<MapObject> snapshot = new ArrayList<>(children);
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            if (snapshot.get(i).handleTap(point, screenPoint, radius)) {
                return true;
            }
        }
        return false;
    }

    @Override
    void onCameraChanged() {
        for (MapObject child : new ArrayList<>(children)) {
            child.onCameraChanged();
        }
    }
}

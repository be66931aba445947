// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// a point on the map with an icon (an image or a view).
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

public class PlacemarkMapObject extends MapObject {

    private Point geometry;
    private ImageProvider icon;
    private ViewProvider view;
    private IconStyle iconStyle;

    PlacemarkMapObject(Map map, MapObject parent, Point geometry) {
        super(map, parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
        this.view = null;
    }

    public void setView(ViewProvider view, IconStyle iconStyle) {
        this.view = view;
        this.iconStyle = iconStyle;
        this.icon = null;
    }

    /**
     * A hit is any tap within the radius of the geometry's screen point, whatever the icon's size
     * or anchor, unlike MapKit, which tests the area of the drawn icon.
     */
    boolean isUnder(ScreenPoint screenPoint, float radius) {
        ScreenPoint own = map.toScreenPoint(geometry);
        float dx = own.getX() - screenPoint.getX();
        float dy = own.getY() - screenPoint.getY();
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    boolean handleTap(Point point, ScreenPoint screenPoint, float radius) {
        return isUnder(screenPoint, radius) && notifyTap(this, point);
    }
}

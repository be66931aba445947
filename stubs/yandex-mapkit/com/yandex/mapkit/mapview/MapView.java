// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the view that shows a map. It is a plain FrameLayout that draws no tiles; it holds the map
// window with the camera, map objects and listeners, and turns touches into map taps and drags.
package com.yandex.mapkit.mapview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {

    private final MapWindow mapWindow = new MapWindow(this);
    private boolean started;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public Map getMap() {
        return mapWindow.getMap();
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mapWindow.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

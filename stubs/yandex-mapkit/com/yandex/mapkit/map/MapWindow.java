// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the window a map is drawn in: its size, focus rect and touch gestures (tap, long tap, drag).
package com.yandex.mapkit.map;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.yandex.mapkit.ScreenRect;

public class MapWindow {

    private final View view;
    private final Map map;
    private ScreenRect focusRect;
    private GestureDetector gestureDetector;
    private boolean dragging;

    public MapWindow(View view) {
        this.view = view;
        this.map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    public int width() {
        return view.getWidth();
    }

    public int height() {
        return view.getHeight();
    }

    public ScreenRect getFocusRect() {
        return focusRect;
    }

    public void setFocusRect(ScreenRect focusRect) {
        this.focusRect = focusRect;
    }

    /**
     * Turns the view's touches into map taps and drags.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            // Only taps, long presses and one-finger drags reach the map in this stub; it has no
            // pinch zoom, double-tap zoom or rotation, which the MapKit map handles itself.
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    map.tap(e.getX(), e.getY());
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    map.longTap(e.getX(), e.getY());
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    dragging = true;
                    map.scrollBy(distanceX, distanceY, false);
                    return true;
                }
            });
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            map.scrollBy(0f, 0f, true);
        }
        return handled;
    }

    float density() {
        return displayMetrics().density;
    }

    float screenWidth() {
        return displayMetrics().widthPixels;
    }

    float screenHeight() {
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        return view.getResources().getDisplayMetrics();
    }
}

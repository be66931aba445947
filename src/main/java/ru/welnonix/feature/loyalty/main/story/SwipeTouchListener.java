/*
 * Turns touch events on a view into four swipe callbacks. onTouch feeds each event to a
 * GestureDetector, and its inner listener sorts each fling by direction and calls onSwipeLeft,
 * onSwipeRight, onSwipeUp or onSwipeDown. Subclasses override the directions they need. Each
 * default returns false, so a swipe nobody handles is reported as not consumed.
 */
package ru.welnonix.feature.loyalty.main.story;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ru.welnonix.common.logging.local.Logger;

public abstract class SwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public boolean onSwipeDown() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeUp() {
        return false;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's verdict; because onDown returns true, the down event is always
        // reported as consumed.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        private SwipeGestureListener() {
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onDown(MotionEvent motionEvent) {
            // Claiming the down event keeps the rest of the gesture coming to this view; without
            // it no fling would be detected.
            return true;
        }

        // A fling counts as a swipe along its dominant axis when both distance and velocity exceed 100.
        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            boolean handled;
            try {
                // Example: a fling from x=50 to x=300 while y moves 20 gives diffX 250 and diffY
                // 20, so it is horizontal. If velocityX also exceeds 100, onSwipeRight is called.
                float diffY = motionEvent2.getY() - motionEvent.getY();
                float diffX = motionEvent2.getX() - motionEvent.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                        if (diffX > 0.0f) {
                            handled = SwipeTouchListener.this.onSwipeRight();
                        } else {
                            handled = SwipeTouchListener.this.onSwipeLeft();
                        }
                        return handled;
                    }
                } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                    // A positive diffY means the finger moved down the screen, since Y grows
                    // downward.
                    if (diffY > 0.0f) {
                        handled = SwipeTouchListener.this.onSwipeDown();
                    } else {
                        handled = SwipeTouchListener.this.onSwipeUp();
                    }
                    return handled;
                }
            } catch (Exception e) {
                // Any exception is logged and the fling is reported as not handled.
                Logger.e(e);
            }
            // Also reached when the dominant axis fails either the distance or the velocity
            // threshold.
            return false;
        }
    }
}

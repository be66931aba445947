// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile), which no registry serves:
// the kind and length of an animated camera move.
package com.yandex.mapkit;

public class Animation {

    public enum Type {
        SMOOTH
    }

    private final Type type;
    private final float duration;

    /**
     * @param duration length of the move in seconds
     */
    public Animation(Type type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public Type getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }
}

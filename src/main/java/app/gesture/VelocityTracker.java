/*
 * Splits each packed Offset position into x and y and feeds them, with the same timestamp, to two
 * independent Tracker1D instances. calculateVelocity passes each tracker the matching component of
 * maximumVelocity and packs the two results into a Velocity. The timestamp and position fields are
 * separate state: addPosition never updates them, and only their setters and reset change them.
 */
package app.gesture;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Velocity;
import androidx.compose.ui.unit.VelocityKt;

public final class VelocityTracker {
    private long timestamp;
    private final Tracker1D xTracker = new Tracker1D(false, null, 3, null);
    private final Tracker1D yTracker = new Tracker1D(false, null, 3, null);
    private long position = Offset.Companion.c();

    public final void addPosition(long timestamp, long position) {
        this.xTracker.addDataPoint(timestamp, Offset.getX_impl(position));
        this.yTracker.addDataPoint(timestamp, Offset.getY_impl(position));
    }

    public final long calculateVelocity(long maximumVelocity) {
        // Both components must be strictly positive; for example, a maximumVelocity of (1000, 0)
        // throws IllegalStateException instead of computing.
        if (Velocity.getX_impl(maximumVelocity) > 0.0f && Velocity.getY_impl(maximumVelocity) > 0.0f) {
            return VelocityKt.Velocity(this.xTracker.calculate(Velocity.getX_impl(maximumVelocity)), this.yTracker.calculate(Velocity.getY_impl(maximumVelocity)));
        }
        throw new IllegalStateException(("maximumVelocity should be a positive value. You specified=" + Velocity.toString_impl(maximumVelocity)).toString());
    }

    public final long getPosition() {
        return this.position;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Clears both trackers and zeroes timestamp, but leaves position at its last set value.
     */
    public final void reset() {
        this.xTracker.resetTracking();
        this.yTracker.resetTracking();
        this.timestamp = 0L;
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

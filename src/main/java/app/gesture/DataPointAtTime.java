/*
 * Mutable pair of a long time and a float sample. equals compares the floats with Float.compare,
 * so NaN equals NaN, while 0.0f and -0.0f differ; hashCode uses the same bits, which keeps it
 * consistent with equals. Because the setters change both fields, an instance altered while in a
 * hash-based collection can no longer be found there.
 */
package app.gesture;

public final class DataPointAtTime {
    private float dataPoint;
    private long time;

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime dataPointAtTime = (DataPointAtTime) other;
        return this.time == dataPointAtTime.time && Float.compare(this.dataPoint, dataPointAtTime.dataPoint) == 0;
    }

    @Override
    public int hashCode() {
        // Combines hashes as time hash times 31 plus float hash; for example, time 1 and 0.0f give
        // 1*31 + 0 = 31.
        return (Long.hashCode(this.time) * 31) + Float.hashCode(this.dataPoint);
    }

    @Override
    public String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ')';
    }

    public final float getDataPoint() {
        return this.dataPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}

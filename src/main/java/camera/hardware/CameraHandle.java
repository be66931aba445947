/*
 * Immutable bundle of an opened legacy android.hardware.Camera with its id, facing and sensor
 * orientation, as built by CameraOpener.
 */
package camera.hardware;

import android.hardware.Camera;

public final class CameraHandle {
    private final Camera camera;
    /**
     * Read only by toString. No getter exposes it.
     */
    private final int cameraId;
    private final CameraFacing facing;
    private final int orientation;

    public CameraHandle(int cameraId, Camera camera, CameraFacing cameraFacing, int orientation) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.facing = cameraFacing;
        this.orientation = orientation;
    }

    public final Camera getCamera() {
        return this.camera;
    }

    public final CameraFacing getFacing() {
        return this.facing;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    @Override
    public String toString() {
        // Diagnostic text of the form "Camera #<id> : <facing>,<orientation>".
        return "Camera #" + this.cameraId + " : " + this.facing + "," + this.orientation;
    }
}

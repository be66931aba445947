/*
 * Opens a legacy camera, either the one with the requested id or, for a negative id, the first
 * back-facing one. When no camera faces back, it falls back to camera 0. It returns a
 * CameraHandle, or null when the device has no cameras or the requested id is out of range.
 */
package camera.hardware;

import android.hardware.Camera;

public abstract class CameraOpener {
    public static final CameraHandle openCamera(int cameraId) {
        Camera camera;
        int numberOfCameras = Camera.getNumberOfCameras();
        // A device with no cameras yields null before any CameraInfo is read.
        if (numberOfCameras == 0) {
            return null;
        }
        // A negative id means no particular camera was asked for, so the method searches for a
        // back-facing one.
        boolean explicitRequest = cameraId >= 0;
        Camera.CameraInfo cameraInfo = null;
        if (explicitRequest) {
            cameraInfo = new Camera.CameraInfo();
            // An out-of-range id leaves cameraInfo unfilled, but the later id check then returns
            // null without reading it.
            if (cameraId < numberOfCameras) {
                Camera.getCameraInfo(cameraId, cameraInfo);
            }
        } else {
            // Look for the first back-facing camera; ends at numberOfCameras when there is none
            int index = 0;
            while (true) {
                if (index >= numberOfCameras) {
                    break;
                }
                Camera.CameraInfo candidateInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, candidateInfo);
                // Maps the platform facing constant through CameraFacing.values(), so the enum
                // order must match the platform's constant values.
                if (CameraFacing.values()[candidateInfo.facing] == CameraFacing.BACK) {
                    cameraInfo = candidateInfo;
                    break;
                }
                index++;
            }
            // cameraId becomes the index of the back camera, or numberOfCameras if none was found.
            // For example, with facings front, back and front, the index is 1.
            cameraId = index;
        }
        // Camera.open exceptions are not caught and propagate to the caller.
        if (cameraId < numberOfCameras) {
            new StringBuilder().append("Opening camera #").append(cameraId);
            camera = Camera.open(cameraId);
        } else if (explicitRequest) {
            new StringBuilder().append("Requested camera does not exist: ").append(cameraId);
            camera = null;
        } else {
            new StringBuilder().append("No camera facing ").append(CameraFacing.BACK).append("; returning camera #0");
            // With no back camera, index equals numberOfCameras, so camera 0 is opened and its own
            // info is read for facing and orientation.
            camera = Camera.open(0);
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, cameraInfo);
        }
        if (camera != null) {
            return new CameraHandle(cameraId, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
        }
        return null;
    }
}

package camera.hardware;

/**
 * The side a camera faces, in the order of Camera.CameraInfo's facing values (0 back, 1 front).
 */
public enum CameraFacing {
    BACK,
    FRONT
}

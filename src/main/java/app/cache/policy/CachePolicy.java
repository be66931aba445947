package app.cache.policy;

/**
 * A runtime permission request: the permissions asked for ({@link #getTags()}), whether all of them
 * or any one must be granted, and which rationales are shown around the system dialog.
 */
public abstract class CachePolicy {

    /**
     * The Android permission names of this request.
     */
    public abstract String[] getTags();

    /**
     * True when every permission must be granted; false when any one is enough.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Whether the regular rationale is shown before asking again, when the system says it should be.
     */
    public boolean isRunning() {
        return false;
    }

    /**
     * Whether a denial offers to open the app settings.
     */
    public boolean isResumed() {
        return true;
    }

    /**
     * Text and buttons of the regular rationale.
     */
    public PermissionRationaleParams getMemoryCache() {
        return PermissionRationaleParams.Companion.getDefault();
    }

    /**
     * Text and buttons of the rationale that leads to the app settings.
     */
    public PermissionRationaleParams getDiskCache() {
        return PermissionRationaleParams.Companion.getDefaultWithConfirm();
    }
}

/*
 * Implements the startup hook by ignoring both the test-mode flag and the application.
 */
package app.debug;

import android.app.Application;

public final class NoOpAppInitializer implements AppInitializer {

    @Override
    public void initialize(boolean isTestMode, Application app) {
        // do nothing
    }

}

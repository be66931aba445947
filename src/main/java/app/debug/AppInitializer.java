/*
 * Declares one startup hook that receives a test-mode flag and the Application.
 */
package app.debug;

import android.app.Application;

public interface AppInitializer {
    void initialize(boolean isTestMode, Application app);
}

/*
 * Contract for in-app message state: a shown flag, per-key shown and click reports, and two Kotlin
 * suspend calls seen from Java with a Continuation.
 */
package inapp.config;

import kotlin.coroutines.Continuation;

public interface InAppRepository {
    boolean isInAppShown();
    void setInAppShown();
    void saveShownInApp(String key);
    void sendInAppClicked(String key);
    void sendInAppShown(String key);
    Object fetchMobileConfig(Continuation continuation);
    Object processEventAndConfig(Continuation continuation);
}

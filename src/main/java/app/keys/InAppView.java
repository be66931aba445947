/*
 * Exposes an in-app view's wrapped model, a way to hide it, and whether it is active.
 */
package app.keys;

import cloud.mindbox.mobile_sdk.inapp.domain.models.InAppTypeWrapper;

public interface InAppView {
    InAppTypeWrapper getWrapper();

    void hide();

    boolean isActive();
}

package app.keys;

import cloud.mindbox.mobile_sdk.inapp.domain.models.j_2;

/**
 * Contract for an in-app view that can be hidden and asked whether it is active.
 */
public interface InAppView {
    j_2 getWrapper();

    void hide();

    boolean isActive();
}

/*
 * Exposes the mobile SDK's in-app message manager through a single accessor.
 */
package app.view.state;

public interface m_2 {

    cloud.mindbox.mobile_sdk.inapp.presentation.InAppMessageManager a();

}

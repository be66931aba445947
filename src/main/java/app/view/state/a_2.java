/*
 * Exposes a gateway manager from the mobile SDK and an m0.a_2 instance through two accessors.
 */
package app.view.state;

public interface a_2 {

    cloud.mindbox.mobile_sdk.managers.GatewayManager d();

    m0.a_2 m();

}

/*
 * Returns the StateRelay made by LocationModule.provideLocationSettings, which takes no arguments,
 * after passing it through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import app.state.bus.StateRelay;

public abstract class StateRelayFactory implements InstanceProvider {

  public static StateRelay provideSessionComponent(LocationModule module) {
    return ProvisionChecks.checkProvidesResult(module.provideLocationSettings());
  }
}

/*
 * Derives ServerType from DebugConfigStorage with ConfigModule.provideServerType; the courier,
 * Trisigma, recommendation and network client factories here take this ServerType type as an
 * input.
 */
package app.di2;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.config.DebugConfigStorage;
import ru.welnonix.data.network.config.ServerType;

public abstract class ServerTypeFactory implements InstanceProvider {

  public static ServerType provideServerType(
      ConfigModule module, DebugConfigStorage dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideServerType(dependency));
  }
}

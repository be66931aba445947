/*
 * Provides DebugConfigStorage from a Context through ConfigModule.provideDebugConfigStorage;
 * ServerTypeFactory, MetricaDebugGateFactory and both network client factories here take this
 * storage type.
 */
package app.di2;

import android.content.Context;

import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.network.config.DebugConfigStorage;

public abstract class DebugConfigStorageFactory implements InstanceProvider {

  public static DebugConfigStorage provideDebugConfigStorage(
      ConfigModule module, Context dependency) {
    return ProvisionChecks.checkProvidesResult(module.provideDebugConfigStorage(dependency));
  }
}

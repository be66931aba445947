/*
 * Builds the debug gate from DebugConfigStorage and AppDataCleaner with
 * ConfigModule.provideClearAppDataUseCase, storage first and cleaner second, and returns the
 * module's result through ProvisionChecks.checkProvidesResult.
 */
package app.di2;

import app.analytics.MetricaDebugGate;
import app.di.provider.InstanceProvider;
import app.di.provider.ProvisionChecks;
import ru.welnonix.data.AppDataCleaner;
import ru.welnonix.data.network.config.DebugConfigStorage;

public abstract class MetricaDebugGateFactory implements InstanceProvider {

    public static MetricaDebugGate provideDebugNetworkComponent(ConfigModule module,
            DebugConfigStorage dependency,
                                                                AppDataCleaner dependency2) {
        return ProvisionChecks.checkProvidesResult(module.provideClearAppDataUseCase(dependency,
                dependency2));
    }
}

package app.di2;

import app.analytics.RemoteConfigStore;
import app.alrino.AlriNoSchedulerImpl;
import repository.ConfigurationRepository2;

public abstract class DiscountProvider implements u3.b_2 {
    /**
     * Builds RemoteConfigStore from the configuration repository and the tech-works scheduler;
     * ReceiptProvider takes it as input.
     */
    public static RemoteConfigStore provideDiscount(ConfigurationModule2 configurationModule, ConfigurationRepository2 configurationRepository, AlriNoSchedulerImpl alriNoSchedulerImpl) {
        return (RemoteConfigStore) u3.e_2.d(configurationModule.provideConfigurationInteractor(configurationRepository, alriNoSchedulerImpl));
    }
}

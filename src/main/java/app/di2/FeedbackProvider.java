/*
 * Supplies a GetSystemTimeUseCase from ConfigurationModule2.provideConfigurationStatusUseCase,
 * given a ConfigurationRepository2.
 */
package app.di2;

import usecase.GetSystemTimeUseCase;
import repository.ConfigurationRepository2;

public abstract class FeedbackProvider implements dagger.internal.Factory {
    public static GetSystemTimeUseCase provideFeedback(ConfigurationModule2 configurationModule, ConfigurationRepository2 configurationRepository) {
        // ConfigurationRepository2 is the type ServerConfigApiProvider builds, and null throws
        // NullPointerException.
        return (GetSystemTimeUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationStatusUseCase(configurationRepository));
    }
}

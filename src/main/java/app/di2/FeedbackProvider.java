package app.di2;

import system.GetSystemTimeUseCase;
import repository.ConfigurationRepository2;

public abstract class FeedbackProvider implements u3.b_2 {
    public static GetSystemTimeUseCase provideFeedback(ConfigurationModule2 configurationModule, ConfigurationRepository2 configurationRepository) {
        // Returns GetSystemTimeUseCase, built by provideConfigurationStatusUseCase from the
        // configuration repository.
        return (GetSystemTimeUseCase) u3.e_2.d(configurationModule.provideConfigurationStatusUseCase(configurationRepository));
    }
}

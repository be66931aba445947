/*
 * Produces a RegisterCardUseCase through PaymentModule2 from the card repository, the auth-token
 * use case and the acquiring-type use case that CartStateProvider builds.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.payment.api.GetAcquiringTypeUseCase;
import app.payment.api.RegisterCardUseCase;
import repository.PaymentCardRepository;

public abstract class BasketSummaryProvider implements InstanceProvider {
    public static RegisterCardUseCase provide(PaymentModule2 module, PaymentCardRepository repository,
            GetAuthTokenUseCase authTokenUseCase, GetAcquiringTypeUseCase acquiringTypeUseCase) {
        // The three collaborators reach the module in declaration order, and its result is checked
        // and then cast before it is returned.
        return (RegisterCardUseCase) Preconditions.checkProvidesResult(
                module.provideCheckCardAvailabilityUseCase(repository, authTokenUseCase, acquiringTypeUseCase));
    }
}

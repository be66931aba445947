/*
 * Yields a GetCardsWithUserDataUseCase that PaymentModule2 assembles from the card repository, an
 * auth-token use case and a cached-user-data use case.
 */
package app.di2;

import auth.GetAuthTokenUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.payment.api.GetCardsWithUserDataUseCase;
import profileusecases.GetCachedUserDataUseCase;
import repository.PaymentCardRepository;

public abstract class BasketTotalsProvider implements InstanceProvider {
    public static GetCardsWithUserDataUseCase provide(PaymentModule2 module, PaymentCardRepository repository,
            GetAuthTokenUseCase authTokenUseCase, GetCachedUserDataUseCase cachedUserDataUseCase) {
        // Every argument is forwarded unchanged, so the only work done here is the
        // checkProvidesResult call and the cast to the return type.
        return (GetCardsWithUserDataUseCase) Preconditions.checkProvidesResult(
                module.provideGetCardsWithUserDataUseCase(repository, authTokenUseCase, cachedUserDataUseCase));
    }
}

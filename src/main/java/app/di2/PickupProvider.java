/*
 * Supplies a CardsObserverUseCase that PaymentModule2 builds from the payment card repository, the
 * profile avatar interactor, the auth token use case and the saved cards use case.
 */
package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.payment.api.CardsObserverUseCase;
import payment.GetSavedCardsUseCase2;
import auth.GetAuthTokenUseCase;
import repository.PaymentCardRepository;

public abstract class PickupProvider implements dagger.internal.Factory {
    public static CardsObserverUseCase providePickup(PaymentModule2 paymentModule, PaymentCardRepository paymentCardRepository, ProfileAvatarInteractor profileAvatarInteractor, GetAuthTokenUseCase getAuthTokenUseCase, GetSavedCardsUseCase2 getSavedCardsUseCase2) {
        // Parameters are passed in the order they arrive, and a null result throws
        // NullPointerException.
        return (CardsObserverUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(paymentModule.provideCardsObserverUseCase(paymentCardRepository, profileAvatarInteractor, getAuthTokenUseCase, getSavedCardsUseCase2));
    }
}

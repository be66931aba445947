/*
 * Builds GetSavedCardsUseCase2 through PaymentModule2, feeding it the card repository and a
 * ProfileAvatarInteractor.
 */
package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import paymentcard.GetSavedCardsUseCase2;
import repository.PaymentCardRepository;

public abstract class BasketStateProvider implements InstanceProvider {
    /**
     * Nothing is kept between calls, so the result comes only from the module.
     */
    public static GetSavedCardsUseCase2 provide(PaymentModule2 module, PaymentCardRepository repository,
            ProfileAvatarInteractor profileAvatarInteractor) {
        return (GetSavedCardsUseCase2) Preconditions.checkProvidesResult(
                module.provideGetSavedCardsUseCase(repository, profileAvatarInteractor));
    }
}

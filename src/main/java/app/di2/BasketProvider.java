/*
 * Supplies a SetCardSelected use case that PaymentModule2 builds from the profile avatar
 * interactor, the payment card repository and a CardConsumer.
 */
package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.cart.domain.CardConsumer;
import payment.SetCardSelected;
import repository.PaymentCardRepository;

public abstract class BasketProvider implements dagger.internal.Factory {
    public static SetCardSelected provideBasket(PaymentModule2 paymentModule, ProfileAvatarInteractor profileAvatarInteractor, PaymentCardRepository paymentCardRepository, CardConsumer cardConsumer) {
        // A null from provideSetCardSelectedUseCase stops injection with NullPointerException.
        return (SetCardSelected) dagger.internal.Preconditions.checkNotNullFromProvides(paymentModule.provideSetCardSelectedUseCase(profileAvatarInteractor, paymentCardRepository, cardConsumer));
    }
}

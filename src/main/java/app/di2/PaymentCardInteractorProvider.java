package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.feature.interactor.AuthSessionInteractor;
import repository.PaymentCardRepository;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;

public abstract class PaymentCardInteractorProvider implements InstanceProvider {
    /**
     * All three collaborators are passed on unchanged, in the module's order. A null module fails
     * with NullPointerException before anything is built.
     */
    public static PaymentCardInteractor provide(PaymentModule2 module, PaymentCardRepository repository,
            ProfileAvatarInteractor profileAvatarInteractor, AuthSessionInteractor authSessionInteractor) {
        return (PaymentCardInteractor) Preconditions.checkProvidesResult(
                module.providePaymentCardInteractor(repository, profileAvatarInteractor, authSessionInteractor));
    }
}

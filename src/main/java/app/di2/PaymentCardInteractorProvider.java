package app.di2;

import app.analytics.ProfileAvatarInteractor;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.feature.interactor.AuthSessionInteractor;
import app.payment.api.GetAcquiringTypeUseCase;
import repository.PaymentCardRepository;
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor;

public abstract class PaymentCardInteractorProvider implements InstanceProvider {
    /**
     * All four collaborators are passed on unchanged, in the module's order. A null module fails
     * with NullPointerException before anything is built.
     */
    public static PaymentCardInteractor provide(PaymentModule2 module, PaymentCardRepository repository,
            ProfileAvatarInteractor profileAvatarInteractor, AuthSessionInteractor authSessionInteractor,
            GetAcquiringTypeUseCase getAcquiringTypeUseCase) {
        return (PaymentCardInteractor) Preconditions.checkProvidesResult(
                module.providePaymentCardInteractor(repository, profileAvatarInteractor, authSessionInteractor,
                        getAcquiringTypeUseCase));
    }
}

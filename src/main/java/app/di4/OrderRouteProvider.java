/*
 * Builds a SavedCardsLoader from a saved-cards use case, a BankCardMapper and a CardsLoader
 * through PaymentUseCaseModule, then returns it after Preconditions.checkProvidesResult.
 */
package app.di4;

import app.cart.domain.BankCardMapper;
import app.cart.domain.CardsLoader;
import app.cart.domain.SavedCardsLoader;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import app.payment.GetSavedCardsUseCase2;

public abstract class OrderRouteProvider implements InstanceProvider {

    @SuppressWarnings("UnnecessaryLocalVariable")
    public static SavedCardsLoader provideOrderRoute(
            final PaymentUseCaseModule useCaseModule,
            final GetSavedCardsUseCase2 cardsInteractor,
            final BankCardMapper cardLookup,
            final CardsLoader cardLoader) {

        // cardLookup is the type OrderLookupProvider returns, so that mapper exists before this
        // call. The local only splits construction from the check.
        final SavedCardsLoader useCase = useCaseModule.provideCreateCardPaymentMethodDtosUseCase(
                cardsInteractor,
                cardLookup,
                cardLoader);
        return Preconditions.checkProvidesResult(useCase);
    }
}

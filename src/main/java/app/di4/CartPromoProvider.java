/*
 * Combines the cart interactor with an already-built CheckPriceForCartUseCase into a
 * CheckPriceForCartAsyncUseCase through CheckPriceForCartUseCaseModule and returns the checked
 * result.
 */
package app.di4;

import app.checkout.CheckPriceForCartAsyncUseCase;
import app.checkout.CheckPriceForCartUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import ru.welnonix.domain.interactor.cart.CartInteractor;

public abstract class CartPromoProvider implements InstanceProvider {

    public static CheckPriceForCartAsyncUseCase provideCartPromo(
            final CheckPriceForCartUseCaseModule useCaseModule,
            final CartInteractor cartInteractor,
            final CheckPriceForCartUseCase checkPriceUseCase) {
        // checkPriceUseCase is the type CartCheckoutProvider returns, so its whole input chain is
        // resolved first.
        return Preconditions.checkProvidesResult(useCaseModule.provideCartPriceCheckUseCase(cartInteractor, checkPriceUseCase));
    }
}

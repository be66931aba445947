/*
 * Assembles the CheckPriceForCartUseCase by forwarding eight collaborators to
 * CheckPriceForCartUseCaseModule.provideCheckPriceForCartUseCase and returning the result after
 * Preconditions.checkProvidesResult. The method adds no logic of its own; the module does all the
 * construction. Several inputs are the types sibling providers return: CartTaxProvider builds the
 * payment bundle, CartSummaryProvider the order bundle and CartDiscountProvider the error handler.
 * Each of those has to exist before this call, and CartPromoProvider in turn takes this result.
 */
package app.di4;

import auth.GetAuthTokenUseCase;
import app.callbacks2.CartPriceResponseHandler;
import app.cart.storage.CartService;
import app.checkout.CheckPriceForCartUseCase;
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase;
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase;
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartErrorUseCase;
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartFinalizationUseCase;
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartSubscriptionUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CartCheckoutProvider implements InstanceProvider {

    public static CheckPriceForCartUseCase provideCartCheckout(
            final CheckPriceForCartUseCaseModule useCaseModule,
            final GetOrderRequestPaymentBundleUseCase paymentBundle,
            final GetOrderRequestBundleUseCase orderBundle,
            final CartService cartService,
            final GetAuthTokenUseCase authToken,
            final HandleCheckPriceForCartSubscriptionUseCase subscriptionHandler,
            final CartPriceResponseHandler responseHandler,
            final HandleCheckPriceForCartErrorUseCase errorHandler,
            final HandleCheckPriceForCartFinalizationUseCase finalizationHandler) {

        // The arguments reach the module in the order they arrive here. Whatever
        // checkProvidesResult returns is what the caller receives.
        return Preconditions.checkProvidesResult(useCaseModule.provideCheckPriceForCartUseCase(
                paymentBundle,
                orderBundle,
                cartService,
                authToken,
                subscriptionHandler,
                responseHandler,
                errorHandler,
                finalizationHandler
        ));
    }
}

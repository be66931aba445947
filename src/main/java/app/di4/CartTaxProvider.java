/*
 * Builds the GetOrderRequestPaymentBundleUseCase from a payment method provider, the cart cost
 * source and the extra payment bundle, forwarding them to CheckPriceForCartUseCaseModule and
 * returning the checked result.
 */
package app.di4;

import app.cart.command.GetCartCostUseCase;
import app.cart.domain.PaymentMethodProvider;
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleExtraUseCase;
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CartTaxProvider implements InstanceProvider {

    public static GetOrderRequestPaymentBundleUseCase provideCartTax(
            final CheckPriceForCartUseCaseModule useCaseModule,
            final PaymentMethodProvider paymentProvider,
            final GetCartCostUseCase costSource,
            final GetOrderRequestPaymentBundleExtraUseCase extraSource) {

        // extraSource is the type CartDeliveryProvider returns, and this result is
        // CartCheckoutProvider's payment bundle. Resolution therefore runs from delivery, to this
        // provider, to checkout.
        return Preconditions.checkProvidesResult(useCaseModule.provideOrderRequestPaymentBundleUseCase(
                paymentProvider,
                costSource,
                extraSource
        ));
    }
}

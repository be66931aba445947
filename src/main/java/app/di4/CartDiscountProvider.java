/*
 * Builds the HandleCheckPriceForCartErrorUseCase from an order-status updater, a cart change
 * listener and a VoidAction, delegating construction to CheckPriceForCartUseCaseModule and
 * returning the checked result.
 */
package app.di4;

import callbacks.CartChangeListener;
import app.callbacks2.VoidAction;
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartErrorUseCase;
import ru.welnonix.domain.use_case.cartV2.UpdateOrderCheckStatusUseCase;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class CartDiscountProvider implements InstanceProvider {

    public static HandleCheckPriceForCartErrorUseCase provideCartDiscount(
            final CheckPriceForCartUseCaseModule useCaseModule,
            final UpdateOrderCheckStatusUseCase statusUpdater,
            final CartChangeListener cartListener,
            final VoidAction totalsNotifier) {

        // totalsNotifier is a VoidAction, the type CartTotalsProvider returns.
        // CartCheckoutProvider takes this result as its error handler.
        return Preconditions.checkProvidesResult(useCaseModule.provideHandleCheckPriceForCartErrorUseCase(
                statusUpdater,
                cartListener,
                totalsNotifier
        ));
    }
}

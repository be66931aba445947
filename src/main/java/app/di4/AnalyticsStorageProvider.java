/*
 * Builds a SimpleAction by passing the analytics storage interactor and an ItemsProvider to
 * CheckoutUseCaseModule.provideSendCorrectedOrderUpsalesUseCase, then returns the module's result
 * after Preconditions.checkProvidesResult.
 */
package app.di4;

import app.callbacks2.ItemsProvider;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;
import functional.callbacks.SimpleAction;
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor;

/**
 * The class is abstract and holds one static factory, so callers invoke provideAnalyticsStorage
 * directly and never create an instance.
 */
public abstract class AnalyticsStorageProvider implements InstanceProvider {

    public static SimpleAction provideAnalyticsStorage(final CheckoutUseCaseModule useCaseModule,
                                                       final AnalyticsStorageInteractor analyticsStorage,
                                                       final ItemsProvider itemsProvider) {
        // The ItemsProvider is the type MenuStoreProvider returns, so that instance has to be
        // built before this call.
        return Preconditions.checkProvidesResult(useCaseModule.provideSendCorrectedOrderUpsalesUseCase(analyticsStorage, itemsProvider));
    }
}

/*
 * Produces LorleBexInteractor, which LorleBexModule returns when given the
 * LorleBexRemoteDataSource and the AuthSessionInteractor.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import ru.welnonix.data.network.source.LorleBexRemoteDataSource;
import ru.welnonix.domain.interactor.LorleBexInteractor;

public abstract class ProvideLorleBexModule implements dagger.internal.Factory {
    public static LorleBexInteractor provideLorleBexInteractor(LorleBexModule lorleBexModule, LorleBexRemoteDataSource lorleBexRemoteDataSource, AuthSessionInteractor authSessionInteractor) {
        // The inputs are passed in received order. The module's result must be non-null, or
        // checkNotNullFromProvides throws NullPointerException.
        return (LorleBexInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(lorleBexModule.provideLorleBexInteractor(lorleBexRemoteDataSource, authSessionInteractor));
    }
}

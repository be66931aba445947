/*
 * Wraps OrevoApi into OrevoLinkSource through provideOrevoRemoteDataSource.
 */
package app.di2;

import ru.welnonix.data.network.source.OrevoLinkSource;
import app.network.api.OrevoApi;

public abstract class ReceiptSourceProvider implements dagger.internal.Factory {

    public static OrevoLinkSource provideReceiptSource(OrevoModule module, OrevoApi p1) {
        // A null return raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOrevoRemoteDataSource(p1));
    }
}

package app.di2;

import ru.welnonix.data.network.source.OrevoLinkSource;
import app.network.api.OrevoApi;

public abstract class ReceiptSourceProvider implements u3.b_2 {

    /**
     * Wraps OrevoApi via provideOrevoRemoteDataSource into OrevoLinkSource.
     */
    public static OrevoLinkSource provideReceiptSource(OrevoModule module, OrevoApi p1) {
        return u3.e_2.d(module.provideOrevoRemoteDataSource(p1));
    }
}

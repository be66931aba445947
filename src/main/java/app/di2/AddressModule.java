/*
 * Builds the suggestions repository by handing the remote address source to AddressFactory. If the
 * factory yields null, it fails with a NullPointerException instead of returning null.
 */
package app.di2;

import repository.SuggestionsRepository;
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource;

public abstract class AddressModule implements dagger.internal.Factory {
    public static SuggestionsRepository provideAddress(AddressFactory addressFactory, YandexAddressRemoteDataSource yandexAddressRemoteDataSource) {
        return (SuggestionsRepository) dagger.internal.Preconditions.checkNotNullFromProvides(addressFactory.createSuggestionsRepository(yandexAddressRemoteDataSource));
    }
}

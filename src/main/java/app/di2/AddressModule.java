package app.di2;

import repository.SuggestionsRepository;
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource;

public abstract class AddressModule implements u3.b_2 {
    /**
     * AddressSuggestionModule and ReceiptDetailsModule both take the resulting suggestions
     * repository.
     */
    public static SuggestionsRepository provideAddress(AddressFactory addressFactory, YandexAddressRemoteDataSource yandexAddressRemoteDataSource) {
        return (SuggestionsRepository) u3.e_2.d(addressFactory.createSuggestionsRepository(yandexAddressRemoteDataSource));
    }
}

/*
 * Assembles the delivery address suggestion interactor from the suggestions repository, location
 * interactor, suggestions mapper and auth session interactor, all passed in order to
 * AddressFactory.
 */
package app.di2;

import app.feature.interactor.AuthSessionInteractor;
import repository.LocationInteractor;
import repository.SuggestionsRepository;
import ru.welnonix.data.network.mapper.SuggestionsMapper;
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor;

public abstract class AddressSuggestionModule implements dagger.internal.Factory {
    /**
     * The factory result goes through checkNotNullFromProvides, which throws NullPointerException
     * when given null, so the returned interactor is never null.
     */
    public static DeliveryAddressSuggestionInteractor provideAddressSuggestionInteractor(AddressFactory addressFactory, SuggestionsRepository suggestionsRepository, LocationInteractor locationInteractor, SuggestionsMapper suggestionsMapper, AuthSessionInteractor authSessionInteractor) {
        return (DeliveryAddressSuggestionInteractor) dagger.internal.Preconditions.checkNotNullFromProvides(addressFactory.createDeliveryAddressSuggestionInteractor(suggestionsRepository, locationInteractor, suggestionsMapper, authSessionInteractor));
    }
}

/*
 * Builds LoadServiceKeyUseCase through AddressFactory from the suggestions repository, which
 * AddressModule provides, and the user authorization check. A null result throws
 * NullPointerException.
 */
package app.di2;

import auth.IsUserAuthorizedUseCase;
import usecase.LoadServiceKeyUseCase;
import repository.SuggestionsRepository;

public abstract class ReceiptDetailsModule implements dagger.internal.Factory {
    public static LoadServiceKeyUseCase provideReceiptDetails(AddressFactory addressFactory, SuggestionsRepository suggestionsRepository, IsUserAuthorizedUseCase isUserAuthorizedUseCase) {
        return (LoadServiceKeyUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(addressFactory.createLoadServiceKeyUseCase(suggestionsRepository, isUserAuthorizedUseCase));
    }
}

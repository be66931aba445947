package app.di2;

import auth.IsUserAuthorizedUseCase;
import features.LoadServiceKeyUseCase;
import repository.SuggestionsRepository;

public abstract class ReceiptDetailsModule implements u3.b_2 {
    /**
     * Shares the suggestions repository from AddressModule with the delivery address suggestion
     * interactor.
     */
    public static LoadServiceKeyUseCase provideReceiptDetails(AddressFactory addressFactory, SuggestionsRepository suggestionsRepository, IsUserAuthorizedUseCase isUserAuthorizedUseCase) {
        return (LoadServiceKeyUseCase) u3.e_2.d(addressFactory.createLoadServiceKeyUseCase(suggestionsRepository, isUserAuthorizedUseCase));
    }
}

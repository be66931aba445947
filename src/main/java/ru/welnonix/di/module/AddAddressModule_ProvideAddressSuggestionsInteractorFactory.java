/*
 * Produces a DeliveryAddressSuggestionInteractor by obtaining a DaDataSuggestionsRepository from
 * its provider and handing it to the module's provideAddressSuggestionsInteractor, with a null
 * check on the result. The factory holds no state beyond the module and that one provider.
 */
package ru.welnonix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.welnonix.data.repository.delivery.DaDataSuggestionsRepository;
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor;

public final class AddAddressModule_ProvideAddressSuggestionsInteractorFactory implements Factory<DeliveryAddressSuggestionInteractor>
{
    private final AddAddressModule module;

    private final Provider<DaDataSuggestionsRepository> suggestionsRepositoryProvider;

    public AddAddressModule_ProvideAddressSuggestionsInteractorFactory(AddAddressModule module,
                                                                       Provider<DaDataSuggestionsRepository> suggestionsRepositoryProvider)
    {
        this.module = module;
        this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
    }

    @Override
    public DeliveryAddressSuggestionInteractor get()
    {
        // The repository is fetched fresh from the provider on each call; if that provider throws,
        // the module method is never reached and nothing is returned.
        return Preconditions.checkNotNull(module.provideAddressSuggestionsInteractor(suggestionsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeliveryAddressSuggestionInteractor> create(AddAddressModule module,
                                                                      Provider<DaDataSuggestionsRepository> suggestionsRepositoryProvider)
    {
        return new AddAddressModule_ProvideAddressSuggestionsInteractorFactory(module, suggestionsRepositoryProvider);
    }
}

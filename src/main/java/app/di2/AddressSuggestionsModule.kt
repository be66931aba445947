/*
 * Builds the address-suggestion objects for the app-wide Hilt component. A remote data source
 * feeds one SuggestionsRepository, and both the delivery-address interactor and SuggestionsLoader
 * read from it. Only the repository is scoped. The interactor, loader and mapper are built fresh
 * for each injection, but all of them reach the same repository instance.
 */
package app.di2

import usecase.LoadServiceKeyUseCase
import auth.IsUserAuthorizedUseCase
import app.bridge.SuggestionsLoader
import repository.LocationInteractor
import repository.SuggestionsRepository
import app.feature.interactor.AuthSessionInteractor
import ru.welnonix.data.network.mapper.SuggestionsMapper
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource
import ru.welnonix.data.repository.repository_impl.SuggestionsRepositoryImpl
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AddressSuggestionsModule {

    /**
     * No return type is declared, so the binding key is the concrete
     * DeliveryAddressSuggestionInteractor, not an interface. Each injection gets a new interactor
     * with its own mapper from provideSuggestionsMapper.
     */
    @Provides
    fun provideDeliveryAddressSuggestionInteractor(
        suggestionsRepository: SuggestionsRepository,
        locationInteractor: LocationInteractor,
        suggestionsMapper: SuggestionsMapper,
        authSessionInteractor: AuthSessionInteractor
    ) = DeliveryAddressSuggestionInteractor(
        suggestionsRepository,
        locationInteractor,
        suggestionsMapper,
        authSessionInteractor
    )

    @Provides
    fun provideGetSuggestionsUseCase(
        suggestionsRepository: SuggestionsRepository,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    ): LoadServiceKeyUseCase {
        return SuggestionsLoader(suggestionsRepository, isUserAuthorizedUseCase)
    }


    @Provides
    fun provideSuggestionsMapper(
    ): SuggestionsMapper {
        return SuggestionsMapper()
    }

    /**
     * Singleton scope keeps one repository, and the remote data source it captured, for the
     * component's whole life.
     */
    @Provides
    @Singleton
    fun provideSuggestionsRepository(
        yandexAddressRemoteDataSource: YandexAddressRemoteDataSource,
    ): SuggestionsRepository {
        return SuggestionsRepositoryImpl(yandexAddressRemoteDataSource)
    }

}

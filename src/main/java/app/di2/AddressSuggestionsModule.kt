package app.di2

import app.address.LoadServiceKeyUseCase
import auth.IsUserAuthorizedUseCase
import app.bridge.SuggestionsLoader
import app.domain.LocationInteractor
import app.domain.SuggestionsRepository
import app.feature.interactor.AuthSessionInteractor
import ru.welnonix.data.network.mapper.SuggestionsMapper
import ru.welnonix.data.network.source.YandexAddressRemoteDataSource
import ru.welnonix.data.repository.repository_impl.SuggestionsRepositoryImpl
import ru.welnonix.domain.interactor.address.DeliveryAddressSuggestionInteractor

/**
 * The interactor and the loader both go through the same SuggestionsRepository binding.
 */
class AddressSuggestionsModule {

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

    fun provideGetSuggestionsUseCase(
        suggestionsRepository: SuggestionsRepository,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
    ): LoadServiceKeyUseCase {
        return SuggestionsLoader(suggestionsRepository, isUserAuthorizedUseCase)
    }


    fun provideSuggestionsMapper(
    ): SuggestionsMapper {
        return SuggestionsMapper()
    }

    fun provideSuggestionsRepository(
        yandexAddressRemoteDataSource: YandexAddressRemoteDataSource,
    ): SuggestionsRepository {
        // The only SuggestionsRepository binding, backed by YandexAddressRemoteDataSource.
        return SuggestionsRepositoryImpl(yandexAddressRemoteDataSource)
    }

}

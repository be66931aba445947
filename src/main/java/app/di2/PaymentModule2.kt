/*
 * Wires payment cards and payment settings into the app-wide Hilt component. Card data flows from
 * CardApi, built on NetworkClient, through a singleton PaymentCardsRemoteDataSource and a
 * DAO-backed local source into PaymentCardRepositoryImpl, which most card use cases take. A second
 * chain runs from the TaldaVelHelper dynamic feature through TaldaVelRepositoryImpl and
 * PaymentSettings into SamsungPayStatusObserver. Only the remote data source is scoped, so every
 * other binding, the card repository included, is built anew for each injection.
 */
package app.di2

import android.content.Context
import app.address.PaymentDao
import app.analytics.ProfileAvatarInteractor
import auth.GetAuthTokenUseCase
import app.cart.domain.CardConsumer
import app.cart.domain.PaymentMethodConsumer
import app.cart.domain.PaymentMethodProvider
import repository.ConfigurationRepository2
import repository.PaymentCardRepository
import repository.PaymentRepository
import app.feature.interactor.AuthSessionInteractor
import app.install.DynamicFeature
import app.lifecycle2.SamsungPayStatusObserver
import app.network.api.CardApi
import app.network2.NetworkClient
import app.payment.usecase.AcquiringTypeResolver
import app.payment.usecase.CardLastPayedDateUpdater
import app.payment.usecase.CardRegistrationUseCase
import app.payment.usecase.CardUnregistrator
import app.payment.usecase.RegisteredCardUseCase
import app.payment.usecase.SavedCardsSyncUseCase
import app.payment.usecase.SelectedCardLastPayedUpdater
import app.payment.api.CardsObserverUseCase
import app.payment.api.GetAcquiringTypeUseCase
import app.payment.usecase.api.GetSavedCardsUseCase2
import app.payment.api.GetCardsWithUserDataUseCase
import app.payment.api.RegisterCardUseCase
import app.payment.api.SelectPaymentMethodUseCase
import app.payment.api.SelectedCardLastPayedDateUseCase
import app.payment.api.SetCardLastPayedDateUseCase
import ru.welnonix.domain.use_case.payment.SetCardSelected
import samsungpay.PaymentSettings
import samsungpay.SamsungPayManager
import profileusecases.GetCachedUserDataUseCase
import ru.welnonix.data.network.source.PaymentCardsRemoteDataSource
import ru.welnonix.data.repository.repository_impl.PaymentCardRepositoryImpl
import ru.welnonix.data.repository.repository_impl.TaldaVelRepositoryImpl
import ru.welnonix.data.room_db.db_access.data_source.PaymentCardsLocalDataSource
import ru.welnonix.domain.interactor.payment.PaymentCardInteractor
import ru.welnonix.domain.use_case.payment.impl.GetSavedCardsUseCase
import ru.welnonix.domain.use_case.payment.impl.SetCardSelectedUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.welnonix.common.taldavel.TaldaVelHelper

@Module
@InstallIn(SingletonComponent::class)
class PaymentModule2 {

    /**
     * End of the settings chain. PaymentSettings comes from providePaymentStatusInteractor, and
     * the context is the application one.
     */
    @Provides
    fun providePaymentStatusReceiver(
        paymentStatusInteractor: PaymentSettings,
        @ApplicationContext context: Context,
    ): SamsungPayStatusObserver {
        return SamsungPayStatusObserver(paymentStatusInteractor, context)
    }

    /**
     * Unscoped: each consumer gets its own repository with a fresh local data source, but all of
     * them share the single remote data source. State held inside a repository object is not
     * shared between consumers.
     */
    @Provides
    fun providePaymentCardRepository(
        paymentCardsRemoteDataSource: PaymentCardsRemoteDataSource,
        paymentCardsLocalDataSource: PaymentCardsLocalDataSource
    ): PaymentCardRepository = PaymentCardRepositoryImpl(paymentCardsRemoteDataSource, paymentCardsLocalDataSource)

    @Provides
    fun providePaymentCardsLocalDataSource(
        dao: PaymentDao
    ) = PaymentCardsLocalDataSource(dao)

    /**
     * Fully qualified because javax.inject.Singleton is not imported here. The scope keeps one
     * remote source, and with it one CardApi, for every card repository.
     */
    @Provides
    @javax.inject.Singleton
    fun providePaymentCardsRemoteDataSource(
        api: CardApi
    ) = PaymentCardsRemoteDataSource(api)

    /**
     * The constructor takes the context first, the reverse of the parameter order here.
     */
    @Provides
    fun providePaymentCardsHandler(
        paymentCardInteractor: PaymentCardInteractor,
        @ApplicationContext context: Context
    ) = SamsungPayManager(context, paymentCardInteractor)

    /**
     * The DynamicFeature comes from provideTaldaVelHelper, which builds a new helper for each
     * injection, so each PaymentRepository holds its own.
     */
    @Provides
    fun providePaymentRepository(
        @ApplicationContext context: Context,
        taldaVelHelper: DynamicFeature
    ) : PaymentRepository = TaldaVelRepositoryImpl(context, taldaVelHelper)

    @Provides
    fun providePaymentStatusInteractor(
        paymentRepository: PaymentRepository
    ) = PaymentSettings(paymentRepository)

    /**
     * The first parameter is the PaymentCardRepository binding above. The acquiring type comes
     * from AcquiringTypeResolver.
     */
    @Provides
    fun providePaymentCardInteractor(
        sberbankRepository: PaymentCardRepository,
        userInteractor: ProfileAvatarInteractor,
        authSessionInteractor: AuthSessionInteractor,
        getAcquiringTypeUseCase: GetAcquiringTypeUseCase
    ) = PaymentCardInteractor(
            sberbankRepository,
            userInteractor,
            authSessionInteractor,
            getAcquiringTypeUseCase
        )

    /**
     * SelectPaymentMethodUseCase is served by CardUnregistrator. It receives both the
     * PaymentMethodProvider and PaymentMethodConsumer bindings.
     */
    @Provides
    fun provideSelectPaymentMethodUseCase(
        getAuthTokenUseCase: GetAuthTokenUseCase,
        paymentCardRepository: PaymentCardRepository,
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
        setSelectedPaymentMethodDtoUseCase: PaymentMethodConsumer
    ): SelectPaymentMethodUseCase {
        return CardUnregistrator(
            getAuthTokenUseCase,
            paymentCardRepository,
            getSelectedPaymentMethodDtoUseCase,
            setSelectedPaymentMethodDtoUseCase
        )
    }

    @Provides
    fun provideGetAcquiringTypeUseCase(
        configurationRepository: ConfigurationRepository2
    ) : GetAcquiringTypeUseCase {
        return AcquiringTypeResolver(configurationRepository)
    }

    /**
     * GetSavedCardsUseCase2 is served by GetSavedCardsUseCase, which SavedCardsSyncUseCase
     * receives through provideCardsObserverUseCase.
     */
    @Provides
    fun provideGetSavedCardsUseCase(
        paymentCardRepository: PaymentCardRepository,
        userInteractor: ProfileAvatarInteractor
    ): GetSavedCardsUseCase2 {
        return GetSavedCardsUseCase(paymentCardRepository, userInteractor)
    }

    @Provides
    fun provideGetCardsWithUserDataUseCase(
        paymentCardRepository: PaymentCardRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getCachedUserDataUseCase: GetCachedUserDataUseCase
    ): GetCardsWithUserDataUseCase {
        return RegisteredCardUseCase(paymentCardRepository, getAuthTokenUseCase, getCachedUserDataUseCase)
    }

    /**
     * Each injection calls create again. The singleton remote data source keeps the instance it
     * received when it was built.
     */
    @Provides
    fun providePaymentCardsApi(
        networkClient: NetworkClient
    ): CardApi = networkClient.retrofit.create(CardApi::class.java)

    /**
     * Binds RegisterCardUseCase to CardRegistrationUseCase. It uses the same
     * GetAcquiringTypeUseCase binding as PaymentCardInteractor, though each gets its own resolver
     * instance.
     */
    @Provides
    fun provideCheckCardAvailabilityUseCase(
        paymentCardRepository: PaymentCardRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getAcquiringTypeUseCase: GetAcquiringTypeUseCase
    ): RegisterCardUseCase {
        return CardRegistrationUseCase(paymentCardRepository, getAuthTokenUseCase, getAcquiringTypeUseCase)
    }

    @Provides
    fun provideSetCardLastPayedDateUseCase(
        paymentCardRepository: PaymentCardRepository,
        getCachedUserDataUseCase: GetCachedUserDataUseCase,
    ): SetCardLastPayedDateUseCase {
        return CardLastPayedDateUpdater(
            paymentCardRepository,
            getCachedUserDataUseCase
        )
    }

    /**
     * CardConsumer ties this use case to a binding from the cart domain package.
     */
    @Provides
    fun provideSetCardSelectedUseCase(
        userInteractor: ProfileAvatarInteractor,
        paymentCardRepository: PaymentCardRepository,
        setCachedCartCardSelectedUseCase: CardConsumer
    ): SetCardSelected {
        return SetCardSelectedUseCase(
            userInteractor,
            paymentCardRepository,
            setCachedCartCardSelectedUseCase
        )
    }

    /**
     * Takes the SetCardLastPayedDateUseCase bound above, so selected-card updates go through
     * CardLastPayedDateUpdater.
     */
    @Provides
    fun provideSelectedCardLastPayedDateUseCase(
        getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider,
        setCardLastPayedDateUseCase: SetCardLastPayedDateUseCase,
    ): SelectedCardLastPayedDateUseCase {
        return SelectedCardLastPayedUpdater(
            getSelectedPaymentMethodDtoUseCase,
            setCardLastPayedDateUseCase
        )
    }

    /**
     * Combines the card repository, user data, auth token and the saved-cards use case into
     * SavedCardsSyncUseCase.
     */
    @Provides
    fun provideCardsObserverUseCase(
        repository: PaymentCardRepository,
        userInteractor: ProfileAvatarInteractor,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getSavedCardsUseCase: GetSavedCardsUseCase2
    ): CardsObserverUseCase {
        return SavedCardsSyncUseCase(repository, userInteractor, getAuthTokenUseCase, getSavedCardsUseCase)
    }

    /**
     * Unscoped, so every PaymentRepository built gets a new helper.
     */
    @Provides
    fun provideTaldaVelHelper(): DynamicFeature = TaldaVelHelper()
}

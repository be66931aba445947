/*
 * Builds the SBP bank stack around one SbpRepository. The repository is the only @Singleton here.
 * It combines SbpRemoteDataSource over SbpApi with SbpBankStore over BankListStore, and every use
 * case built on the repository, plus SbpBankListLoader, receives that same instance. The other
 * providers build on it: the bank list use case feeds the availability check, DeviceUtils feeds
 * the bank app checker that the filtered list uses, and the loader is wrapped as
 * LoadSbpBanksUseCase.
 */
package app.di2

import app.analytics.SbpBankListLoader
import app.db.menu.BankListStore
import app.feature.interactor.AuthSessionInteractor
import app.menu.dao.SbpBankStore
import app.network.api.SbpApi
import app.network2.NetworkClient
import app.alrino.AlriNoSchedulerImpl
import ru.welnonix.domain.use_case.sbp.FilteredSbpBanksUseCase
import usecase.GetSbpBanksUseCase
import usecase.GetSelectedSbpBankUseCase
import usecase.IsSbpAvailableUseCase
import usecase.IsSbpBankAppInstalledUseCase
import usecase.LoadSbpBanksUseCase
import usecase.SbpSettingsUseCase
import sbp.SbpAvailabilityUseCase
import sbp.SbpBankAppChecker
import sbp.SbpBankListUseCase
import sbp.SbpBankSelector
import sbp.SbpInitCompletable
import sbp.SelectedSbpBankProvider
import sbp.SaveSelectedSbpBankUseCase
import sbp.SelectedSbpBankSaver
import ru.welnonix.util.DeviceUtils
import ru.welnonix.data.network.source.SbpRemoteDataSource
import ru.welnonix.data.repository.repository_impl.SbpRepositoryImpl
import ru.welnonix.domain.use_case.sbp.impl.GetFilteredSbpBanksUseCase
import repository.SbpRepository
import app.cart.domain.PaymentMethodSingleResolver
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SbpModule {

    @Provides
    fun provideSbpInteractor(
        sbpRepository: SbpRepository,
        authSessionInteractor: AuthSessionInteractor,
        alriNoInteractor: AlriNoSchedulerImpl,
    ): SbpBankListLoader {
        // Gets the singleton repository, AuthSessionInteractor and AlriNoSchedulerImpl, which is
        // injected as the concrete class rather than through an interface.
        return SbpBankListLoader(
            sbpRepository = sbpRepository,
            authSessionInteractor = authSessionInteractor,
            alriNoInteractor = alriNoInteractor,
        )
    }

    @Provides
    internal fun provideSbpLocalDataSource(dao: BankListStore): SbpBankStore {
        // internal makes the function visible only inside its Kotlin module, and Dagger still uses
        // it as a binding.
        return SbpBankStore(sbpBanksDao = dao)
    }

    @Provides
    fun provideSbpRemoteDataSource(
        sbpApi: SbpApi
    ): SbpRemoteDataSource {
        return SbpRemoteDataSource(sbpApi = sbpApi)
    }

    @Provides
    @Singleton
    internal fun provideSbpRepository(
        sbpRemoteDataSource: SbpRemoteDataSource,
        sbpLocalDataSource: SbpBankStore,
    ): SbpRepository {
        // Because of @Singleton, the data sources taken at first creation stay in use for the life
        // of the app, even though their own providers are unscoped.
        return SbpRepositoryImpl(
            sbpRemoteDataSource = sbpRemoteDataSource,
            sbpLocalDataSource = sbpLocalDataSource,
        )
    }

    @Provides
    fun provideFilteredSbpBanksUseCase(
        sbpRepository: SbpRepository,
        isSbpBankAppInstalledUseCase: IsSbpBankAppInstalledUseCase,
    ): FilteredSbpBanksUseCase {
        return GetFilteredSbpBanksUseCase(
            sbpRepository = sbpRepository,
            isSbpBankAppInstalledUseCase = isSbpBankAppInstalledUseCase,
        )
    }

    @Provides
    fun provideGetSbpBanksUseCase(
        sbpRepository: SbpRepository
    ): GetSbpBanksUseCase {
        return SbpBankListUseCase(
            sbpRepository = sbpRepository
        )
    }

    @Provides
    fun provideSbpStatusUseCase(
        sbpRepository: SbpRepository
    ): GetSelectedSbpBankUseCase {
        return SelectedSbpBankProvider(
            sbpRepository = sbpRepository,
        )
    }

    @Provides
    fun provideSbpPaymentMethodUseCase(
        getSbpBanksUseCase: GetSbpBanksUseCase,
        isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver,
    ): IsSbpAvailableUseCase {
        // Availability combines the bank list use case with PaymentMethodSingleResolver, which is
        // passed as isPaymentMethodAvailableInSelectedRestaurantUseCase.
        return SbpAvailabilityUseCase(
            getSbpBanksUseCase = getSbpBanksUseCase,
            isPaymentMethodAvailableInSelectedRestaurantUseCase = isPaymentMethodAvailableInSelectedRestaurantUseCase
        )
    }

    @Provides
    fun provideIsSbpBankAppInstalledUseCase(
        deviceInfoProvider: DeviceUtils
    ): IsSbpBankAppInstalledUseCase {
        // DeviceUtils comes from DeviceInfoModule, and GetFilteredSbpBanksUseCase above consumes
        // this checker.
        return SbpBankAppChecker(
            deviceInfoProvider = deviceInfoProvider,
        )
    }

    @Provides
    fun provideSbpBankSelectionUseCase(
        sbpInteractor: SbpBankListLoader,
    ): LoadSbpBanksUseCase {
        // Wraps the unscoped SbpBankListLoader, so each LoadSbpBanksUseCase holds its own loader
        // around the shared repository.
        return SbpInitCompletable(
            sbpInteractor = sbpInteractor,
        )
    }

    @Provides
    fun provideSbpApi(
        networkClient: NetworkClient,
    ): SbpApi {
        return networkClient.apiFactory().create(SbpApi::class.java)
    }

    @Provides
    fun provideSbpSettingsUseCase(
        sbpRepository: SbpRepository,
    ): SbpSettingsUseCase {
        return SbpBankSelector(
            sbpRepository = sbpRepository,
        )
    }

    @Provides
    fun provideSaveSelectedSbpBankUseCase(impl: SelectedSbpBankSaver): SaveSelectedSbpBankUseCase = impl
}

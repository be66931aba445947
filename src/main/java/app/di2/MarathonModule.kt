/*
 * Wires the marathon feature into the app-wide Hilt graph. MarathonApi is created from
 * NetworkClient, wrapped in MarathonSource and held by one @Singleton MarathonRepository, which
 * the stream, join, submit, task-action, reset and participation use cases all take. Several of
 * those use cases also take GetAuthTokenUseCase. The banner-state use case combines three
 * dependency-free banner mappers, and ObserveMarathonStateUseCaseImpl joins it with two repository
 * streams. RequestRequiredMarathonFeatureDataUseCase combines the availability check, the auth
 * check and two request use cases, and it is exposed both under its own type and as
 * CompletableSupplierFour.
 */
package app.di2

import app.analytics.RemoteConfigStore
import app.feature.interactor.UserFeatureInteractor2
import app.marathon.domain.CompletableSupplier
import app.marathon.domain.CompletableSupplierFive
import app.marathon.domain.CompletableSupplierFour
import app.marathon.domain.CompletableSupplierThree
import app.marathon.domain.CompletableSupplierTwo
import app.marathon.domain.MarathonBannerAction
import app.marathon.domain.MarathonBannerByDateAction
import app.marathon.domain.MarathonBannerInfoAction
import app.marathon.domain.MarathonJoinAction
import app.marathon.domain.MarathonTaskAction
import app.marathon.domain.MarathonTaskActionCompletable
import app.marathon.domain.ObservableSupplierThree
import app.marathon.domain.ObservableSupplierTwo
import app.marathon.domain.SingleSupplier
import app.marathon.usecase.ApplyMarathonTaskAction
import app.marathon.usecase.JoinMarathon
import app.marathon.usecase.MarathonAvailabilityCheck
import app.marathon.usecase.MarathonBannerStateMapper
import app.marathon.usecase.MarathonBannerStream
import app.marathon.usecase.MarathonTasksStream
import app.marathon.usecase.ObserveMarathonStateUseCaseImpl
import app.marathon.usecase.ResetMarathon
import app.marathon.usecase.StartMarathonParticipation
import app.marathon.usecase.SubmitMarathonParticipation
import app.network.api.MarathonApi
import app.network2.NetworkClient
import ru.welnonix.data.network.source.MarathonSource
import ru.welnonix.data.repository.repository_impl.MarathonRepositoryImpl
import ru.welnonix.domain.use_case.marathon.impl.GetMarathonBannerStateUseCase
import ru.welnonix.domain.use_case.marathon.impl.GetMarathonFinishBannerStateUseCase
import ru.welnonix.domain.use_case.marathon.impl.GetMarathonInProgressBannerStateUseCase
import ru.welnonix.domain.use_case.marathon.impl.GetMarathonTaskNavigationTypeUseCase
import ru.welnonix.domain.use_case.marathon.impl.RequestRequiredMarathonFeatureDataUseCase
import repository.MarathonRepository
import marathon.ObserveMarathonBannerStateUseCase
import ordertype.GetCurrentOrderTypeUseCase
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import dagger.Module
import javax.inject.Singleton
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class MarathonModule {

    /**
     * CompletableSupplier is bound to ResetMarathon, built over the shared repository.
     */
    @Provides
    fun provideMarathonStatusUseCase(
        marathonRepository: MarathonRepository
    ): CompletableSupplier =
        ResetMarathon(marathonRepository)

    /**
     * Composes the three banner mappers bound just below. They are passed by position, in finish,
     * in-progress, start order.
     */
    @Provides
    fun provideGetMarathonBannerStateUseCase(
        getMarathonFinishBannerStateUseCase: MarathonBannerByDateAction,
        getMarathonInProgressBannerStateUseCase: MarathonBannerInfoAction,
        getMarathonStartBannerStateUseCase: MarathonBannerAction
    ): MarathonJoinAction =
        GetMarathonBannerStateUseCase(
            getMarathonFinishBannerStateUseCase,
            getMarathonInProgressBannerStateUseCase,
            getMarathonStartBannerStateUseCase
        )

    /**
     * Each banner mapper is built with no arguments, so a fresh instance is created on every
     * injection.
     */
    @Provides
    fun provideGetMarathonFinishBannerStateUseCase(): MarathonBannerByDateAction =
        GetMarathonFinishBannerStateUseCase()

    @Provides
    fun provideGetMarathonInProgressBannerStateUseCase(): MarathonBannerInfoAction =
        GetMarathonInProgressBannerStateUseCase()

    /**
     * The start-state binding is served by MarathonBannerStateMapper.
     */
    @Provides
    fun provideGetMarathonStartBannerStateUseCase(): MarathonBannerAction =
        MarathonBannerStateMapper()

    /**
     * Task navigation type is built from the task-done action bound further down and from the
     * current order type.
     */
    @Provides
    fun provideGetMarathonTaskNavigationTypeUseCase(
        setMarathonTaskDoneUseCase: MarathonTaskActionCompletable,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase
    ): MarathonTaskAction = GetMarathonTaskNavigationTypeUseCase(
        setMarathonTaskDoneUseCase,
        getCurrentOrderTypeUseCase
    )

    /**
     * SingleSupplier is bound to MarathonAvailabilityCheck, which reads user features and remote
     * config. The required-data use case consumes it.
     */
    @Provides
    fun provideIsMarathonFeatureAvailableUseCase(
        userFeatureInteractor: UserFeatureInteractor2,
        configurationInteractor: RemoteConfigStore
    ): SingleSupplier =
        MarathonAvailabilityCheck(
            userFeatureInteractor,
            configurationInteractor
        )

    /**
     * Same creation pattern as the other api bindings. It is unscoped, so create runs on each
     * injection.
     */
    @Provides
    fun provideMarathonApi(networkClient: NetworkClient): MarathonApi =
        networkClient.apiFactory().create(MarathonApi::class.java)

    @Provides
    fun provideMarathonRemoteDataSource(
        marathonApi: MarathonApi
    ): MarathonSource =
        MarathonSource(marathonApi)

    @Provides
    @Singleton
    fun provideMarathonRepository(
        marathonRemoteDataSource: MarathonSource
    ): MarathonRepository =
        MarathonRepositoryImpl(marathonRemoteDataSource)

    /**
     * Joins the marathon-info and participation streams with the banner-state use case. All three
     * are passed by position.
     */
    @Provides
    fun provideObserveMarathonStateUseCase(
        observeMarathonInfoUseCase: ObservableSupplierTwo,
        observeParticipationInfoUseCase: ObservableSupplierThree,
        getMarathonBannerStateUseCase: MarathonJoinAction
    ): ObserveMarathonBannerStateUseCase =
        ObserveMarathonStateUseCaseImpl(
            observeMarathonInfoUseCase,
            observeParticipationInfoUseCase,
            getMarathonBannerStateUseCase
        )

    /**
     * ObservableSupplierTwo is bound to MarathonTasksStream over the shared repository.
     */
    @Provides
    fun provideObserveMarathonInfoUseCase(
        marathonRepository: MarathonRepository
    ): ObservableSupplierTwo =
        MarathonTasksStream(marathonRepository)

    /**
     * ObservableSupplierThree is bound to MarathonBannerStream over the shared repository.
     */
    @Provides
    fun provideObserveParticipationInfoUseCase(
        marathonRepository: MarathonRepository
    ): ObservableSupplierThree =
        MarathonBannerStream(marathonRepository)

    /**
     * CompletableSupplierTwo is bound to JoinMarathon, given the repository and the auth-token
     * source. The required-data use case receives it as requestMarathonInfoUseCase.
     */
    @Provides
    fun provideRequestMarathonInfoUseCase(
        marathonRepository: MarathonRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): CompletableSupplierTwo =
        JoinMarathon(marathonRepository, getAuthTokenUseCase)

    /**
     * CompletableSupplierThree is bound to SubmitMarathonParticipation. It is injected both into
     * the required-data use case and into StartMarathonParticipation.
     */
    @Provides
    fun provideRequestMarathonParticipationInfoUseCase(
        marathonRepository: MarathonRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): CompletableSupplierThree =
        SubmitMarathonParticipation(marathonRepository, getAuthTokenUseCase)

    /**
     * Re-exposes the object built by the provider below under the CompletableSupplierFour type.
     * Neither binding is scoped, so each injection builds a new one.
     */
    @Provides
    fun provideRequestRequiredMarathonFeatureDataUseCase4(
        impl: RequestRequiredMarathonFeatureDataUseCase
    ): CompletableSupplierFour = impl

    /**
     * Takes the availability check, the auth check, the participation request and the info
     * request, passed positionally in that order.
     */
    @Provides
    fun provideRequestRequiredMarathonFeatureDataUseCase(
        isMarathonFeatureAvailableUseCase: SingleSupplier,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        requestMarathonParticipationInfoUseCase: CompletableSupplierThree,
        requestMarathonInfoUseCase: CompletableSupplierTwo
    ): RequestRequiredMarathonFeatureDataUseCase =
        RequestRequiredMarathonFeatureDataUseCase(
            isMarathonFeatureAvailableUseCase,
            isUserAuthorizedUseCase,
            requestMarathonParticipationInfoUseCase,
            requestMarathonInfoUseCase
        )

    /**
     * MarathonTaskActionCompletable is bound to ApplyMarathonTaskAction and consumed by the task
     * navigation type binding above.
     */
    @Provides
    fun provideSetMarathonTaskDoneUseCase(
        marathonRepository: MarathonRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): MarathonTaskActionCompletable =
        ApplyMarathonTaskAction(marathonRepository, getAuthTokenUseCase)

    /**
     * Arguments are named, so their order differs from the parameter list without effect. The
     * submit-participation use case is one of the inputs.
     */
    @Provides
    fun provideMarathonParticipationUseCase(
        marathonRepository: MarathonRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        requestMarathonParticipationUseCase: CompletableSupplierThree
    ): CompletableSupplierFive =
        StartMarathonParticipation(
            getAuthTokenUseCase = getAuthTokenUseCase,
            requestMarathonParticipationUseCase = requestMarathonParticipationUseCase,
            marathonRepository = marathonRepository
        )

}

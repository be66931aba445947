/*
 * Assembles the user profile layer. UserApi is generated from NetworkClient's Retrofit and wrapped
 * by UserProfileRemoteDataSource. UserProfileRepository combines that source with address,
 * profile-prefs and marketing-prefs sources plus the application context. Most use cases then take
 * that repository, often with AbandonedCartRepository2 and GetAuthTokenUseCase, while the bind
 * methods expose constructor-injected classes under their interfaces. Only ProfileAvatarInteractor
 * is scoped; every other provider builds a new object per injection, so state kept inside one
 * repository instance is not seen by another.
 */
package app.di2

import android.content.Context
import app.analytics.ProfileAvatarInteractor
import app.bridge.UserLoyaltyLoader
import userprofile.GetCachedUserPhone
import app.delivery.impl.DeliveryOrderTypeProvider
import usecase.DeliveryStateStore
import usecase.LoadFullUserInfoUseCase
import auth.GetAuthTokenUseCase
import auth.IsUserAuthorizedUseCase
import app.loyalty.LoadCrownBalanceUseCase
import profileusecases.GetCachedUserDataUseCase
import profileusecases.GetCachedUserPhoneUseCase
import app.profile.GetUserCdpUseCase
import profileusecases.HasCachedInviteCodeUseCase
import profileusecases.ObserveAvatarChangesUseCase
import profileusecases.ObserveUserDataChangesUseCase
import sectionevent.SectionViewEventUseCase
import push.SendPushPermissionChangedEventUseCase
import profileusecases.UpdateDateOfBirthUseCase
import app.domain.user.UpdateEmailUseCase
import profileusecases.UpdateMobilePushSubscriptionUseCase
import app.domain.user.UpdateNameUseCase
import profileusecases.UpdateNotificationSubscriptionUseCase
import profileusecases.UpdateUserDataUseCase
import app.feature.interactor.AuthSessionInteractor
import app.network.api.UserApi
import app.network2.NetworkClient
import repository.AbandonedCartRepository2
import ru.welnonix.data.repository.repository_impl.AbandonedCartRepository
import app.push.PushTapEventHandler
import network.requests.CompletableFactory
import repository.UserProfileRepository2
import repository.UserSettingsRepository
import app.resources.StringResources
import usecase.LoadUserDataUseCase
import ru.welnonix.data.network.source.DeliveryStateLocalDataSource
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.data.prefs.source.MarketingPrefs
import ru.welnonix.data.prefs.source.UserPrefs
import ru.welnonix.data.repository.repository_impl.UserProfileRepository
import ru.welnonix.data.room_db.db_access.data_source.UserAddressLocalDataSource
import ru.welnonix.domain.use_case.user.impl.SendSectionViewEventUseCase
import ru.welnonix.feature.profile.ProfileUiMapper
import userprofile.GetCachedUserProfile
import userprofile.HasCachedInviteCode
import userprofile.ObserveUserDataUpdates
import userprofile.ObserveUserInteraction
import userprofile.UpdateDateOfBirth
import userprofile.UpdateEmail
import userprofile.UpdateMobilePushSubscription
import userprofile.UpdateName
import userprofile.UpdateNotificationSubscription
import userprofile.UpdatePushPermission
import userprofile.UpdateUserDataWithAuth
import cdp.UserCdpResolver
import app.push.UserPushSubscriptionUpdater
import push.UpdateUserPushSubscriptionUseCase
import dagger.Module
import javax.inject.Singleton
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
class UserProfileModule {
    @Provides
    fun provideUserProfileRemoteDataSource(
        userApi: UserApi
    ): UserProfileRemoteDataSource {
        return UserProfileRemoteDataSource(
            userApi = userApi
        )
    }

    @Provides
    fun provideUserProfileRepository(
        userProfileRemoteDataSource: UserProfileRemoteDataSource,
        userAddressLocalDataSource: UserAddressLocalDataSource,
        userProfileLocalDataSource: UserPrefs,
        pushLocalDataSource: MarketingPrefs,
        @ApplicationContext context: Context
    ): UserProfileRepository2 {
        // UserPrefs comes from provideUserProfilePrefsSource below; each call here gets a fresh
        // UserPrefs, but all of them wrap the same bk_USER_PROFILE preferences.
        return UserProfileRepository(
            userProfileRemoteDataSource = userProfileRemoteDataSource,
            userAddressLocalDataSource = userAddressLocalDataSource,
            userProfileLocalDataSource = userProfileLocalDataSource,
            pushLocalDataSource = pushLocalDataSource,
            context = context
        )
    }

    /**
     * Because of the singleton scope, the interactor keeps the first UserProfileRepository
     * instance it was built with for the life of the application component, not the fresh ones
     * other consumers get.
     */
    @Provides
    @Singleton
    fun provideProfileInteractor(
        profileRepository: UserProfileRepository2,
        authSessionInteractor: AuthSessionInteractor
    ): ProfileAvatarInteractor {
        return ProfileAvatarInteractor(
            profileRepository = profileRepository,
            authSessionInteractor = authSessionInteractor
        )
    }

    @Provides
    fun provideDeliveryStateLocalDataSource(
        @ApplicationContext context: Context,
    ): DeliveryStateLocalDataSource {
        // The preferences file name identifies stored delivery state on disk; changing it starts
        // from an empty store and leaves the old values unread.
        return DeliveryStateLocalDataSource(
            preference = context.getSharedPreferences("DELIVERY_STATE_LOCAL_DATA_SOURCE", Context.MODE_PRIVATE)
        )
    }

    @Provides
    fun provideDeliveryStateRepository(
        dataSource: DeliveryStateLocalDataSource
    ): DeliveryStateStore {
        // Callers inject DeliveryStateStore and get a DeliveryOrderTypeProvider over the data
        // source above; that data source is rebuilt per call but backed by the same preferences
        // file.
        return DeliveryOrderTypeProvider(
            deliveryStateDataSource = dataSource
        )
    }

    @Provides
    fun provideUserProfileSettingsPolicy(
        userProfileRepository: UserProfileRepository2
    ): HasCachedInviteCodeUseCase {
        // Returns HasCachedInviteCode over the profile repository, bound as
        // HasCachedInviteCodeUseCase.
        return HasCachedInviteCode(
            userProfileRepository
        )
    }

    @Provides
    fun provideUserProfilePrefsSource(
        @ApplicationContext context: Context,
    ): UserPrefs {
        // Android hands back one SharedPreferences object per file name within a process, so every
        // UserPrefs built here shares the same bk_USER_PROFILE data, including the one inside
        // UserProfileRepository.
        return UserPrefs(
            preferences = context.getSharedPreferences("bk_USER_PROFILE", Context.MODE_PRIVATE),
        )
    }

    @Provides
    fun provideProfileViewModelHelper(
        resManager: StringResources,
    ): ProfileUiMapper {
        // Needs only StringResources; a new mapper is created for each injection.
        return ProfileUiMapper(resManager)
    }

    @Provides
    fun provideUserProfileRepository2(
        userProfileRepository: UserProfileRepository2
    ): GetCachedUserDataUseCase {
        // Wraps the profile repository in GetCachedUserProfile, bound as GetCachedUserDataUseCase.
        return GetCachedUserProfile(
            userProfileRepository = userProfileRepository
        )
    }


    @Provides
    fun provideProfileLoaderUseCase(
        loadUserDataUseCase: LoadUserDataUseCase,
        loadCrownLoyaltyUseCase: LoadCrownBalanceUseCase,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): LoadFullUserInfoUseCase {
        // UserLoyaltyLoader combines the user-data and crown-balance loaders with the auth token
        // use case behind LoadFullUserInfoUseCase.
        return UserLoyaltyLoader(
            loadUserDataUseCase = loadUserDataUseCase,
            loadCrownLoyaltyUseCase = loadCrownLoyaltyUseCase,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

    @Provides
    fun provideProfileSettingsSyncUseCase(
        profileRepository: UserProfileRepository2,
        userSettingsRepository: UserSettingsRepository,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        abandonedCartRepository: AbandonedCartRepository2,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): SendPushPermissionChangedEventUseCase {
        // Gets its own UserProfileRepository instance plus settings, authorization, abandoned-cart
        // and token dependencies; the abandoned-cart binding is AbandonedCartRepository via
        // bindAbandonedCartRepository below.
        return UpdatePushPermission(
            profileRepository = profileRepository,
            userSettingsRepository = userSettingsRepository,
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            abandonedCartRepository = abandonedCartRepository,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

    @Provides
    fun provideSectionViewEventUseCase(
        profileRepository: UserProfileRepository2,
        abandonedCartRepository: AbandonedCartRepository2,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): SectionViewEventUseCase {
        // Takes the same repository, abandoned-cart and token dependencies as the push-permission
        // and push-tap providers, without the authorization check.
        return SendSectionViewEventUseCase(
            profileRepository = profileRepository,
            abandonedCartRepository = abandonedCartRepository,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }

    @Provides
    fun bindAbandonedCartAccessor(
        impl: UserCdpResolver
    ): GetUserCdpUseCase {
        // This and the bind methods below rely on Dagger building impl itself, which needs an
        // injectable constructor or a separate binding; each one narrows the concrete class to the
        // interface that callers inject.
        return impl
    }

    @Provides
    fun bindUserProfileAccessor(
        impl: GetCachedUserPhone
    ): GetCachedUserPhoneUseCase {
        return impl
    }

    @Provides
    fun bindUserProfileSyncAccessor(
        impl: ObserveUserInteraction
    ): ObserveAvatarChangesUseCase {
        return impl
    }

    @Provides
    fun bindUserProfileStoreAccessor(
        impl: ObserveUserDataUpdates
    ): ObserveUserDataChangesUseCase {
        return impl
    }

    @Provides
    fun bindProfileEventAccessor(
        impl: UpdateUserDataWithAuth
    ): UpdateUserDataUseCase {
        return impl
    }

    @Provides
    fun bindProfileRefreshAccessor(
        impl: UpdateName
    ): UpdateNameUseCase {
        return impl
    }

    @Provides
    fun bindProfileSessionAccessor(
        impl: UpdateEmail
    ): UpdateEmailUseCase {
        return impl
    }

    @Provides
    fun bindProfileCacheAccessor(
        impl: UpdateDateOfBirth
    ): UpdateDateOfBirthUseCase {
        return impl
    }

    @Provides
    fun bindProfileOrderAccessor(
        impl: UpdateNotificationSubscription
    ): UpdateNotificationSubscriptionUseCase {
        return impl
    }

    /**
     * The UpdateMobilePushSubscription bound here is what provideUpdateUserPushSubscriptionUseCase
     * receives as its third dependency.
     */
    @Provides
    fun bindProfileAddressAccessor(
        impl: UpdateMobilePushSubscription
    ): UpdateMobilePushSubscriptionUseCase {
        return impl
    }

    @Provides
    fun provideUpdateUserPushSubscriptionUseCase(
        @ApplicationContext context: Context,
        authSessionInteractor: AuthSessionInteractor,
        updateMobilePushSubscriptionUseCase: UpdateMobilePushSubscriptionUseCase
    ): UpdateUserPushSubscriptionUseCase {
        // Arguments are positional, so their order must follow UserPushSubscriptionUpdater's
        // constructor: context, auth session, then the mobile push subscription use case.
        return UserPushSubscriptionUpdater(context, authSessionInteractor, updateMobilePushSubscriptionUseCase)
    }

    @Provides
    fun provideUserProfileApi(
        bkNetworkClient: NetworkClient
    ): UserApi {
        // Each injection creates a new Retrofit proxy for UserApi, and its requests inherit that
        // client's configuration.
        return bkNetworkClient.retrofit.create(UserApi::class.java)
    }

    @Provides
    fun bindAbandonedCartRepository(
        impl: AbandonedCartRepository
    ): AbandonedCartRepository2 {
        // Consumers of AbandonedCartRepository2 in this module get AbandonedCartRepository through
        // this binding.
        return impl
    }

    /**
     * Reports a tapped push for the signed-in user; the splash sends it when started from a push.
     */
    @Provides
    fun provideSendPushTapEventUseCase(
        profileRepository: UserProfileRepository2,
        isUserAuthorizedUseCase: IsUserAuthorizedUseCase,
        abandonedCartRepository: AbandonedCartRepository2,
        getAuthTokenUseCase: GetAuthTokenUseCase
    ): CompletableFactory {
        // Returned as the general CompletableFactory type, so every unqualified CompletableFactory
        // injection point gets this handler, and a second unqualified CompletableFactory binding
        // in the same component would clash.
        return PushTapEventHandler(
            profileRepository = profileRepository,
            isUserAuthorizedUseCase = isUserAuthorizedUseCase,
            abandonedCartRepository = abandonedCartRepository,
            getAuthTokenUseCase = getAuthTokenUseCase
        )
    }
}

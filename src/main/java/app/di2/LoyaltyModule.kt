/*
 * Assembles the loyalty, coupon and crown-balance graph for the app-wide component. Two private
 * SharedPreferences files back local state. One sits under LoyaltyBonusLocalDataSource, which
 * LoyaltyBonusRepositoryImpl combines with the remote loyalty source; the other sits under
 * EarnedCrownsStorage. Most other providers either construct an implementation from injected
 * sources or expose an injectable class under the interface callers request. Only the loyalty card
 * repository is scoped as a singleton; everything else is rebuilt on each injection.
 */
package app.di2

import android.content.Context
import app.analytics.EarnedCrownsStorage
import usecase.GetDeliveryInfoRequestUseCase
import app.feature.interactor.AuthSessionInteractor
import loyalty.GetCachedCrownBalanceUseCase
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.GetCrownPriceInCartUseCase2
import loyalty.GetKingClubBalanceUseCase
import loyalty.IsLoyaltyAvailableUseCase
import app.loyalty.LoadCrownBalanceUseCase
import loyalty.MenuCatalog
import loyalty.MenuItem2
import usecases.GetBonusHistoryUseCase as UserProfileCrownsUseCase
import app.loyalty.impl.GetCachedCrownBalanceUseCaseImpl
import app.loyalty.impl.IsLoyaltyAvailableUseCaseImpl
import app.loyalty.impl.LoadCrownBalanceUseCaseImpl
import app.loyalty.impl.ObserveCrownBalanceChangedUseCaseImpl
import balancechanges.ObserveCrownBalanceChangedUseCase
import app.loyalty.impl.MenuQuery
import app.loyalty.impl.MenuRequest
import usecases.GetBonusHistoryUseCaseImpl as UserProfileCrownsUseCaseImpl
import app.menu.dao.RelevanceStore
import app.network.api.CouponApi
import app.network2.NetworkClient
import repository.CouponRepository
import repository.LoyaltyBonusRepository
import repository.LoyaltyRepository
import auth.GetAuthTokenUseCase
import ru.welnonix.data.network.source.LoyaltyRemoteDataSource
import ru.welnonix.data.network.source.UserProfileRemoteDataSource
import ru.welnonix.data.prefs.source.LoyaltyBonusLocalDataSource
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2
import ru.welnonix.data.repository.repository_impl.LoyaltyBonusRepositoryImpl
import ru.welnonix.data.repository.repository_impl.LoyaltyRepositoryImpl
import ru.welnonix.data.repository.repository_impl.PromotionsRepositoryImpl
import ru.welnonix.domain.interactor.LoyaltyInteractor
import ru.welnonix.data.repository.repository_interface.PromoRepository
import ru.welnonix.domain.use_case.loyalty.impl.GetCachedCrownBalanceWithCartUseCase
import ru.welnonix.domain.use_case.loyalty.impl.GetCrownBalanceWithCartUseCase
import ru.welnonix.domain.use_case.loyalty.impl.GetCrownPriceInCartUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LoyaltyModule {
    @Provides
    fun provideLoyaltyBonusLocalDataSource(@ApplicationContext context: Context): LoyaltyBonusLocalDataSource {
        // Android hands back one SharedPreferences object per name within a process, so the
        // unscoped data sources created here all share one file. Changing the name starts from an
        // empty file.
        val preferences = context.getSharedPreferences(
            "bk_USER_LOYALTY",
            Context.MODE_PRIVATE
        )
        return LoyaltyBonusLocalDataSource(preferences)
    }

    @Provides
    fun provideLoyaltyBonusRepository(
        loyaltyBonusLocalDataSource: LoyaltyBonusLocalDataSource,
        loyaltyRemoteDataSource: LoyaltyRemoteDataSource
    ): LoyaltyBonusRepository {
        return LoyaltyBonusRepositoryImpl(
            localDataSource = loyaltyBonusLocalDataSource,
            loyaltyRemoteDataSource = loyaltyRemoteDataSource
        )
    }

    /**
     * One instance for the app, so every screen sees the cards from the last load.
     */
    @Provides
    @Singleton
    fun provideLoyaltyCardsRepository(userProfileRemoteDataSource: UserProfileRemoteDataSource): LoyaltyRepository =
        LoyaltyRepositoryImpl(userProfileRemoteDataSource)

    @Provides
    fun provideUserProfileCrownsUseCase(
        userProfileRemoteDataSource: UserProfileRemoteDataSource,
        authSessionInteractor: AuthSessionInteractor
    ): UserProfileCrownsUseCase {
        // Through the import aliases, the returned interface is GetBonusHistoryUseCase and the
        // constructed class is GetBonusHistoryUseCaseImpl, built from the profile remote source
        // and the auth session.
        return UserProfileCrownsUseCaseImpl(
            userProfileRemoteDataSource = userProfileRemoteDataSource,
            authSessionInteractor = authSessionInteractor
        )
    }

    @Provides
    fun bindLoyaltyUseCase(impl: GetCachedCrownBalanceUseCaseImpl): GetCachedCrownBalanceUseCase {
        return impl
    }

    /**
     * This binding resolves GetCrownBalanceWithCartUseCase2 to the cached variant. It is what the
     * provider below receives as its getCachedCrownBalanceUseCase argument.
     */
    @Provides
    fun provideCachedCrownBalanceUseCase(impl: GetCachedCrownBalanceWithCartUseCase): GetCrownBalanceWithCartUseCase2 {
        return impl
    }

    @Provides
    fun provideCrownPriceInCartUseCase(impl: GetCrownPriceInCartUseCase): GetCrownPriceInCartUseCase2 {
        return impl
    }

    @Provides
    fun provideCrownBalanceWithCartUseCase(
        loyaltyBonusRepository: LoyaltyBonusRepository,
        getAuthTokenUseCase: GetAuthTokenUseCase,
        getCachedCrownBalanceUseCase: GetCrownBalanceWithCartUseCase2
    ): GetKingClubBalanceUseCase {
        // Requests for GetKingClubBalanceUseCase get this object. Traced through the module, it
        // combines LoyaltyBonusRepositoryImpl (the prefs source plus the remote source), the auth
        // token use case, and GetCachedCrownBalanceWithCartUseCase.
        return GetCrownBalanceWithCartUseCase(
            loyaltyBonusRepository = loyaltyBonusRepository,
            getAuthTokenUseCase = getAuthTokenUseCase,
            getCachedCrownBalanceWithCartUseCase = getCachedCrownBalanceUseCase
        )
    }

    @Provides
    fun bindLoyaltyRewardUseCase(impl: IsLoyaltyAvailableUseCaseImpl): IsLoyaltyAvailableUseCase {
        return impl
    }

    @Provides
    fun bindLoyaltyOfferUseCase(impl: LoadCrownBalanceUseCaseImpl): LoadCrownBalanceUseCase {
        return impl
    }

    @Provides
    fun bindCrownBalanceChangedUseCase(impl: ObserveCrownBalanceChangedUseCaseImpl): ObserveCrownBalanceChangedUseCase {
        return impl
    }

    @Provides
    fun bindLoyaltyHistoryUseCase(impl: MenuRequest): MenuCatalog {
        return impl
    }

    @Provides
    fun bindLoyaltyStatusUseCase(impl: MenuQuery): MenuItem2 {
        return impl
    }

    @Provides
    fun provideLoyaltyApi(networkClient: NetworkClient): CouponApi {
        // Retrofit creates CouponApi from the shared NetworkClient, so it uses the same Retrofit
        // setup as the other network APIs.
        return networkClient.retrofit.create(CouponApi::class.java)
    }

    @Provides
    fun provideLoyaltyInteractor(
        couponRepository: CouponRepository,
        loyaltyRepository: CouponRepositoryImpl2,
        authSessionInteractor: AuthSessionInteractor,
        promotionsRepository: PromotionsRepositoryImpl,
        getDeliveryInfoRequestUseCase: GetDeliveryInfoRequestUseCase,
        promoRepository: PromoRepository
    ): LoyaltyInteractor {
        // The arguments are positional, so their order must follow LoyaltyInteractor's
        // constructor. The interactor takes the CouponRepository interface binding and the
        // concrete CouponRepositoryImpl2 from the provider below as separate dependencies.
        return LoyaltyInteractor(
            couponRepository,
            loyaltyRepository,
            authSessionInteractor,
            promotionsRepository,
            getDeliveryInfoRequestUseCase,
            promoRepository
        )
    }

    @Provides
    internal fun provideLoyaltyRepository(
        loyaltyRemoteDataSource: LoyaltyRemoteDataSource,
        relevanceLocalDataSource: RelevanceStore
    ): CouponRepositoryImpl2 {
        return CouponRepositoryImpl2(
            loyaltyRemoteDataSource = loyaltyRemoteDataSource,
            relevanceLocalDataSource = relevanceLocalDataSource
        )
    }

    @Provides
    fun provideEarnedCrownsStorage(@ApplicationContext context: Context): EarnedCrownsStorage {
        // The literal string is the preferences file name itself. Renaming it leaves previously
        // saved earned-crown data behind in the old file.
        val preferences = context.getSharedPreferences(
            "EARNED_CROWNS_FOR_ORDER_PREFS_NAME",
            Context.MODE_PRIVATE
        )
        return EarnedCrownsStorage(preferences)
    }
}

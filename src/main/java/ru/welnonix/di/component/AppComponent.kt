/*
 * Gives objects that Hilt neither builds nor injects by itself a way to have their @Inject members
 * filled from the singleton graph. These objects are presenters of many screens, HTTP
 * interceptors, a configuration holder, a job, broadcast receivers, push services and a few view
 * and lifecycle helpers. Each object calls the overload for its own type with itself and is filled
 * in place; nothing is returned. The overload is picked at compile time from the argument's static
 * type, which is why classes sharing a simple name take fully qualified or aliased parameter
 * types. An object must be passed here before it reads any injected member.
 */
package ru.welnonix.di.component

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ru.welnonix.feature.coupon.terms.CouponTermsOfUsePresenter
import ru.welnonix.feature.loyalty.hot_coupon.HotCouponsPresenter
import ru.welnonix.model.api.api_impl.interceptor.ErrorInterceptor
import ru.welnonix.model.api.api_impl.interceptor.FakeInterceptor
import ru.welnonix.model.api.api_impl.interceptor.RequestHeaderInterceptor
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.model.job.StartAlriNoJob
import ru.welnonix.mvp.presenter.ActiveOrdersBlockPresenter
import ru.welnonix.mvp.presenter.AddCarPresenter
import ru.welnonix.mvp.presenter.AddressPickerPopupPresenter
import ru.welnonix.mvp.presenter.AlriNoPresenter
import ru.welnonix.mvp.presenter.AppVersionUpdatePresenter
import ru.welnonix.mvp.presenter.AuthenticationPresenter
import ru.welnonix.mvp.presenter.BannerPresenter
import ru.welnonix.mvp.presenter.BottomMenuPresenter
import ru.welnonix.mvp.presenter.ClearBasketPopupPresenter
import ru.welnonix.mvp.presenter.CookingDelayPickerPresenter
import ru.welnonix.mvp.presenter.DetailChallengePresenter
import ru.welnonix.mvp.presenter.CropAvatarPresenter
import ru.welnonix.mvp.presenter.CrownsGamePresenter
import ru.welnonix.mvp.presenter.DeliveryPopupsPresenter
import ru.welnonix.mvp.presenter.DishDetailPresenter
import ru.welnonix.mvp.presenter.LocationControlPresenter
import ru.welnonix.mvp.presenter.LoyaltyDialogPresenter
import ru.welnonix.mvp.presenter.MainActivityPresenter
import ru.welnonix.mvp.presenter.MainKingClubPresenter
import ru.welnonix.mvp.presenter.MainKingClubUnauthorizedPresenter
import ru.welnonix.mvp.presenter.MainScreenLoyaltyDetailedPresenter
import ru.welnonix.mvp.presenter.MainScreenPresenter
import ru.welnonix.mvp.presenter.MyOrdersPresenter
import ru.welnonix.mvp.presenter.NewMenuPresenter
import ru.welnonix.mvp.presenter.OrderCheckPresenter
import ru.welnonix.mvp.presenter.OrderDetailsActivityPresenter
import ru.welnonix.mvp.presenter.OrderTypeAddCarPresenter
import ru.welnonix.mvp.presenter.OrderTypeAddTablePresenter
import ru.welnonix.mvp.presenter.OrderTypePresenter
import ru.welnonix.mvp.presenter.PromoGridPresenter
import ru.welnonix.mvp.presenter.PromoPagerPresenter
import ru.welnonix.mvp.presenter.PromoPresenter
import ru.welnonix.mvp.presenter.QrCodeAuthPresenter
import ru.welnonix.mvp.presenter.QrCodeTablePresenter
import ru.welnonix.mvp.presenter.RepeatOrderPresenter
import ru.welnonix.mvp.presenter.RestaurantSelectMapPresenter
import ru.welnonix.mvp.presenter.SideMenuPresenter
import ru.welnonix.mvp.presenter.StoriesPresenter
import ru.welnonix.mvp.presenter.UpsaleAddPresenter
import ru.welnonix.mvp.presenter.UpsalesActivityPresenter
import ru.welnonix.mvp.presenter.RestartAuthorizationPresenter
import ru.welnonix.mvp.presenter.WebView3dsPaymentPresenter
import ru.welnonix.mvp.presenter.WebViewPresenter
import ru.welnonix.mvp.presenter.WhatsNewPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketCourierPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDeliveryGetAdditionalDishPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailStepDeliveryPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepTakeOutPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketMyOrderStepPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketThreeStepActivityPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.CardSelectPresenter
import ru.welnonix.mvp.presenter.bonus_program.BonusProgramPresenter
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeActivationPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeCompletePresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeDeactivationPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter
import ru.welnonix.mvp.presenter.challenge.ChallengesPresenter
import ru.welnonix.mvp.presenter.coupon.CouponDetailPresenter
import ru.welnonix.mvp.presenter.coupon.CouponTermsOfUsePresenter as MvpCouponTermsOfUsePresenter
import ru.welnonix.mvp.presenter.coupon.CouponsListPresenter
import ru.welnonix.mvp.presenter.game.GameErrorPresenter
import ru.welnonix.mvp.presenter.game.GameGetWinCouponPresenter
import ru.welnonix.mvp.presenter.game.GameMainPresenter
import ru.welnonix.mvp.presenter.game.GameManualInputQRPresenter
import ru.welnonix.mvp.presenter.game.GameProcessPresenter
import ru.welnonix.mvp.presenter.game.GameScanQRPresenter
import ru.welnonix.mvp.presenter.profile.AddUserNamePresenter
import ru.welnonix.mvp.presenter.profile.FillUpProfilePresenter
import ru.welnonix.mvp.presenter.profile.LoyaltyRegisterPresenter
import ru.welnonix.mvp.presenter.profile.ProfileGeneralPresenter
import ru.welnonix.mvp.presenter.profile.ProfilePopupsPresenter
import ru.welnonix.mvp.presenter.profile.ProfilePresenter
import ru.welnonix.mvp.presenter.profile.RegisterBurgerCardPresenter
import ru.welnonix.mvp.presenter.profile.RestaurantFilterPresenter
import ru.welnonix.state_machine.CouponConstructorPresenter as StateMachineCouponConstructorPresenter
import ru.welnonix.ui.activity.profile.addresses.ProfileAddressesPresenter
import ru.welnonix.ui.activity.profile.cars.ProfileCarsPresenter
import ru.welnonix.ui.view.menu.StoryViewer
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.lifecycle_observers.VisibilityManager
import ru.welnonix.receiver.GeofenceBroadcastReceiver
import ru.welnonix.receiver.DelayAlarmReceiver
import ru.welnonix.receiver.NotificationAlarmReceiver
import ru.welnonix.messaging.PushMessagingService
import ru.welnonix.messaging.PushInstanceIDService
import ru.welnonix.huawei.HuaweiPushMessagingService

/**
 * Members injection of the presenters, models and helpers that are not Hilt entry points and that
 * fill their @Inject fields themselves through App.getAppComponent().inject(this). The fields are
 * filled from the application's singleton graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {

    /**
     * Takes the CouponTermsOfUsePresenter of the coupon terms feature package. The class with the
     * same simple name from the mvp coupon package is imported as MvpCouponTermsOfUsePresenter and
     * has its own overload, so the import alias is what keeps the two signatures from clashing.
     */
    fun inject(couponTermsOfUsePresenter: CouponTermsOfUsePresenter)

    fun inject(hotCouponsPresenter: HotCouponsPresenter)

    fun inject(requestHeaderInterceptor: RequestHeaderInterceptor)

    fun inject(errorInterceptor: ErrorInterceptor)

    fun inject(fakeInterceptor: FakeInterceptor)

    /**
     * When the system creates the receiver for a broadcast, that new instance has to make this
     * call itself before it reads any injected field.
     */
    fun inject(geofenceBroadcastReceiver: GeofenceBroadcastReceiver)

    fun inject(burgerConf: BurgerConf)

    fun inject(startAlriNoJob: StartAlriNoJob)

    fun inject(activeOrdersBlockPresenter: ActiveOrdersBlockPresenter)

    fun inject(addCarPresenter: AddCarPresenter)

    fun inject(alriNoPresenter: AlriNoPresenter)

    fun inject(appVersionUpdatePresenter: AppVersionUpdatePresenter)

    fun inject(authenticationPresenter: AuthenticationPresenter)

    fun inject(bannerPresenter: BannerPresenter)

    fun inject(bottomMenuPresenter: BottomMenuPresenter)

    fun inject(clearBasketPopupPresenter: ClearBasketPopupPresenter)

    fun inject(cookingDelayPickerPresenter: CookingDelayPickerPresenter)

    fun inject(cropAvatarPresenter: CropAvatarPresenter)

    fun inject(crownsGamePresenter: CrownsGamePresenter)

    fun inject(deliveryPopupsPresenter: DeliveryPopupsPresenter)

    fun inject(dishDetailPresenter: DishDetailPresenter)

    /**
     * This feature.menu.dish presenter shares its simple name with the mvp DishDetailPresenter
     * above; writing the package out keeps both overloads. An argument typed as one class never
     * reaches the other's overload.
     */
    fun inject(dishDetailPresenter: ru.welnonix.feature.menu.dish.DishDetailPresenter)

    fun inject(locationControlPresenter: LocationControlPresenter)

    fun inject(loyaltyDialogPresenter: LoyaltyDialogPresenter)

    /**
     * Calling inject again on the same object assigns every injected field anew. Singleton
     * bindings return the same instances, while unscoped ones are built afresh and replace what
     * the object held.
     */
    fun inject(mainActivityPresenter: MainActivityPresenter)

    fun inject(mainKingClubPresenter: MainKingClubPresenter)

    fun inject(mainKingClubUnauthorizedPresenter: MainKingClubUnauthorizedPresenter)

    fun inject(mainScreenLoyaltyDetailedPresenter: MainScreenLoyaltyDetailedPresenter)

    fun inject(mainScreenPresenter: MainScreenPresenter)

    fun inject(myOrdersPresenter: MyOrdersPresenter)

    fun inject(newMenuPresenter: NewMenuPresenter)

    fun inject(orderCheckPresenter: OrderCheckPresenter)

    fun inject(orderDetailsActivityPresenter: OrderDetailsActivityPresenter)

    fun inject(orderTypeAddCarPresenter: OrderTypeAddCarPresenter)

    fun inject(orderTypeAddTablePresenter: OrderTypeAddTablePresenter)

    fun inject(orderTypePresenter: OrderTypePresenter)

    fun inject(promoGridPresenter: PromoGridPresenter)

    fun inject(promoPagerPresenter: PromoPagerPresenter)

    fun inject(promoPresenter: PromoPresenter)

    fun inject(qrCodeAuthPresenter: QrCodeAuthPresenter)

    fun inject(qrCodeTablePresenter: QrCodeTablePresenter)

    fun inject(repeatOrderPresenter: RepeatOrderPresenter)

    fun inject(restaurantSelectMapPresenter: RestaurantSelectMapPresenter)

    fun inject(sideMenuPresenter: SideMenuPresenter)

    fun inject(storiesPresenter: StoriesPresenter)

    fun inject(upsaleAddPresenter: UpsaleAddPresenter)

    fun inject(upsalesActivityPresenter: UpsalesActivityPresenter)

    fun inject(webView3dsPaymentPresenter: WebView3dsPaymentPresenter)

    fun inject(webViewPresenter: WebViewPresenter)

    /**
     * Each basket step presenter is filled separately. A dependency shared between the steps is
     * the same object only if its binding is singleton-scoped; otherwise every presenter gets its
     * own instance.
     */
    fun inject(basketCourierPresenter: BasketCourierPresenter)

    fun inject(basketDeliveryGetAdditionalDishPresenter: BasketDeliveryGetAdditionalDishPresenter)

    fun inject(basketDetailStepDeliveryPresenter: BasketDetailStepDeliveryPresenter)

    fun inject(basketDetailsStepPresenter: BasketDetailsStepPresenter)

    fun inject(basketDetailsStepTakeOutPresenter: BasketDetailsStepTakeOutPresenter)

    fun inject(basketMyOrderStepPresenter: BasketMyOrderStepPresenter)

    fun inject(basketPayStepPresenter: BasketPayStepPresenter)

    fun inject(basketThreeStepActivityPresenter: BasketThreeStepActivityPresenter)

    fun inject(cardSelectPresenter: CardSelectPresenter)

    fun inject(bonusProgramPresenter: BonusProgramPresenter)

    /**
     * The loyalty history BonusProgramPresenter, written with its package because the
     * bonus_program one above has the same simple name. Which of the two a call reaches depends
     * only on the argument's declared type.
     */
    fun inject(bonusProgramPresenter: ru.welnonix.feature.loyalty.history.BonusProgramPresenter)

    fun inject(toolbarBonusPresenter: ToolbarBonusPresenter)

    fun inject(challengeActivationPresenter: ChallengeActivationPresenter)

    fun inject(challengeCompletePresenter: ChallengeCompletePresenter)

    fun inject(challengeDeactivationPresenter: ChallengeDeactivationPresenter)

    fun inject(challengeDishesPresenter: ChallengeDishesPresenter)

    fun inject(challengesPresenter: ChallengesPresenter)

    fun inject(couponDetailPresenter: CouponDetailPresenter)

    /**
     * The mvp coupon CouponTermsOfUsePresenter, seen here through its import alias; the feature
     * one at the top of the interface is a different type with its own overload.
     */
    fun inject(couponTermsOfUsePresenter: MvpCouponTermsOfUsePresenter)

    fun inject(couponsListPresenter: CouponsListPresenter)

    fun inject(gameErrorPresenter: GameErrorPresenter)

    fun inject(gameGetWinCouponPresenter: GameGetWinCouponPresenter)

    fun inject(gameMainPresenter: GameMainPresenter)

    fun inject(gameManualInputQRPresenter: GameManualInputQRPresenter)

    fun inject(gameProcessPresenter: GameProcessPresenter)

    fun inject(gameScanQRPresenter: GameScanQRPresenter)

    fun inject(addUserNamePresenter: AddUserNamePresenter)

    fun inject(fillUpProfilePresenter: FillUpProfilePresenter)

    fun inject(loyaltyRegisterPresenter: LoyaltyRegisterPresenter)

    fun inject(profileGeneralPresenter: ProfileGeneralPresenter)

    fun inject(profilePopupsPresenter: ProfilePopupsPresenter)

    fun inject(profilePresenter: ProfilePresenter)

    fun inject(registerBurgerCardPresenter: RegisterBurgerCardPresenter)

    fun inject(restaurantFilterPresenter: RestaurantFilterPresenter)

    /**
     * The state_machine CouponConstructorPresenter, imported under an alias; the alias changes
     * only the name used in this source, not the type Dagger generates code for.
     */
    fun inject(couponConstructorPresenter: StateMachineCouponConstructorPresenter)

    fun inject(profileAddressesPresenter: ProfileAddressesPresenter)

    fun inject(profileCarsPresenter: ProfileCarsPresenter)

    /**
     * Helpers outside the presenter layer get the same singleton graph, so only bindings installed
     * in SingletonComponent reach them. Activity- or fragment-scoped bindings cannot be injected
     * through this interface.
     */
    fun inject(storyViewer: StoryViewer)

    fun inject(analyticsUtil: AnalyticsUtil)

    fun inject(visibilityManager: VisibilityManager)

    fun inject(addressPickerPopupPresenter: AddressPickerPopupPresenter)

    fun inject(whatsNewPresenter: WhatsNewPresenter)

    fun inject(restartAuthorizationPresenter: RestartAuthorizationPresenter)

    fun inject(detailChallengePresenter: DetailChallengePresenter)

    /**
     * A push service instance is created by the system, so its fields are set only when it passes
     * itself here.
     */
    fun inject(pushMessagingService: PushMessagingService)

    fun inject(pushInstanceIDService: PushInstanceIDService)

    fun inject(huaweiPushMessagingService: HuaweiPushMessagingService)

    /**
     * Like the geofence receiver, each alarm receiver instance created for a delivered broadcast
     * must call inject before it reads its fields.
     */
    fun inject(delayAlarmReceiver: DelayAlarmReceiver)

    fun inject(notificationAlarmReceiver: NotificationAlarmReceiver)
}

/*
 * Application-wide Dagger component that takes outside bindings from the AppComponent it is built
 * with. It fills the @Inject members of classes it does not construct itself: the App object,
 * database access, push services, network interceptors, configuration, a job, broadcast receivers,
 * utilities and many presenters. Each class must call its inject overload before reading injected
 * fields. Objects marked @GlobalScope are created once per GlobalComponent instance, so every
 * class injected through the same instance shares them.
 */
package ru.welnonix.di.component

import dagger.Component
import ru.welnonix.App
import ru.welnonix.data.room_db.db_access.access_impl.DishDbAccess
import ru.welnonix.di.annotation.GlobalScope
import ru.welnonix.huawei.HuaweiPushMessagingService
import ru.welnonix.messaging.PushInstanceIDService
import ru.welnonix.model.api.api_impl.interceptor.ErrorInterceptor
import ru.welnonix.model.api.api_impl.interceptor.FakeInterceptor
import ru.welnonix.model.api.api_impl.interceptor.GoogleFakeInterceptor
import ru.welnonix.model.api.api_impl.interceptor.RequestHeaderInterceptor
import ru.welnonix.model.configuration.configuration_impl.BurgerConf
import ru.welnonix.model.job.StartAlriNoJob
import ru.welnonix.mvp.presenter.AddCarPresenter
import ru.welnonix.mvp.presenter.AppVersionUpdatePresenter
import ru.welnonix.mvp.presenter.AuthenticationPresenter
import ru.welnonix.mvp.presenter.BottomMenuPresenter
import ru.welnonix.mvp.presenter.ClearBasketPopupPresenter
import ru.welnonix.mvp.presenter.CookingDelayPickerPresenter
import ru.welnonix.mvp.presenter.LocationControlPresenter
import ru.welnonix.mvp.presenter.LoyaltyDialogPresenter
import ru.welnonix.mvp.presenter.OrderCheckPresenter
import ru.welnonix.mvp.presenter.OrderTypeAddCarPresenter
import ru.welnonix.mvp.presenter.OrderTypeAddTablePresenter
import ru.welnonix.mvp.presenter.OrderTypePresenter
import ru.welnonix.mvp.presenter.QrCodeAuthPresenter
import ru.welnonix.mvp.presenter.QrCodeTablePresenter
import ru.welnonix.mvp.presenter.RestartAuthorizationPresenter
import ru.welnonix.mvp.presenter.SideMenuPresenter
import ru.welnonix.mvp.presenter.AlriNoPresenter
import ru.welnonix.mvp.presenter.WebViewPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketCourierPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDeliveryGetAdditionalDishPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailStepDeliveryPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketDetailsStepTakeOutPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.BasketThreeStepActivityPresenter
import ru.welnonix.mvp.presenter.basket_three_steps.CardSelectPresenter
import ru.welnonix.mvp.presenter.bonus_program.ToolbarBonusPresenter
import ru.welnonix.mvp.presenter.game.GameErrorPresenter
import ru.welnonix.receiver.DelayAlarmReceiver
import ru.welnonix.receiver.GeofenceBroadcastReceiver
import ru.welnonix.receiver.NotificationAlarmReceiver
import ru.welnonix.ui.activity.profile.addresses.ProfileAddressesPresenter
import ru.welnonix.ui.activity.profile.cards.ProfileCardsPresenter
import ru.welnonix.ui.activity.profile.cars.ProfileCarsPresenter
import ru.welnonix.util.AnalyticsUtil
import ru.welnonix.util.BroadcastUtil
import ru.welnonix.util.images.BkModelLoaderFactory
import ru.welnonix.util.lifecycle_observers.AndroidPaymentChecker
import ru.welnonix.util.lifecycle_observers.VisibilityManager

@GlobalScope
@Component(dependencies = [AppComponent::class])
interface GlobalComponent {

    /**
     * Overloads are picked by the argument's static type. A subclass passed in gets only the
     * members declared in the named class and its supertypes.
     */
    fun inject(app: App)

    fun inject(persistenceStorage: DishDbAccess)

    fun inject(huaweiPushMessagingService: HuaweiPushMessagingService)

    fun inject(pushInstanceIDService: PushInstanceIDService)

    /**
     * The four interceptors are injected here rather than built by Dagger, so each one's injected
     * fields stay unset until its call runs.
     */
    fun inject(errorInterceptor: ErrorInterceptor)

    fun inject(fakeInterceptor: FakeInterceptor)

    fun inject(googleFakeInterceptor: GoogleFakeInterceptor)

    fun inject(requestHeaderInterceptor: RequestHeaderInterceptor)

    fun inject(burgerConf: BurgerConf)

    fun inject(startAlriNoJob: StartAlriNoJob)

    fun inject(addCarPresenter: AddCarPresenter)

    fun inject(appVersionUpdatePresenter: AppVersionUpdatePresenter)

    fun inject(authPresenter: AuthenticationPresenter)

    fun inject(bottomMenuPresenter: BottomMenuPresenter)

    fun inject(clearBasketPopupPresenter: ClearBasketPopupPresenter)

    fun inject(cookingDelayPickerPresenter: CookingDelayPickerPresenter)

    fun inject(locationControlPresenter: LocationControlPresenter)

    fun inject(loyaltyDialogPresenter: LoyaltyDialogPresenter)

    fun inject(orderCheckPresenter: OrderCheckPresenter)

    /**
     * This parameter is named like the AddCarPresenter overload above; the two are told apart only
     * by parameter type.
     */
    fun inject(addCarPresenter: OrderTypeAddCarPresenter)

    fun inject(addTablePresenter: OrderTypeAddTablePresenter)

    fun inject(orderTypePresenter: OrderTypePresenter)

    fun inject(qrCodeAuthPresenter: QrCodeAuthPresenter)

    fun inject(qrCodeTablePresenter: QrCodeTablePresenter)

    fun inject(restartAuthorizationPresenter: RestartAuthorizationPresenter)

    fun inject(sideMenuPresenter: SideMenuPresenter)

    fun inject(alriNoPresenter: AlriNoPresenter)

    fun inject(webViewPresenter: WebViewPresenter)

    /**
     * The basket step presenters are injected here, except BasketMyOrderStepPresenter, which goes
     * through MainScreenComponent.
     */
    fun inject(basketCourierPresenter: BasketCourierPresenter)

    fun inject(basketDeliveryGetAdditionalDishPresenter: BasketDeliveryGetAdditionalDishPresenter)

    fun inject(basketDetailStepDeliveryPresenter: BasketDetailStepDeliveryPresenter)

    fun inject(basketDetailsPresenter: BasketDetailsStepPresenter)

    fun inject(basketDetailsStepTakeOutPresenter: BasketDetailsStepTakeOutPresenter)

    fun inject(basketPaymentsPresenter: BasketPayStepPresenter)

    fun inject(basketThreeStepActivityPresenter: BasketThreeStepActivityPresenter)

    fun inject(cardSelectPresenter: CardSelectPresenter)

    /**
     * ToolbarBonusPresenter also has an overload in MainMenuModelComponent. Which component's
     * inject it calls decides where its scoped objects come from, since each component keeps its
     * own.
     */
    fun inject(bonusPresenter: ToolbarBonusPresenter)

    fun inject(gameErrorPresenter: GameErrorPresenter)

    fun inject(delayAlarmReceiver: DelayAlarmReceiver)

    fun inject(geofenceBroadcastReceiver: GeofenceBroadcastReceiver)

    fun inject(notificationReceiver: NotificationAlarmReceiver)

    /**
     * The profile presenters live in the ui package but are injected by this component.
     */
    fun inject(addressesPresenter: ProfileAddressesPresenter)

    fun inject(profileCardsPresenter: ProfileCardsPresenter)

    fun inject(userCarsPresenter: ProfileCarsPresenter)

    fun inject(analyticsUtil: AnalyticsUtil)

    fun inject(broadcastUtil: BroadcastUtil)

    fun inject(glideLoaderFactory: BkModelLoaderFactory)

    /**
     * The lifecycle observers get their fields here; until this call, an observer's injected
     * fields are unset.
     */
    fun inject(androidPaymentChecker: AndroidPaymentChecker)

    fun inject(visibilityManager: VisibilityManager)
}

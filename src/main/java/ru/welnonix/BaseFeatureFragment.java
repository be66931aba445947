package ru.welnonix;

import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickCarDialogInjector;
import ru.welnonix.feature.cart.details.take_out.DeliveryOrderPickTableDialogInjector;
import ru.welnonix.feature.cart.details.take_out.QRCodeTableFragmentInjector;
import ru.welnonix.feature.cart.pay.card.CardSelectSlideDownDialogComponent;
import ru.welnonix.feature.cartV2.CartComponent;
import ru.welnonix.feature.cartV2.take_out_option.pick.car.CarPickSlideDownDialogComponent;
import ru.welnonix.feature.coupon.list.CouponsListEntryPoint;
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressComponentEntryPoint;
import ru.welnonix.feature.menu.dish_details.DishDetailsInjector;
import ru.welnonix.feature.menu.last_order.repeat.RepeatOrderSlideDownDialogComponent;
import ru.welnonix.feature.promo.PromoRootEntryPoint;

/**
 * Abstract with an empty body, so every method declared by the listed interfaces is left to
 * concrete subclasses. Adding an interface here obliges each concrete subclass to implement its
 * methods. Removing one makes casts of an instance to that interface throw ClassCastException at
 * run time, not fail at compile time. Two listed interfaces that declare the same method with
 * different return types cannot both be implemented, so check signatures before adding one. The
 * order of the list has no effect. Some supertypes are imported and others written in full. A
 * simple name added without an import must resolve in package ru.welnonix.
 */
public abstract class BaseFeatureFragment implements components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.b_2, managers.ViewComponentManager.Builder,
        dagger.hilt.internal.GeneratedComponent,
        ru.welnonix.common.ui.alert.fragment.ErrorAlertFragmentEntryPoint,
        ru.welnonix.common.ui.alert.fragment.InfoAlertFragmentEntryPoint,
        ru.welnonix.common.ui.permission2.common.navigator.dialog.location.LocationPermissionDialogEntryPoint,
        ru.welnonix.feature.auth.confirm.AuthConfirmEntryPoint, ru.welnonix.feature.banner.BannerEntryPoint,
        ru.welnonix.feature.cart.common.CartCommonEntryPoint,
        ru.welnonix.feature.cart.common.promocode.CartPromocodeEntryPoint,
        ru.welnonix.feature.cart.common.syrovel.SyrovelBonusesEntryPoint,
        ru.welnonix.feature.cart.details.CartDetailsEntryPoint,
        ru.welnonix.feature.cart.details.delivery.details.DeliveryDetailsEntryPoint,
        ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderDialogEntryPoint,
        ru.welnonix.feature.cart.details.take_out.TakeOutEntryPoint, DeliveryOrderPickCarDialogInjector,
        DeliveryOrderPickTableDialogInjector, QRCodeTableFragmentInjector,
        ru.welnonix.feature.cart.my_order.CartMyOrderStepEntryPoint,
        ru.welnonix.feature.cart.my_order.CartMyOrderEntryPoint,
        ru.welnonix.feature.cart.pay.CartPayStepEntryPoint, CardSelectSlideDownDialogComponent,
        ru.welnonix.feature.cart.specify_delivery.SpecifyDeliveryComponent, CartComponent,
        ru.welnonix.feature.cartV2.confirmation.CartConfirmationEntryPoint,
        ru.welnonix.feature.cart.common.CookingDelayPickerEntryPoint,
        ru.welnonix.feature.cartV2.delivery_grades.DeliveryGradesEntryPoint,
        ru.welnonix.feature.cartV2.min_order_price.MinOrderPriceEntryPoint,
        ru.welnonix.feature.cartV2.payment_method.card.sber.SberCardEntryPoint,
        ru.welnonix.feature.cartV2.payment_method.sbp.search.SbpSearchEntryPoint,
        ru.welnonix.feature.cartV2.payment_method.sbp.select.SbpSelectEntryPoint,
        ru.welnonix.feature.cartV2.promocode.PromocodeEntryPoint,
        ru.welnonix.feature.cartV2.services_fee.ServicesFeeEntryPoint,
        ru.welnonix.feature.cartV2.syrovel.SyrovelEntryPoint, CarPickSlideDownDialogComponent,
        ru.welnonix.feature.cartV2.take_out_option.pick.table.TablePickSlideDownDialogComponent,
        ru.welnonix.feature.common.app_version.AppVersionAvailableComponent,
        ru.welnonix.feature.common.app_version.AppUpdatePermissionComponent,
        ru.welnonix.feature.common.car.AddCarPopupEntryPoint,
        ru.welnonix.feature.common.location.LocationEntryPoint,
        ru.welnonix.feature.common.main.tabs.MainTabsEntryPoint, CouponsListEntryPoint,
        ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponComponentEntryPoint,
        DeliveryAddAddressComponentEntryPoint,
        ru.welnonix.feature.delivery.address.edit.delete_address_dialog.DeleteAddressDialogEntryPoint,
        ru.welnonix.feature.delivery.address.info.DeliveryInfoEntryPoint,
        ru.welnonix.feature.delivery.address.my_addresses.MyAddressesEntryPoint,
        ru.welnonix.feature.delivery.courier.CourierMapEntryPoint,
        ru.welnonix.feature.guest_happiness.order_review.OrderReviewFragmentInjector,
        ru.welnonix.feature.guest_happiness.popup.LorleBexPopupInjector,
        ru.welnonix.feature.guest_happiness.review_summary.ReviewSummaryFragmentInjector,
        ru.welnonix.feature.lifeline.popup.LifeLineSlideDownDialogInjector,
        ru.welnonix.feature.loyalty.challenge.activate.ActivateChallengePopupEntryPoint,
        ru.welnonix.feature.loyalty.challenge.complete.ChallengeCompleteEntryPoint,
        ru.welnonix.feature.loyalty.challenge.deactivate.DeactivateChallengeEntryPoint,
        ru.welnonix.feature.loyalty.challenge.detail.ChallengeDetailViewInjector,
        ru.welnonix.feature.loyalty.challenge.dishes.ChallengeDishesInjector,
        ru.welnonix.feature.loyalty.challenge.list.ChallengesRootInjector,
        ru.welnonix.feature.loyalty.history.HistoryEntryPoint,
        ru.welnonix.feature.loyalty.main.LoyaltyComponent,
        ru.welnonix.feature.loyalty.main.authorized.AuthorizedLoyaltyEntryPoint,
        ru.welnonix.feature.loyalty.main.game.CrownsGameEntryPoint,
        ru.welnonix.feature.loyalty.main.qr.QRCodeAuthFragmentEntryPoint,
        ru.welnonix.feature.loyalty.main.unauthorized.UnauthorizedLoyaltyEntryPoint,
        ru.welnonix.feature.loyalty.spend_crowns.SpendCrownsEntryPoint,
        ru.welnonix.feature.marathon.details.MarathonDetailsEntryPoint,
        ru.welnonix.feature.menu.category.MenuCategoryEntryPoint,
        ru.welnonix.feature.menu.charity.CharitySlideDownDialogComponent,
        ru.welnonix.feature.menu.delivery_offer.DeliveryOfferInfoSlideDownDialogComponent, DishDetailsInjector,
        ru.welnonix.feature.menu.dish_info.DishInfoInjector, ru.welnonix.feature.menu.favorites.FavoritesInjector,
        RepeatOrderSlideDownDialogComponent, ru.welnonix.feature.menu.list.MenuFragmentEntryPoint,
        ru.welnonix.feature.menu.list.search.MenuSearchEntryPoint,
        ru.welnonix.feature.menu.turn_on_notifications.TurnOnNotificationsEntryPoint,
        ru.welnonix.feature.menu.upsale.UpsaleEntryPoint,
        ru.welnonix.feature.navigation.NavigationEntryPoint, ru.welnonix.feature.options.OptionsEntryPoint,
        ru.welnonix.feature.optionsV2.OptionsV2EntryPoint,
        ru.welnonix.feature.order.detail.bill.OrderReceiptFragmentComponent,
        ru.welnonix.feature.order.list.MyOrdersFragmentEntryPoint,
        ru.welnonix.feature.orevo.OrevoSlideDownDialogEntryPoint,
        ru.welnonix.feature.profile.ProfileFragmentEntryPoint,
        ru.welnonix.feature.profile.addresses.ProfileAddressesEntryPoint,
        ru.welnonix.feature.profile.cards.ProfileCardsEntryPoint,
        ru.welnonix.feature.profile.cars.list.ProfileCarsListEntryPoint,
        ru.welnonix.feature.profile.general.ProfileGeneralEntryPoint,
        ru.welnonix.feature.profile.general.delete.ProfileGeneralDeleteEntryPoint,
        ru.welnonix.feature.profile.general.fill_up.ProfileGeneralFillUpEntryPoint,
        ru.welnonix.feature.promo.PromoEntryPoint, PromoRootEntryPoint,
        ru.welnonix.feature.promo.menu.PromoMenuEntryPoint, ru.welnonix.feature.promo.pager.PromoPagerEntryPoint,
        ru.welnonix.feature.restaurants.filter.RestaurantFilterEntryPoint,
        ru.welnonix.feature.restaurants.map.RestaurantsMapComponent,
        ru.welnonix.feature.settings.SettingsEntryPoint {}

/*
 * Translates screen identities into analytics EventSource values, and one EventSource back into a
 * MainTab. There are three inputs: a bottom tab position, a screen's class simple name passed as a
 * String, and a screen object checked by type. The String and object mappers cover overlapping but
 * different screens. For the same screen they can disagree: the object mapper returns
 * SWITCHER_MENU, SWITCHER_COUPONS and SWITCHER_SPEND_CROWNS where the name mapper returns MENU,
 * COUPONS and SPEND_CROWNS. Of all these values, mainTab turns only SWITCHER_COUPONS and
 * SWITCHER_SPEND_CROWNS into specific tabs.
 */
package analytics.screen

import ru.welnonix.feature.auth.AuthenticationActivity
import ru.welnonix.feature.cart.common.syrovel.SyrovelBonusesSlideDownDialog
import ru.welnonix.feature.cart.details.CartDetailsStepFragment
import ru.welnonix.feature.cart.details.delivery.details.CartDetailStepDeliveryFragment
import ru.welnonix.feature.cart.details.take_out.CartDetailsStepTakeOutFragment
import ru.welnonix.feature.cart.my_order.CartMyOrderStepFragment
import ru.welnonix.feature.cart.pay.CartPayStepFragment
import ru.welnonix.feature.cart.pay.CartSubmitDeliverySlideDownDialog
import ru.welnonix.feature.cart.pay.CartSubmitSlideDownDialog
import ru.welnonix.feature.cart.pay.errors.EmitentErrorSlideDownDialog
import ru.welnonix.feature.cart.pay.errors.MoneyNotEnoughErrorSlideDownDialog
import ru.welnonix.feature.cart.pay.errors.NoBankAppFoundErrorSlideDownDialog
import ru.welnonix.feature.cart.pay.sbp.SbpBanksSlideDownDialog
import ru.welnonix.feature.cartV2.CartSlideDownDialog
import ru.welnonix.feature.cartV2.address.ChooseDeliveryAddressActivity
import ru.welnonix.feature.cartV2.confirmation.CartConfirmationSlideDownDialog
import ru.welnonix.feature.cartV2.min_order_price.MinOrderPriceSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.card.sber.SberCardConfirmationSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.sbp.select.SelectSbpBankSlideDownDialog
import ru.welnonix.feature.cartV2.payment_method.specify.SpecifyPaymentMethodActivity
import ru.welnonix.feature.cartV2.promocode.EnterPromocodeSlideDownDialog
import ru.welnonix.feature.cartV2.syrovel.SberSyrovelPickerSlideDownDialog
import ru.welnonix.feature.common.main.MainTab
import ru.welnonix.feature.common.main.tabs.navigation.TabPosition
import ru.welnonix.feature.coupon.list.NewCouponsListFragment
import ru.welnonix.feature.coupon_assembly.CouponAssemblyActivity
import ru.welnonix.feature.coupon_assembly.replacement.ReplacementDishCouponSlideDownDialog
import ru.welnonix.feature.delivery.address.edit.DeliveryAddAddressFragment
import ru.welnonix.feature.delivery.address.my_addresses.MyAddressesFragment
import ru.welnonix.feature.lifeline.LifeLineActivity
import ru.welnonix.feature.loyalty.history.OperationsHistorySlideDownDialog
import ru.welnonix.feature.loyalty.main.LoyaltyFragment
import ru.welnonix.feature.loyalty.spend_crowns.MainLoyaltyDetailedFragment
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog
import ru.welnonix.feature.menu.dish_info.DishInfoSlideDownDialog
import ru.welnonix.feature.menu.last_order.repeat.RepeatOrderSlideDownDialog
import ru.welnonix.feature.menu.list.MainMenuFragment
import ru.welnonix.feature.menu.list.search.SearchMenuFragment
import ru.welnonix.feature.menu.upsale.UpsaleAddFragment
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.order.list.MyOrdersFragment
import ru.welnonix.feature.profile.ProfileFragment
import ru.welnonix.feature.profile.addresses.ProfileAddressesFragment
import ru.welnonix.feature.profile.cards.ProfileCardsFragment
import ru.welnonix.feature.profile.cards.ProfileDeleteCardPopupFragment
import ru.welnonix.feature.profile.cars.list.ProfileCarsFragment
import ru.welnonix.ui.activity.profile.ProfileGeneralFragment
import ru.welnonix.feature.profile.general.delete.DeleteAccountBottomSheet
import ru.welnonix.feature.profile.general.email.ProfileChangeEmailPopupFragment
import ru.welnonix.feature.profile.general.email.ProfileEmailChangedPopupFragment
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileDialog as FillUpProfileSlideDownDialog
import ru.welnonix.feature.profile.general.name.ProfileNameChangedPopupFragment
import ru.welnonix.feature.profile.general.name.ProfileNamePopupFragment
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.feature.restaurants.select.RestaurantSelectActivity
import ru.welnonix.feature.settings.SettingsFragment
import ru.welnonix.feature.splash.SplashScreenActivity

/**
 * A null receiver and any TabPosition not listed below both fall to else and yield EMPTY, not
 * OTHER.
 */
internal val TabPosition?.screen
    get() = when (this) {
        TabPosition.LOYALTY -> EventSource.LOYALTY
        TabPosition.MENU -> EventSource.MENU
        TabPosition.COUPONS -> EventSource.COUPONS
        TabPosition.MORE -> EventSource.MORE
        // The tab and source names differ here: RESTAURANT_MAP reports RESTAURANTS, and ADDRESSES
        // reports MY_ADDRESSES.
        TabPosition.RESTAURANT_MAP -> EventSource.RESTAURANTS
        TabPosition.ADDRESSES -> EventSource.MY_ADDRESSES
        else -> EventSource.EMPTY
    }

/**
 * Each branch compares the receiver for equality with a class's simpleName, and the first matching
 * branch wins. Names must therefore match exactly and without a package prefix. Any String not
 * listed, including an empty one, gives OTHER. With a String? receiver, Kotlin chooses the Any?
 * overload below instead, and that overload returns OTHER for every string.
 */
internal fun String.getScreenEvent() =
    when (this) {
        MainMenuFragment::class.simpleName -> EventSource.MENU
        LoyaltyFragment::class.simpleName -> EventSource.LOYALTY
        OperationsHistorySlideDownDialog::class.simpleName -> EventSource.BONUSES_HISTORY
        NewCouponsListFragment::class.simpleName -> EventSource.COUPONS
        MainLoyaltyDetailedFragment::class.simpleName -> EventSource.SPEND_CROWNS
        MyAddressesFragment::class.simpleName -> EventSource.MY_ADDRESSES
        // The main profile screen, its name and email popups and the delete-account sheet all
        // report PROFILE. Events from these dialogs therefore cannot be told apart by source.
        ProfileFragment::class.simpleName,
        ProfileGeneralFragment::class.simpleName,
        ProfileNamePopupFragment::class.simpleName,
        ProfileNameChangedPopupFragment::class.simpleName,
        ProfileChangeEmailPopupFragment::class.simpleName,
        ProfileEmailChangedPopupFragment::class.simpleName,
        DeleteAccountBottomSheet::class.simpleName
        -> EventSource.PROFILE
        ProfileAddressesFragment::class.simpleName -> EventSource.PROFILE_ADDRESSES
        ProfileCarsFragment::class.simpleName -> EventSource.PROFILE_CARS
        // The card-deletion popup is grouped under PROFILE_CARDS rather than under PROFILE.
        ProfileCardsFragment::class.simpleName,
        ProfileDeleteCardPopupFragment::class.simpleName
        -> EventSource.PROFILE_CARDS
        RestaurantsMapFragment::class.simpleName,
        RestaurantSelectActivity::class.simpleName
        -> EventSource.RESTAURANTS
        // CART_STEP_1, CART_STEP_2 and CART_STEP_3 follow the cart screens by step. Step 2 covers
        // the shared details fragment and both its delivery and take-out variants.
        CartMyOrderStepFragment::class.simpleName -> EventSource.CART_STEP_1
        CartDetailsStepFragment::class.simpleName,
        CartDetailStepDeliveryFragment::class.simpleName,
        CartDetailsStepTakeOutFragment::class.simpleName
        -> EventSource.CART_STEP_2
        // Every payment-stage dialog reports the same source as CartPayStepFragment, including the
        // error dialogs.
        CartPayStepFragment::class.simpleName,
        SbpBanksSlideDownDialog::class.simpleName,
        MoneyNotEnoughErrorSlideDownDialog::class.simpleName,
        SyrovelBonusesSlideDownDialog::class.simpleName,
        EmitentErrorSlideDownDialog::class.simpleName,
        NoBankAppFoundErrorSlideDownDialog::class.simpleName,
        CartSubmitDeliverySlideDownDialog::class.simpleName,
        CartSubmitSlideDownDialog::class.simpleName
        -> EventSource.CART_STEP_3
        // The newer cart flow uses one CART_V2 value for all its dialogs and both of its
        // activities.
        CartSlideDownDialog::class.simpleName,
        SberSyrovelPickerSlideDownDialog::class.simpleName,
        EnterPromocodeSlideDownDialog::class.simpleName,
        SberCardConfirmationSlideDownDialog::class.simpleName,
        SelectSbpBankSlideDownDialog::class.simpleName,
        MinOrderPriceSlideDownDialog::class.simpleName,
        CartConfirmationSlideDownDialog::class.simpleName,
        SpecifyPaymentMethodActivity::class.simpleName,
        ChooseDeliveryAddressActivity::class.simpleName
        -> EventSource.CART_V2
        DishDetailsSlideDownDialog::class.simpleName -> EventSource.DISH_DETAIL
        CouponAssemblyActivity::class.simpleName -> EventSource.COUPON_ASSEMBLY
        RepeatOrderSlideDownDialog::class.simpleName -> EventSource.ORDER_REPEAT
        // SettingsFragment reports MORE, which is the same value the screen getter gives for
        // TabPosition.MORE.
        SettingsFragment::class.simpleName -> EventSource.MORE
        MyOrdersFragment::class.simpleName -> EventSource.ORDERS_HISTORY
        OrderDetailsActivity::class.simpleName -> EventSource.ORDER_DETAIL
        DeliveryAddAddressFragment::class.simpleName -> EventSource.ADD_ADDRESS
        SearchMenuFragment::class.simpleName -> EventSource.SEARCH
        LifeLineActivity::class.simpleName -> EventSource.LIFE_LINE
        // Dish info and the coupon replacement dialog both report DISH_REPLACEMENT.
        ReplacementDishCouponSlideDownDialog::class.simpleName,
        DishInfoSlideDownDialog::class.simpleName
        -> EventSource.DISH_REPLACEMENT
        AuthenticationActivity::class.simpleName -> EventSource.LOGIN
        // The import alias does not rename the class, so simpleName here is "FillUpProfileDialog".
        // That is the string a caller must pass to get FILL_USER_NAME.
        FillUpProfileSlideDownDialog::class.simpleName -> EventSource.FILL_USER_NAME
        SplashScreenActivity::class.simpleName -> EventSource.SPLASH_SCREEN
        // UpsaleAddFragment has no plain entry, only suffixed ones. For example,
        // "UpsaleAddFragment_AFTER_DISH" gives UPSALE_AFTER_DISH, while "UpsaleAddFragment" alone
        // falls to else and gives OTHER.
        UpsaleAddFragment::class.simpleName + "_AFTER_DISH" -> EventSource.UPSALE_AFTER_DISH
        UpsaleAddFragment::class.simpleName + "_AFTER_COUPON" -> EventSource.UPSALE_AFTER_COUPON
        else -> EventSource.OTHER
    }

/**
 * Chooses a source by the runtime type of the receiver, and a null receiver gives OTHER. The is
 * checks also match subclasses, so branch order decides the result for an object matching several
 * types. This mapper leaves many screens to OTHER that the String overload names, such as
 * LoyaltyFragment, the profile popups, the cart step 1 and 3 screens and CART_V2 screens, and
 * UpsaleAddFragment. A String receiver of type String? lands here and also gives OTHER.
 */
internal fun Any?.getScreenEvent() =
    when (this) {
        is MainMenuFragment -> EventSource.SWITCHER_MENU
        is NewCouponsListFragment -> EventSource.SWITCHER_COUPONS
        is MainLoyaltyDetailedFragment -> EventSource.SWITCHER_SPEND_CROWNS
        is MyAddressesFragment -> EventSource.MY_ADDRESSES
        is ProfileFragment,
        is ProfileGeneralFragment
        -> EventSource.PROFILE
        is ProfileAddressesFragment -> EventSource.PROFILE_ADDRESSES
        is ProfileCarsFragment -> EventSource.PROFILE_CARS
        is ProfileCardsFragment -> EventSource.PROFILE_CARDS
        is RestaurantsMapFragment,
        is RestaurantSelectActivity
        -> EventSource.RESTAURANTS
        is CartDetailsStepFragment,
        is CartDetailStepDeliveryFragment,
        is CartDetailsStepTakeOutFragment
        -> EventSource.CART_STEP_2
        is DishDetailsSlideDownDialog -> EventSource.DISH_DETAIL
        is CouponAssemblyActivity -> EventSource.COUPON_ASSEMBLY
        is RepeatOrderSlideDownDialog -> EventSource.ORDER_REPEAT
        is SettingsFragment -> EventSource.MORE
        is MyOrdersFragment -> EventSource.ORDERS_HISTORY
        is OrderDetailsActivity -> EventSource.ORDER_DETAIL
        is DeliveryAddAddressFragment -> EventSource.ADD_ADDRESS
        is SearchMenuFragment -> EventSource.SEARCH
        is LifeLineActivity -> EventSource.LIFE_LINE
        is ReplacementDishCouponSlideDownDialog,
        is DishInfoSlideDownDialog
        -> EventSource.DISH_REPLACEMENT
        is OperationsHistorySlideDownDialog -> EventSource.BONUSES_HISTORY
        is AuthenticationActivity -> EventSource.LOGIN
        is FillUpProfileSlideDownDialog -> EventSource.FILL_USER_NAME
        is SplashScreenActivity -> EventSource.SPLASH_SCREEN
        else -> EventSource.OTHER
    }

/**
 * Only the two switcher values pick a specific tab. SWITCHER_MENU, every other source and null all
 * give MainTab.Other.
 */
internal val EventSource?.mainTab: MainTab
    get() = when (this) {
        EventSource.SWITCHER_COUPONS -> MainTab.Coupons
        EventSource.SWITCHER_SPEND_CROWNS -> MainTab.SpendCrowns
        else -> MainTab.Other
    }

/*
 * Sends cart and view analytics events through the repository on the IO scheduler, and only when
 * the user profile has a phone number. Each event carries that number and the order type string
 * from getType. View events for dishes and coupons are sent once per code for the life of this
 * instance, tracked in two concurrent sets. A cart reset that follows an order type change is
 * followed by a fresh change-cart event.
 */
package ru.welnonix.domain.interactor

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.callbacks2.ItemsProvider
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.repository.repository_impl.AnalyticsEventsRepository
import schedulers.SchedulerProvider
import app.analytics.ProfileAvatarInteractor
import java.util.concurrent.ConcurrentHashMap

@StabilityInferred(parameters = 0)
@SuppressLint("CheckResult")
class MindboxAnalyticsInteractor(
    private val mindboxAnalyticsRepository: AnalyticsEventsRepository,
    private val userInteractor: ProfileAvatarInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCartItemsUseCase: ItemsProvider,
) {
    /**
     * Dish codes whose view event completed. A code is added only on success, so a failed send can
     * be retried, and calls made while a send is pending each send again.
     */
    private val dishCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Coupon codes tracked like dishCodes, kept apart from them although coupons go through the
     * same product view event.
     */
    private val couponCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Phone number without its leading character, or 0 when the user has none. */
    private fun getCustomerPhone(): Long {
        val phone = userInteractor.getUserProfile().phone
        // For example "+123" becomes 123. A phone with other non-digit characters makes toLong
        // throw, and nothing here catches it.
        if (phone.isNotBlank()) return phone.drop(1).toLong()
        return 0L
    }

    fun sendChangeCartEvent() {
        // The phone is read again for the request itself, so the profile is queried twice per
        // event.
        if (getCustomerPhone() != 0L) {
            val type = getType()
            mindboxAnalyticsRepository.sendChangeCartEvent(
                getCustomerPhone(),
                getCartItemsUseCase(),
                type,
            )
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                    { },
                    { Logger.e(it) },
                )
        }
    }

    fun sendCouponViewEvent(couponCode: String) {
        // Coupons reuse the product view request, with the coupon code standing in the product
        // code position.
        if (!couponCodes.contains(couponCode) && getCustomerPhone() != 0L) {
            val type = getType()
            mindboxAnalyticsRepository.sendProductViewEvent(couponCode, getCustomerPhone(), type)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                    { couponCodes.add(couponCode) },
                    { Logger.e(it) },
                )
        }
    }

    fun sendDishViewEvent(dishCode: String) {
        if (!dishCodes.contains(dishCode) && getCustomerPhone() != 0L) {
            val type = getType()
            mindboxAnalyticsRepository.sendProductViewEvent(dishCode, getCustomerPhone(), type)
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                    {
                        dishCodes.add(dishCode)
                    },
                    { Logger.e(it) },
                )
        }
    }

    fun sendResetCartEvent(isOrderTypeChanged: Boolean = false) {
        // hasCartItems is always true when isOrderTypeChanged is false, so a plain reset is sent
        // even for an empty cart.
        if (getCustomerPhone() != 0L && hasCartItems(isOrderTypeChanged)) {
            mindboxAnalyticsRepository.sendResetCartEvent(getCustomerPhone())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                    {
                        // Runs only after the reset succeeds, so the cart is sent again under the
                        // newly selected type.
                        if (isOrderTypeChanged) sendChangeCartEvent()
                    },
                    { Logger.e(it) },
                )
        }
    }

    /**
     * With isOrderTypeChanged true the reset is skipped for an empty cart, and so is the follow-up
     * change event.
     */
    private fun hasCartItems(isOrderTypeChanged: Boolean) = getCartItemsUseCase().isNotEmpty() || !isOrderTypeChanged

    private fun getType() = if (isDeliveryOrderTypeSelectedUseCase()) DELIVERY_TYPE else ONSPOT_TYPE

    companion object {
        private const val DELIVERY_TYPE = "delivery"
        private const val ONSPOT_TYPE = "onspot"
    }
}

/*
 * Decides whether the order delivery button is enabled by combining a remote config flag with a
 * per-user feature toggle, and both must be true. Each value is read inside its own
 * Single.fromCallable, so neither is read until subscription.
 */
package app.restaurant.bridge

import app.analytics.RemoteConfigStore
import app.feature.interactor.UserFeatureInteractor2
import restaurant.IsOrderDeliveryBtnEnabledUseCase
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.welnonix.domain.model.toggle_feature.FeatureType

class OrderDeliveryButtonEnabledChecker(
    private val configurationInteractor: RemoteConfigStore,
    private val userFeatureInteractor: UserFeatureInteractor2
) : IsOrderDeliveryBtnEnabledUseCase {

    override operator fun invoke(): Single<Boolean> {
        val isOrderDeliveryBtnEnabled = Single.fromCallable {
            configurationInteractor.isOrderDeliveryBtnEnabled
        }
        val isOrderDeliveryBtnFeatureEnabled = Single.fromCallable {
            userFeatureInteractor.isFeatureEnabled(FeatureType.ORDER_DELIVERY_BTN)
        }
        // zip emits only after both Singles succeed, and if either read throws, the result is an
        // error rather than false. For example, config true and feature false gives false.
        return Single.zip(isOrderDeliveryBtnEnabled, isOrderDeliveryBtnFeatureEnabled,
            BiFunction<Boolean, Boolean, Boolean> { isOrderDeliveryBtnEnabled: Boolean, isOrderDeliveryBtnFeatureEnabled: Boolean ->
                isOrderDeliveryBtnEnabled && isOrderDeliveryBtnFeatureEnabled
            })
    }
}

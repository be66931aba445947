/*
 * Implements the user settings repository by sending each read and write to RestaurantPrefs, with
 * no state of its own. Some overrides map to prefs calls with different names: isAvailable reads
 * the location-disturb permission, and getDefaultOrderType reads the current order type rather
 * than the delivery order type that getOrderType returns.
 */
package ru.welnonix.data.repository.repository_impl

import repository.UserSettingsRepository
import ru.welnonix.data.prefs.source.RestaurantPrefs
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.restaurants.filter.RestaurantFilters

class DeliverySettingsRepositoryImpl(
    private val settingsSource: RestaurantPrefs
) : UserSettingsRepository {
    override fun getOrderType(): DeliveryOrderType {
        return settingsSource.getDeliveryOrderType()
    }

    override fun getFilters(): RestaurantFilters {
        return settingsSource.getRestaurantFilters()
    }

    /**
     * This reports whether a push-notification setting has been stored at all, not its value. The
     * value is read by getSavedPushPermission.
     */
    override fun hasSavedPushPermission(): Boolean {
        return settingsSource.hasPushNotificationsSetting()
    }

    /**
     * What gets removed is decided by RestaurantPrefs.clearAll, not here.
     */
    override fun clear() {
        settingsSource.clearAll()
    }

    /**
     * This uses a different prefs accessor from getOrderType, so the two methods can return
     * different types.
     */
    override fun getDefaultOrderType(): DeliveryOrderType {
        return settingsSource.getCurrentOrderType()
    }

    override fun savePushPermission(flag: Boolean) {
        settingsSource.setPushNotificationsEnabled(flag)
    }

    override fun getSavedPushPermission(): Boolean {
        return settingsSource.isPushNotificationsEnabled()
    }

    override fun isAvailable(): Boolean {
        return settingsSource.isLocationDisturbAllowed()
    }

    override fun setFilters(filters: RestaurantFilters) {
        settingsSource.setRestaurantFilters(filters)
    }

    /**
     * A null type is passed to prefs unchanged; this class gives it no meaning.
     */
    override fun setOrderType(type: DeliveryOrderType?) {
        settingsSource.setDeliveryOrderType(type)
    }
}

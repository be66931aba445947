/*
 * Reads and saves the order type and restaurant filters through UserSettingsRepository, and offers
 * a relay that broadcasts filter changes. Saving and broadcasting are separate: saveFilters does
 * not emit, and onFiltersUpdate does not persist. Callers that need both must call both.
 */
package ru.welnonix.domain.interactor.prefs

import com.jakewharton.rxrelay2.PublishRelay
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.feature.restaurants.filter.RestaurantFilters
import repository.UserSettingsRepository

class UserSettingsInteractor(
    private val repository: UserSettingsRepository
) {

    /**
     * PublishRelay keeps no last value, so subscribers get only the filters accepted after they
     * subscribe.
     */
    private val filtersUpdateRelay = PublishRelay.create<RestaurantFilters>()
    /**
     * hide exposes a plain Observable, so outside code cannot push values into the relay.
     */
    val filtersUpdateObservable = filtersUpdateRelay.hide()

    //region > Current order type (pickup/delivery)

    fun getCurrentOrderType(): DeliveryOrderType = repository.getDefaultOrderType()

    /**
     * Тип заказа, определённый по состоянию фильтров.
     */
    fun getDeliveryOrderTypeByFilters(): DeliveryOrderType = repository.getOrderType()

    fun saveCurrentOrderType(orderType: DeliveryOrderType?) {
        repository.setOrderType(orderType)
    }

    //endregion

    //region > Filters

    fun getRestaurantFilters(): RestaurantFilters = repository.getFilters()

    fun saveFilters(filters: RestaurantFilters) {
        repository.setFilters(filters)
    }

    fun onFiltersUpdate(filters: RestaurantFilters) {
        filtersUpdateRelay.accept(filters)
    }

    fun areAnyFiltersSelected(): Boolean {
        // Reads the stored filters anew on each call. The result is true if at least one of the
        // ten listed flags is set.
        val filters = getRestaurantFilters()
        return filters.isNearest || filters.isOpen ||
            filters.isDelivery ||
            filters.isWifi || filters.isKingDrive || filters.isChildrenParty ||
            filters.isChildrenRoom || filters.isBreakfast ||
            filters.isParking || filters.isTable
    }

    fun setNearestFilterEnabled(isEnabled: Boolean) {
        val filters = getRestaurantFilters()
        val newState = filters.isNearest && isEnabled
        saveFilters(filters.copy(isNearest = newState))
    }

    //endregion

    fun clear() {
        repository.clear()
    }

    fun canShowLocationRequest(): Boolean = repository.isAvailable()
}

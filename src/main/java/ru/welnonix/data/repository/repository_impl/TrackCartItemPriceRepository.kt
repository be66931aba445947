package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import repository.CartItemPriceRepository
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice

// Репозиторий для отслеживания суммы цен товаров корзины.
// Позволяет начинать и завершать отслеживание, а также получать текущую сумму отслеживаемых цен.
class TrackCartItemPriceRepository : CartItemPriceRepository {

    // Хранит текущую "отслеживаемую" цену. Начальное значение — 0.
    private val trackedPriceRelay = BehaviorRelay.createDefault<IPrice>(GeneralPrice(0))

    // Хранит текущее состояние отслеживания. Начальное состояние — отключено (false).
    private val isTrackingEnabledRelay = BehaviorRelay.createDefault(false)

    // Сбрасывает текущую отслеживаемую цену к нулю.
    override fun clearTrack() {
        // Leaves the tracking state unchanged.
        trackedPriceRelay.accept(GeneralPrice(0))
    }

    // Возвращает текущую отслеживаемую цену.
    override fun getTotalTrackedPrice(): IPrice {
        // The relay starts with 0, so the fallback only covers a missing value.
        return trackedPriceRelay.value ?: GeneralPrice(0)
    }

    // Возвращает текущее состояние отслеживания — включено или выключено.
    override fun isTrackEnabled(): Boolean {
        return isTrackingEnabledRelay.value ?: false
    }

    // Включает отслеживание.
    override fun startTrack() {
        isTrackingEnabledRelay.accept(true)
    }

    // Выключает отслеживание.
    override fun stopTrack() {
        // The sum gathered so far is kept until clearTrack.
        isTrackingEnabledRelay.accept(false)
    }

    // Добавляет новую цену к текущей отслеживаемой.
    // Если текущая цена отсутствует — ничего не делает.
    override fun trackPrice(price: IPrice) {
        // The sum returned by addPrice replaces the stored price. The tracking flag is not checked
        // here, so prices add up even while tracking is off.
        trackedPriceRelay.value?.addPrice(price)?.let { trackedPriceRelay.accept(it) }
    }
}

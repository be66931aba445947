package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import repository.MenuRepository
import ru.welnonix.domain.model.menu.MenuUpdate
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * Репозиторий для обновления статуса меню
 */
class MenuStateRelays : MenuRepository {

    companion object{
        /**
         * enabledState starts with this value, and isEnabled falls back to it if the relay has
         * none.
         */
        private const val DEFAULT_ENABLE_STATE = true
    }

    /**
     * Behavior relays hold a value from creation, so the getters and firstOrError calls return the
     * current state at once instead of waiting or failing.
     */
    private val flagState = BehaviorRelay.createDefault(false)
    private val enabledState = BehaviorRelay.createDefault(DEFAULT_ENABLE_STATE)
    /**
     * setLoading and setVisibility change state only when their Completable is subscribed. setFlag
     * and setEnabled write at once.
     */
    private val loadingState = BehaviorRelay.createDefault(false)
    private val visibilityState = BehaviorRelay.createDefault(false)
    /**
     * Publish relays keep nothing. A request or update sent before anyone subscribes is dropped,
     * and late subscribers see only later events.
     */
    private val menuUpdateRequests = PublishRelay.create<MenuUpdateRequest>()
    private val menuUpdates = PublishRelay.create<MenuUpdate>()

    /**
     * Установить признак загрузки данных
     */
    override fun setMenuUpdateInProgress(loading: Boolean): Completable =
        Completable.fromAction { loadingState.accept(loading) }


    /**
     * Сообщаю о новом запросе обновления меню
     */
    override fun requestMenuUpdate(request: MenuUpdateRequest): Completable =
        Completable.fromAction { menuUpdateRequests.accept(request) }


    /**
     * Наблюдает изменения в видимости меню
     */
    override fun observeMenuErrors(): Observable<Boolean> =
        visibilityState.hide()


    /**
     * Доступно ли меню
     */
    override fun isMenuPricesUpToDate() =
        enabledState.value ?: DEFAULT_ENABLE_STATE


    /**
     * Наблюдает изменения загружается ли сейчас меню
     */
    override fun listenMenuUpdateRequests(): Observable<Boolean> = loadingState.hide()

    /**
     * Устанавливает признак
     */
    override fun setOrderTypeChangedInSession(flag: Boolean) = flagState.accept(flag)

    /**
     * Наблюдает за запросами обновления меню
     */
    override fun observeMenuUpdateRequest(): Observable<MenuUpdateRequest> = menuUpdateRequests.hide()

    /**
     * Загружаемся ли мы сейчас?
     */
    override fun isMenuUpdateInProgress(): Single<Boolean> =
        loadingState.firstOrError()


    /**
     * Видимо ли меню?
     */
    override fun isOrderTypeFromLastOrderOrDeeplinkSelected(): Single<Boolean> =
        visibilityState.firstOrError()


    /**
     * Установлен ли наш признак
     */
    override fun hasOrderTypeChangedInSession() =
        flagState.value ?: false


    /**
     * Отправляет новый статус меню обсерверу
     */
    override fun acceptMenuUpdate(menuUpdate: MenuUpdate): Completable =
        Completable.fromAction { menuUpdates.accept(menuUpdate) }


    /**
     * Наблюдает за изменениями статуса меню
     */
    override fun observeMenuUpdates(): Observable<MenuUpdate> =
        menuUpdates.hide()


    /**
     * Устанавливает доступность меню
     */
    override fun setMenuPricesUpToDate(enabled: Boolean) = enabledState.accept(enabled)


    /**
     * Устанавливает видимость меню
     */
    override fun observeMenuPrices(visible: Boolean): Completable =
        Completable.fromAction { visibilityState.accept(visible) }
}

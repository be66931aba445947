package com.yandex.pay.core.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/**
 * Контракт, описывающий состояние сети
 */
interface NetworkConnection {

    /**
     * Callers must handle all three sealed cases of State, including Initial, before any Lost or
     * Available value is known.
     */
    val state: StateFlow<State>

    /**
     * @return флаг, указывающий наличие сети на устройстве
     */
    fun isNetworkAvailable(): Boolean

    /**
     * Контракт, описывающий возможные состояния сети
     */
    sealed interface State {
        /**
         * Кейс, когда нет сети на устройстве
         */
        object Lost : State

        /**
         * Кейс, когда сеть доступна на устройстве
         */
        object Available : State

        /**
         * Кейс, когда состояние сети еще не определено
         */
        object Initial : State
    }
}

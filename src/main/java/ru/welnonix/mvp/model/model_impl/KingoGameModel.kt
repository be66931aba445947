package ru.welnonix.mvp.model.model_impl

/**
 * The Kingo game of the crowns map.
 */
class KingoGameModel {

    companion object {
        /**
         * After the server answered a move with a timeout, the map status is asked again only once
         * this many milliseconds have passed.
         */
        const val KINGO_MAP_STATUS_TIMEOUT: Long = 5 * 60 * 1000L
    }
}

/*
 * Enumerates the five status values a game move can take.
 */
package ru.welnonix.model.api.api_impl

enum class GameMoveStatus {
    CAN_MOVE, TOO_MUCH_MOVES, NO_CODES_FOR_MOVE, FIRST_GAME, PRIZES_FINISHED
}

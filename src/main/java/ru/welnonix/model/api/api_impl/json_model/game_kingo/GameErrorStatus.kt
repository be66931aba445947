/*
 * Error codes that JsonGameError holds and parcels by constant name, so renaming one breaks
 * reading.
 */
package ru.welnonix.model.api.api_impl.json_model.game_kingo

enum class GameErrorStatus {
    SOMETHING_WRONG,
    INVALID_BILL_CODE,
    EXPIRED_BILL,
    BILL_WAS_USED,
    BANNED,
    ALREADY_PLAYED
}

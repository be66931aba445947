package ru.welnonix.model.api.api_impl.auth

/**
 * UNKNOWN is the fallback for null or unrecognized source strings.
 */
enum class CodePrimarySource {

    /**
     * Указывает, что во фронт полетело push-уведомление
     * с кодом подтверждения вместо SMS
     */
    PUSH,

    /**
     * Указывает, что код подтверждения придет во входящем звонке
     */
    CALL,

    /**
     * Код придет по SMS
     */
    SMS,

    /**
     * Значение при ошибках маппинга
     */
    UNKNOWN

}

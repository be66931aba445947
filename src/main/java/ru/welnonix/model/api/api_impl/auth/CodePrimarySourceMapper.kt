/*
 * Maps the src string to CodePrimarySource by exact, case-sensitive match, so null or any other
 * value, such as "SMS", yields UNKNOWN.
 */
package ru.welnonix.model.api.api_impl.auth

object CodePrimarySourceMapper {

    private const val PUSH_STRING = "push"

    private const val CALL_STRING = "call"

    private const val SMS_STRING = "sms"

    fun fromString(source: String?) = when(source) {
        PUSH_STRING -> CodePrimarySource.PUSH
        CALL_STRING -> CodePrimarySource.CALL
        SMS_STRING -> CodePrimarySource.SMS
        else -> CodePrimarySource.UNKNOWN
    }
}

/*
 * Converts in both directions between the wire strings for a code's delivery source and
 * CodePrimarySource.
 */
package ru.welnonix.data.network.model.auth

import ru.welnonix.model.api.api_impl.auth.CodePrimarySource

object CodePrimarySourceMapper {
  private const val PUSH_STRING = "push"
  private const val SMS_STRING = "sms"
  private const val UNKNOWN = "unknown"

  /**
   * A null or unrecognized string maps to UNKNOWN, so "call" also gives UNKNOWN.
   */
  fun fromString(source: String?): CodePrimarySource =
      when (source) {
        PUSH_STRING -> CodePrimarySource.PUSH
        SMS_STRING -> CodePrimarySource.SMS
        else -> CodePrimarySource.UNKNOWN
      }

  fun toString(codePrimarySource: CodePrimarySource): String =
      when (codePrimarySource) {
        CodePrimarySource.PUSH -> PUSH_STRING
        CodePrimarySource.SMS -> SMS_STRING
        // CALL has no wire string of its own and is written as "unknown", so it reads back as
        // UNKNOWN.
        CodePrimarySource.CALL, CodePrimarySource.UNKNOWN -> UNKNOWN
      }
}

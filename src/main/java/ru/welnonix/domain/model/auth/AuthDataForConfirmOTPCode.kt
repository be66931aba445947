/*
 * Immutable pair of a code and a hash; equality compares both.
 */
package ru.welnonix.domain.model.auth

data class AuthDataForConfirmOTPCode(val code: String, val hash: String)

/*
 * Welcome offer button holding a name and a deep link, both nullable.
 */
package ru.welnonix.domain.model.offers

data class WelcomeOfferBtn(val name: String?, val deepLink: String?)

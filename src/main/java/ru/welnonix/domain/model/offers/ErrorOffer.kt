/*
 * An Offer case that wraps a Throwable, so errors travel as ordinary Offer values.
 */
package ru.welnonix.domain.model.offers

data class ErrorOffer(val throwable: Throwable): Offer()

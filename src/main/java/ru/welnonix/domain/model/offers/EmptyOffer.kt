/*
 * A singleton Offer case that carries no data.
 */
package ru.welnonix.domain.model.offers

data object EmptyOffer : Offer()

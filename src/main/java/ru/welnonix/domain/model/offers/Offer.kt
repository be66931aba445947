/*
 * The sealed root of all offer states, which lets a when over an Offer be exhaustive.
 */
package ru.welnonix.domain.model.offers

sealed class Offer

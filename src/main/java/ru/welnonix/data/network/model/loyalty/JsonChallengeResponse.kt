/*
 * Response wrapper that carries a list of domain-layer Challenge objects directly.
 */
package ru.welnonix.data.network.model.loyalty

import ru.welnonix.domain.model.loyalty.Challenge

data class JsonChallengeResponse(
    val list: List<Challenge>
)

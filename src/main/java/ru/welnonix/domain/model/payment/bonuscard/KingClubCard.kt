/*
 * A MindBoxCard that adds only its own name constant; serviceName and json are inherited, so they
 * carry MindBoxCard's SERVICE.
 */
package ru.welnonix.domain.model.payment.bonuscard

import ru.welnonix.data.network.model.payment.JsonBkCardBalanceResponse

class KingClubCard(json: JsonBkCardBalanceResponse) : MindBoxCard(json) {
    companion object {
        @JvmField
        val SERVICE_NAME = "kingclub"
    }
}

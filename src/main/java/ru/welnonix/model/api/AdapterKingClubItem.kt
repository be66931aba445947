/*
 * Wraps a price; bonusesAdded sits in the companion, so all instances share it.
 */
package ru.welnonix.model.api

class AdapterKingClubItem {

    val price: Int

    constructor(price: Int) {
        this.price = price
    }

    companion object {

        var bonusesAdded: Int = 0

    }
}

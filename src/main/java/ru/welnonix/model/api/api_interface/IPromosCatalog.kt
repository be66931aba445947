/*
 * A versioned list of promos whose entries may be null.
 */
package ru.welnonix.model.api.api_interface

interface IPromosCatalog {
    val version: IVersion
    val promos: List<IPromo?>
}

package ru.welnonix.model.api.api_interface

interface IPromosCatalog {
    fun getVersion(): IVersion
    /**
     * List entries may be null; filter them before reading promo fields.
     */
    fun getPromos(): List<IPromo?>
}

package ru.welnonix.model.api.api_interface

interface IAllergen {
    fun getAllergen(): String
    /**
     * Component may be null, while the allergen name is always non-null.
     */
    fun getComponent(): String?
}

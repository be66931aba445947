package ru.welnonix.model.api.api_interface

interface IDishInfo {
    fun getId(): IId
    fun getName(): String
    fun getDescription(): String
    fun getComposition(): IComposition
    /**
     * Allergen entries may be null; filter them before reading names.
     */
    fun getAllergens(): List<IAllergen?>
}

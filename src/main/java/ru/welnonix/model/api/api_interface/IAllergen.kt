/*
 * Pairs a required allergen name with optional component text.
 */
package ru.welnonix.model.api.api_interface

interface IAllergen {
    val allergen: String
    val component: String?
}

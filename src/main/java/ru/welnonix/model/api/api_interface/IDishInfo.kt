/*
 * Read-only dish details: name, description, composition, and allergen entries that may be null.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.domain.model.common.IId

interface IDishInfo {
    val id: IId
    val name: String
    val description: String
    val composition: IComposition
    val allergens: List<IAllergen?>
}

/*
 * Nutrition facts for a dish, with each nutrient given once per 100 units and once for the
 * portion, plus unit text and composition lines.
 */
package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.DishComposition

interface IComposition {
    /**
     * Every figure is nullable, so a caller must handle a missing value for each nutrient on its
     * own.
     */
    val text: String?
    val weight100: Double?
    val kcal100: Double?
    val kj100: Double?
    val protein100: Double?
    val gluten100: Double?
    val fats100: Double?
    val satFats100: Double?
    val carbs100: Double?
    val sugar100: Double?
    val salt100: Double?
    val weight: Double?
    val kcal: Double?
    val kj: Double?
    val protein: Double?
    val gluten: Double?
    val fats: Double?
    val satFats: Double?
    val carbs: Double?
    val sugar: Double?
    val salt: Double?
    val unitValue: String?
    val unitValueText: String?
    val compositionLineList: List<DishComposition.CompositionLine>
}

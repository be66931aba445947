/*
 * Read-only nutrition data for a dish. Most nutrient values have a plain getter and a 100-suffixed
 * variant, all as nullable Doubles, alongside text and unit strings. The composition lines come
 * back as a non-null mutable list.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_impl.DishComposition

interface IComposition {
    fun getWeight(): Double?
    fun getKj(): Double?
    fun getKcal(): Double?
    fun getProtein(): Double?
    fun getFats(): Double?
    fun getCarbs(): Double?
    fun getSugar(): Double?
    fun getGluten(): Double?
    fun getKj100(): Double?
    fun getKcal100(): Double?
    fun getProtein100(): Double?
    fun getFats100(): Double?
    fun getCarbs100(): Double?
    fun getSugar100(): Double?
    fun getGluten100(): Double?
    fun getSatFats100(): Double?
    fun getSatFats(): Double?
    fun getSalt100(): Double?
    fun getSalt(): Double?
    fun getText(): String?
    fun getUnitValue(): String?
    fun getUnitValueText(): String?
    fun getCompositionLineList(): MutableList<DishComposition.CompositionLine>
}

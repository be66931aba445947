package ru.welnonix.model.api.api_interface

import ru.welnonix.model.api.api_impl.DishComposition

interface IComposition {
    /**
     * Each nutrient has two getters, one suffixed 100 and one plain. All are nullable, so absent
     * values must be handled before formatting or arithmetic.
     */
    fun getText(): String?
    fun getWeight100(): Double?
    fun getKcal100(): Double?
    fun getKj100(): Double?
    fun getProtein100(): Double?
    fun getGluten100(): Double?
    fun getFats100(): Double?
    fun getSatFats100(): Double?
    fun getCarbs100(): Double?
    fun getSugar100(): Double?
    fun getSalt100(): Double?
    fun getWeight(): Double?
    fun getKcal(): Double?
    fun getKj(): Double?
    fun getProtein(): Double?
    fun getGluten(): Double?
    fun getFats(): Double?
    fun getSatFats(): Double?
    fun getCarbs(): Double?
    fun getSugar(): Double?
    fun getSalt(): Double?
    fun getUnitValue(): String?
    fun getUnitValueText(): String?
    fun getCompositionLineList(): List<DishComposition.CompositionLine?>
}

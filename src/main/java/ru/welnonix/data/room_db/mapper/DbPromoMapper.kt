/*
 * Turns a list of API promos into Promo2 entities in the same order, each built from one promo and
 * the shared ResourceManager; a null list gives an empty list, and @JvmStatic lets Java call it as
 * a static method.
 */
package ru.welnonix.data.room_db.mapper

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import ru.welnonix.data.room_db.entity.persistent.dish_catalog.PromoEntity as Promo2
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.mvp.model.model_impl.ResourceManager

object DbPromoMapper {

    @JvmStatic
    fun getPromoEntities(promos: List<IPromo>?, resourceManager: ResourceManager): List<Promo2> {
        if (promos == null) return emptyList()
        val promoEntities = ArrayList<Promo2>()
        for (promo in promos) {
            promoEntities.add(Promo2(promo, resourceManager))
        }
        return promoEntities
    }

}

package ru.welnonix.state_machine.ui

import android.view.View
import ru.welnonix.domain.model.common.IId

/**
 * What the constructor's step fragments ask of their host activity. The host must implement it;
 * each fragment casts its activity to it when attached.
 */
interface CouponConstructorListener {

    /**
     * Set while a fragment applies a render, so the host can tell that the screen is settling.
     */
    fun setIsBusy(isBusy: Boolean)

    fun onErrorMessageClick()

    fun selectProgressPosition(position: Int)

    /**
     * A dish of the select list was tapped: the host flies [view] to the top and then adds the dish.
     */
    fun onItemClick(view: View, id: IId, code: String, width: Int, height: Int)

    fun selectGood(goodId: IId)

    fun addDish(goodId: IId, dishCode: String, isUpsale: Boolean, name: String?)

    fun removeDish(goodId: IId)

    fun addModifier(modifierId: IId)

    fun removeModifier(modifierId: IId)
}

/*
 * Declares the calls a step fragment of the three-step basket makes on its host activity. It has
 * no code of its own. Every member is abstract, so a host must implement all of them, including
 * the clear-basket callback taken from IClearBasketPopupListener. Some popups reach the host
 * already built, such as the confirmation dialog, the time picker and any modal fragment or dialog
 * with its tag, and the host only shows them. For the table and car popups the fragment passes
 * just a listener, and the host builds the popup. The close methods end the basket in different
 * ways.
 */
package ru.welnonix.ui.activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ru.welnonix.model.other.BasketDeliveryState
import ru.welnonix.ui.fragment.basket_three_step.IClearBasketPopupListener
import ru.welnonix.ui.fragment.dialog.DialogFragmentBase
import ru.welnonix.ui.fragment.popup.location.BackgroundLocationRationaleListener
import ru.welnonix.ui.fragment.popup.CookingDelayPickerFragment
import ru.welnonix.ui.fragment.popup.DeliveryOrderPickTablePopupFragment
import ru.welnonix.ui.fragment.popup.car.DeliveryOrderPickCarPopupFragment

/**
 * What the step fragments of the three-step basket ask of their host activity: moving between
 * steps, showing popups and dialogs over the basket, loading and errors, and leaving the basket.
 */
interface IBasketThreeStepFragmentListener : IClearBasketPopupListener {

    /**
     * showLoading and hideLoading form a pair, as do the delivery variants below. Nothing in this
     * interface makes a caller follow a show with a hide.
     */
    fun showLoading()

    fun hideLoading()

    fun showDeliveryLoading()

    fun hideDeliveryLoading()

    /**
     * The callback is nullable, so a fragment may pass null when it needs no reaction to the
     * error.
     */
    fun showError(message: String, callback: (() -> Unit)?)

    fun setCurrentFragmentPosition(position: Int)

    fun updateBasketProgressBarOnPositionChanged(position: Int)

    fun updateCompletedStepsCount(count: Int, shouldChangeIfLess: Boolean)

    fun moveDetailScrollTo(moveTo: Int)

    fun blockBasketScrollByMap()

    fun showEmptyDeliveryInformationError(state: BasketDeliveryState)

    fun showCurrentRestaurantNotEqualNearest()

    fun showDeliveryInfoPopup()

    fun showDeliveryGetAdditionalGoodPopup()

    fun showClearBasketPopup()

    /**
     * Redeclared here without a body, so it stays abstract and every host of the basket steps must
     * implement it, whatever IClearBasketPopupListener itself declares.
     */
    override fun onClearBasketClick()

    fun onEditAddressClick(addressId: Long)

    fun onSpendCrownsClicked()

    fun showAddBankCardScreen(cardType: Int)

    fun showSyrovelConfirmationDialog(confirmDialog: DialogFragmentBase)

    fun showBackgroundLocationRationale(listener: BackgroundLocationRationaleListener)

    fun showOrderDetailMap()

    fun showOrderTypeDialog(position: Int)

    fun showDeliveryOrderSelectTable(listener: DeliveryOrderPickTablePopupFragment.TableSelectionListener)

    fun showDeliveryOrderPickCar(listener: DeliveryOrderPickCarPopupFragment.DeliveryListener, isParkingActive: Boolean, comment: String?)

    fun showOrderTimePicker(delayPicker: CookingDelayPickerFragment, tag: String)

    fun showModalFragment(fragment: Fragment, tag: String)

    fun showDialog(dialog: DialogFragment, tag: String)

    fun closeBasket()

    fun closeBasketWithSuccessResult()

    fun closeBasketAndGoToMenu()

    fun closeBasketAndGoToRestaurantMap(isRedirectToSecondStepNeeded: Boolean)
}

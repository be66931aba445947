package ru.welnonix.feature.cart.pay.vtb

import ru.welnonix.feature.base.LoadingView
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.model.base.ExtendedErrorMessage

/**
 * The VTB one-time code popup: code input, resend timer, loader and the results of confirming.
 */
interface VtbOtpView : LoadingView {

    fun setCaption(phone: String)

    fun showLoader(isShow: Boolean)

    fun enableInput(isEnabled: Boolean)

    fun enableResendButton(isEnabled: Boolean)

    fun startResendTimer()

    fun onConfirmSuccess()

    fun onConfirmFailed(extendedErrorMessage: ExtendedErrorMessage)

    fun showInfoMessage(message: Message)

    fun showPopupAfterRegisterVTB(balance: Long?)

    fun dismissPopup()
}

/*
 * Shows the authorized loyalty screen: a balance text, a QR button, an about button, an info area
 * and a delivery type switcher tagged with the promo source. Clicks go either to the injected
 * presenter, which logs the promo event and may call back showQrCode, or to infoClickAction, which
 * the host sets. The presenter drives the screen through MainKingClubView calls such as
 * showBalance and the two address screens, which are started for a result. Views are looked up
 * through requireView, so every such call needs the fragment's view to exist.
 */
package ru.welnonix.feature.loyalty.main.authorized

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import moxy.presenter.InjectPresenter
import qrcode.QrCodeMainFragment
import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.feature.delivery.address.edit.NewDeliveryAddressActivity
import ru.welnonix.feature.delivery.address.pick.AddressPickerDialogActivity
import ru.welnonix.feature.delivery.widget.ChangeDeliveryTypeWidget
import ru.welnonix.feature.loyalty.main.info.KingClubInfoMainFragment
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewClickUtil

class MainKingClubFragment : BaseFragment2(), MainKingClubView {

    companion object {
        private val TAG = MainKingClubFragment::class.java.simpleName
        val tag: String
            get() = TAG
    }

    interface MainKingClubFragmentListener {
        fun onAction()
    }

    private var listener: MainKingClubFragmentListener? = null
    /**
     * Assigned from outside the fragment; while it is null, a click on the info area does nothing.
     */
    var infoClickAction: (() -> Unit)? = null

    @InjectPresenter lateinit var presenter: MainKingClubPresenter

    private fun openAboutInfo() {
        // false marks the about path, while handleQrClick passes true for the QR path.
        presenter.logLoyaltyPromo(false)
        KingClubInfoMainFragment().show(childFragmentManager, "KingClubInfoMainFragment")
    }

    private fun initClickListeners() {
        ViewClickUtil.setOnClick(
                { openAboutInfo() },
                requireView().findViewById<ImageButton>(R.id.layout_main_loyalty_info_about_ib)
        )

        ViewClickUtil.setOnClick(
                { handleQrClick() },
                requireView().findViewById<ImageButton>(R.id.layout_main_loyalty_info_qr_ib)
        )

        ViewClickUtil.setOnClick(
                { handleInfoClick() },
                requireView().findViewById<View>(R.id.fragment_main_loyalty_authorized_info)
        )
    }

    private fun handleQrClick() {
        presenter.logLoyaltyPromo(true)
        presenter.onQrCodeClick()
    }

    private fun handleInfoClick() {
        infoClickAction?.invoke()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_main_loyalty_authorized,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs here and not in onCreateView because initClickListeners finds its buttons
        // through requireView, which throws until onCreateView has returned the view.
        initClickListeners()

        requireView().findViewById<ChangeDeliveryTypeWidget>(R.id.fragment_main_loyalty_authorized_switcher)
                .setSourceScreen("promo")
    }

    override fun showAddDeliveryAddress() {
        startActivityForResult(
                Intent(activity, NewDeliveryAddressActivity::class.java),
                1112
        )
    }

    override fun showAddressPickerPopup() {
        startActivityForResult(
                Intent(activity, AddressPickerDialogActivity::class.java),
                502
        )
    }

    fun refresh() {
        presenter.onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showBalance(balance: Long) {
        requireView().findViewById<TextView>(R.id.layout_main_loyalty_info_balance_tv)
                .text = ModelUtil.formatBalance(balance, false)
    }

    override fun showQrCode(phone: String) {
        QrCodeMainFragment.create(phone).show(childFragmentManager, "QrCodeMainFragment")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        if (activity is MainKingClubFragmentListener) {
            listener = activity
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 501 is acted on, so results for the 1112 and 502 requests started
        // above reach only the superclass.
        if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
            presenter.onResultAuthToAddAddress()
        }
    }

    fun onArrive() {
        // Skips the call if moxy has not yet injected the presenter; touching an unset lateinit
        // property would throw UninitializedPropertyAccessException.
        if (::presenter.isInitialized) presenter.onArrive()
    }
}

/*
 * Shows the loyalty crown balance and routes taps on its images and buttons to a Moxy presenter.
 * The presenter calls back through the MainKingClubView methods to set the balance or open the QR
 * code popup. The presenter field is filled by the Moxy binder; onArrive checks that it is
 * initialized, while the click handlers assume it already is. Info taps open
 * KingClubInfoMainFragment as a child dialog, and support taps also notify the host activity when
 * it implements SupportListener.
 */
package ru.welnonix.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.MainKingClubPresenter
import ru.welnonix.mvp.view.MainKingClubView
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.ViewUtil

class MainKingClubFragment : BaseFragment2(), MainKingClubView
{

    // Optional action for taps on the info container; nothing happens while it is null.
    var callback: (() -> Unit)? = null

    @InjectPresenter
    lateinit var presenter: MainKingClubPresenter

    interface SupportListener {
        fun onSupportRequested()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main_king_club, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) { initClickListeners() }

    override fun setBalance(balance: Long) {
        requireView().findViewById<TextView>(R.id.crownBalanceTv).text = ModelUtil.formatAmount(balance, false)
    }

    override fun showQrCodePopup(phone: String) {
        // Shown in the child fragment manager under a fixed tag, with the phone passed to
        // newInstance.
        QrCodeMainFragment.newInstance(phone).show(childFragmentManager, "QrCodeMainFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun refresh() {
        presenter.onRefresh()
    }

    // The presenter may not be injected yet
    fun onArrive() { if (this::presenter.isInitialized) presenter.onArrive() }

    private fun initClickListeners() {
        ViewUtil.setDebouncedClickListener({
            presenter.logLoyaltyPromo(false)
            KingClubInfoMainFragment().show(childFragmentManager, KingClubInfoMainFragment.TAG)
        }, requireView().findViewById(R.id.loyaltyInfoImg))

        ViewUtil.setDebouncedClickListener({
            presenter.logLoyaltyPromo(true)
            presenter.onQrCodeClick()
        }, requireView().findViewById(R.id.loyaltyCrownCodeImg))

        // The presenter is told first; the activity is notified only if it implements
        // SupportListener, otherwise the safe cast yields null and the call is skipped.
        ViewUtil.setDebouncedClickListener({
            presenter.onSupportBtnClick()
            (activity as? SupportListener)?.onSupportRequested()
        }, requireView().findViewById(R.id.contactUsBtn))

        ViewUtil.setDebouncedClickListener({
            callback?.invoke()
        }, requireView().findViewById(R.id.loyaltyInfoContainer))
    }

    companion object {
        private val TAG = MainKingClubFragment::class.java.simpleName
        fun getTag(): String { return TAG }
    }
}

/*
 * Shows the courier payment screen, where the user types the sum to get change from. Each edit of
 * basketNeedChangeFrom goes to the presenter, and a replacement sum comes back through
 * setChangeSum. Moxy fills the presenter field through the binder in this package. The alert
 * controller exists only after onViewCreated, so an earlier showAlert does nothing because of the
 * null-safe call.
 */
package ru.welnonix.feature.basket.pay

import alertcontroller.AlertController
import ru.welnonix.common.ui.alert.Alert
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_basket_courier.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2

class BasketCourierFragment : BaseFragment2(), BasketCourierView {

    @InjectPresenter
    lateinit var presenter: BasketCourierPresenter

    private var alertDialog: AlertController? = null

    companion object {
        @JvmField
        val TAG: String = BasketCourierFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_basket_courier, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made once the view exists; until then alertDialog stays null.
        alertDialog = AlertController.create(this)

        // Each edit reaches the presenter in afterTextChanged, after onTextChanged has had its
        // chance to strip zeros.
        basketNeedChangeFrom.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.onChangeSumInput(basketNeedChangeFrom.text.toString())
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Strip leading zeros from the entered sum
                if (charSequence.isNotEmpty() && charSequence.toString()[0] == '0') {
                    // This setText re-enters the watcher with the stripped text, and that nested
                    // pass finds no leading zero, so it goes one level deep. For example, "007"
                    // becomes "7", and "0" becomes "", which then fails the isNotEmpty check.
                    basketNeedChangeFrom.setText(charSequence.toString().replaceFirst("^0*".toRegex(), ""))
                }
            }
        })
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Show alert
     *
     * @param alert [Alert]
     */
    override fun showAlert(alert: Alert) {
        alertDialog?.show(alert)
    }

    override fun setChangeSum(sum: String?) {
        // This passes through the same watcher, so a sum from the presenter also loses leading
        // zeros and is sent back through onChangeSumInput.
        basketNeedChangeFrom.setText(sum)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

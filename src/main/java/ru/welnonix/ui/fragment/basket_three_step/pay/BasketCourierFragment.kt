/*
 * Holds the courier payment screen's field for the sum the customer pays with. Every edit is
 * passed to the Moxy-injected presenter, and the presenter sends a value back through
 * `setChangeSum`. Leading zeros are stripped as the user types. The loading and error hooks of the
 * view interface do nothing here.
 */
package ru.welnonix.ui.fragment.basket_three_step.pay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.basket_three_steps.BasketCourierPresenter
import ru.welnonix.mvp.view.basket_three_step.BasketCourierView
import ru.welnonix.ui.fragment.base.BaseFragment2

class BasketCourierFragment : BaseFragment2(), BasketCourierView {

    companion object {
        @JvmField
        val TAG: String = BasketCourierFragment::class.java.simpleName
    }

    @InjectPresenter
    lateinit var presenter: BasketCourierPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basket_courier_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<EditText>(R.id.basketNeedChangeFrom).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every change reaches the presenter, including text set below and by
                // `setChangeSum`.
                presenter.onSumChanged(requireView().findViewById<EditText>(R.id.basketNeedChangeFrom).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                // Strip leading zeros from the entered sum
                if (sequence.isNotEmpty() && sequence.toString()[0] == '0') {
                    // This `setText` re-enters the watcher with the stripped text. For example,
                    // "007" becomes "7", and "0" becomes empty. Either result stops the recursion,
                    // since the text no longer starts with '0'.
                    requireView().findViewById<EditText>(R.id.basketNeedChangeFrom).setText(sequence.toString().replaceFirst("^0*".toRegex(), ""))
                }
            }
        })
    }

    override fun setChangeSum(sum: String?) {
        // This also fires the text watcher, so the presenter receives the value it has just set.
        requireView().findViewById<EditText>(R.id.basketNeedChangeFrom).setText(sum)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(message: String, function: (() -> Unit)?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

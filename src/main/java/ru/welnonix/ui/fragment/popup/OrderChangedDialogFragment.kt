/*
 * Extends the message box to list a CheckPriceResult in a RecyclerView inside the custom area,
 * with positive and no buttons and without cancel. The result is given through newInstance and
 * shown in onMessageBoxCreated.
 */
package ru.welnonix.ui.fragment.popup

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.refactor.tmp.order.CheckPriceResult
import ru.welnonix.ui.adapter.CheckPriceResultItemsAdapter

class OrderChangedDialogFragment : MessageBoxFragment() {
    /**
     * Set only through newInstance, not through the arguments; when it is null, no adapter is
     * attached.
     */
    private var checkPriceResult: CheckPriceResult? = null
    private var alternativeAdapter: CheckPriceResultItemsAdapter? = null
    lateinit var container : RecyclerView

    private fun setOrderCheckResult(checkPriceResult: CheckPriceResult) {
        this.checkPriceResult = checkPriceResult
    }

    /**
     * newInstance sets no arguments, so onViewCreated skips the bundle and these settings decide
     * the buttons.
     */
    override fun onMessageBoxCreated() {
        setCustomContentLayout(R.layout.custom_alternative_layout)
        setPositiveButtonLabel(getString(R.string.checkprice_dialog_positive))
        setNegativeButtonLabel(getString(R.string.no))
        setPositiveButtonDefault(true)
        // Only the two buttons can close the dialog.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)


        // alternative_container must exist in custom_alternative_layout, or the RecyclerView
        // lookup fails.
        container = requireView().findViewById<FrameLayout>(R.id.dialog_custom_layout)
            .findViewById(R.id.alternative_container)
        checkPriceResult?.run {
            val adapter: CheckPriceResultItemsAdapter = CheckPriceResultItemsAdapter(checkPriceResult!!)
            alternativeAdapter = adapter
            container.adapter = adapter;
        }
    }

    companion object {
        val TAG: String = OrderChangedDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(
            checkPriceResult: CheckPriceResult,
            listener: MessageBoxListener?,
            fragmentManager: FragmentManager
        ): OrderChangedDialogFragment {
            val fragment = OrderChangedDialogFragment()
            listener?.apply {
                fragment.setMessageBoxListener(this@apply)
            }
            fragment.setOrderCheckResult(checkPriceResult)
            fragment.mFragmentManager = fragmentManager
            return fragment
        }
    }
}

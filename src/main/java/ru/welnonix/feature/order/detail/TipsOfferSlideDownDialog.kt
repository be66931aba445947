/*
 * Slide-down dialog offering tips, with two buttons that both close it with an animation. The
 * first button also records acceptance. When the fragment is destroyed, the DismissListener set
 * through createWithListener is called only if tips were accepted, and it is then dropped.
 */
package ru.welnonix.feature.order.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogTipsOfferBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView

class TipsOfferSlideDownDialog : BaseSlideDownDialogFragment(null) {

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        private val TAG = TipsOfferSlideDownDialog::class.java.simpleName
        /**
         * Public read-only access to the class simple name, for use as a fragment tag.
         */
        val tag: String
            get() = TAG

        fun createWithListener(listener: DismissListener): TipsOfferSlideDownDialog {
            val dialog = TipsOfferSlideDownDialog()
            dialog.listener = listener
            return dialog
        }
    }

    private val binding by viewBinding(DialogTipsOfferBinding::bind)

    /**
     * Set only by firstButton. onDestroy reads it to decide whether to notify the listener.
     */
    private var tipsAccepted = false

    private var listener: DismissListener? = null

    override fun getSlideDownView(): NewSlideDownView = binding.tipsSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_tips_offer, container, false)

    override fun onDestroy() {
        // Closing with secondButton, or any other way, leaves tipsAccepted false, so onDismiss is
        // not called. The listener is cleared either way before super.onDestroy.
        if (tipsAccepted) listener?.onDismiss()
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // super.onViewCreated runs inside the with block, but before the listeners are
            // attached, so the base class setup comes first.
            super.onViewCreated(view, savedInstanceState)
            firstButton.setOnClickListener {
                tipsAccepted = true
                tipsSlideDownView.closeWithAnimation()
            }
            secondButton.setOnClickListener {
                tipsSlideDownView.closeWithAnimation()
            }
        }
    }

}

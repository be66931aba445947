/*
 * Shows a slide-down dialog that asks the user to confirm deactivating a bonus card and reports
 * the answer to a callback. newInstance sets the callback and a flag on the instance, and the flag
 * picks one of two message strings. The secondary button reports true and the primary button
 * reports false, each after starting the closing animation. A back press also closes the dialog
 * but never calls the callback.
 */
package ru.welnonix.feature.profile.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogSyrovelCardConfirmBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener
import screen.ScreenMarker

class SyrovelCardConfirmSlideDownDialog : BaseSlideDownDialogFragment(null), ScreenMarker {

    private val binding: DialogSyrovelCardConfirmBinding by viewBinding(DialogSyrovelCardConfirmBinding::bind)
    /**
     * Gets true from the secondary button and false from the primary one; it is null, and nothing
     * is reported, unless newInstance set it.
     */
    private var listener: ((Boolean) -> Unit)? = null
    /**
     * When true, the permanent variant of the deactivation message is shown.
     */
    private var isFromPermanentSyrovel: Boolean = false

    override fun getSlideDownView(): NewSlideDownView = binding.syrovelConfirmationSlideDownView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_syrovel_card_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the content down by the scd_top_margin dimension through the base class's
        // addTopMargin.
        val topMargin = resources.getDimensionPixelOffset(R.dimen.scd_top_margin)
        addTopMargin(topMargin, binding.syrovelConfirmationContent)

        binding.messageText.text =
            getString(if (isFromPermanentSyrovel) R.string.deactivate_bonus_card_perma else R.string.deactivate_bonus_card)

        binding.secondaryButton.setOnClickListener {
            // The close animation starts before the callback, so the callback runs while the
            // dialog is animating away.
            closeWithAnimation()
            listener?.invoke(true)
        }

        binding.primaryButton.setOnClickListener {
            closeWithAnimation()
            listener?.invoke(false)
        }

        // The lambda returns true and only closes the dialog, so the caller gets no answer when
        // the user leaves with back.
        setOnBackPressListener {
            closeWithAnimation()
            true
        }
    }

    companion object {
        @JvmStatic
        val TAG: String = "SyrovelCardConfirmSlideDownDialog"

        fun newInstance(isFromPermanentSyrovel: Boolean, listener: (Boolean) -> Unit) =
            SyrovelCardConfirmSlideDownDialog().apply {
                this.listener = listener
                this.isFromPermanentSyrovel = isFromPermanentSyrovel
            }
    }
}

/*
 * Slide-down dialog offering tips, with accept and decline buttons. Both callbacks come in as
 * constructor lambdas that default to no-ops. Accept runs its callback and then animates the view
 * closed, while decline only animates it closed. onClosed runs the caller's close callback before
 * the base class handling.
 */
package ru.welnonix.ui.fragment.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.welnonix.R
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.view.NewSlideDownView

class TipsOfferDialog(onTipsAccept: () -> Unit = {}, onClosed: () -> Unit = {}) : BaseDialogFragment() {

    // The lambdas are kept as fields so the click handlers and onClosed can call them later.
    private val onTipsAcceptAction: () -> Unit = onTipsAccept
    private val onClosedAction: () -> Unit = onClosed

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.tips_slide_down_view)
    }

    override fun onClosed() {
        onClosedAction()
        // The caller's action runs first, before the base class finishes its close handling.
        super.onClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tips_offer_dialog,  container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.tips_accept_btn).setOnClickListener {
            // The accept callback runs before the close animation starts, while the dialog is
            // still on screen.
            onTipsAcceptAction()
            requireView().findViewById<NewSlideDownView>(R.id.tips_slide_down_view).closeWithAnimation()
        }
        requireView().findViewById<Button>(R.id.tips_decline_btn).setOnClickListener {
            // Decline skips onTipsAcceptAction and only starts the close animation.
            requireView().findViewById<NewSlideDownView>(R.id.tips_slide_down_view).closeWithAnimation()
        }
    }
}

/*
 * Shows a frameless slide-down dialog for changing the marathon order time, whose only action is
 * to close it. The action button and the back press both ask the root slide-down view to animate
 * closed. The root view then calls back through onClosed, and only that callback dismisses the
 * fragment.
 */
package ru.welnonix.feature.marathon

import ru.welnonix.databinding.DialogMarathonChangeOrderTimeBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.internal.StabilityInferred

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.extension.setOnBackPressListener

@StabilityInferred(parameters = 0)
class MarathonChangeOrderTimeSlideDownDialog : AppCompatDialogFragment(), NewSlideDownView.OnClosedListener {

    private val binding by viewBinding(DialogMarathonChangeOrderTimeBinding::bind)

    companion object {
        private val TAG = MarathonChangeOrderTimeSlideDownDialog::class.java.simpleName
        fun newInstance() = MarathonChangeOrderTimeSlideDownDialog()

        fun getTag() = TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so that it is already in place when the frameless
        // dialog is created later.
        setStyle(STYLE_NO_FRAME, R.style.Dialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_marathon_change_order_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this fragment with the root view so it can call onClosed when it reports being
        // closed.
        binding.root.listener = this

        // Back press runs the same animated close as the button instead of dismissing at once.
        setOnBackPressListener {
            closeWithAnimation()
            true
        }

        binding.actionButton.setOnClickListener { closeWithAnimation() }
    }


    private fun closeWithAnimation() {
        binding.root.closeWithAnimation()

    }

    override fun onClosed() {
        // The callback may arrive after the fragment is removed or its state is saved, so it
        // checks isAdded and allows state loss.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}

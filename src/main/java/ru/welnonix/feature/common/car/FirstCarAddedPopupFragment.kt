/*
 * Slide-down dialog shown once a car has been added, with one action and an image. The action
 * button closes the slide-down view and asks the host activity to open its menu. Tapping the image
 * only closes the dialog. The host activity must implement FirstCarOderPopupListener;
 * onActivityCreated checks this and throws otherwise.
 */
package ru.welnonix.feature.common.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.databinding.DialogProfileFirstCarBinding

class FirstCarAddedPopupFragment : SlideDownDialog() {

    private val binding by viewBinding(DialogProfileFirstCarBinding::bind)

    override fun getSlideDownView(): NewSlideDownView {
        return binding.firstCarSlideDownView
    }

    /**
     * Assigned in onActivityCreated; the click handlers rely on it already being set.
     */
    private lateinit var listener: FirstCarOderPopupListener

    interface FirstCarOderPopupListener {
        fun openMenu()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast with a RuntimeException instead of failing later at the first click.
        if (activity !is FirstCarOderPopupListener) {
            throw RuntimeException("Activity should implement FirstCarOderPopupListener")
        }

        listener = activity as FirstCarOderPopupListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_profile_first_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener {
            // Closes through the slide-down view itself, while the image tap below uses the
            // dialog's closeWithAnimation.
            binding.firstCarSlideDownView.closeWithAnimation()
            listener.openMenu()
        }

        binding.image.setOnClickListener { closeWithAnimation() }
    }
}

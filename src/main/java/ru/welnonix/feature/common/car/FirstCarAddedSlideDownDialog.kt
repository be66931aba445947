/*
 * Slide-down dialog that lets the user either open the menu through the hosting activity or
 * dismiss it. The layout is inflated in onCreateView and bound lazily through viewBinding, and the
 * host is captured as FirstCarOrderPopupListener in onActivityCreated. The action button closes
 * the slide-down view with animation and then calls openMenu, while tapping the image only closes
 * the dialog.
 */
package ru.welnonix.feature.common.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.DialogProfileFirstCarBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView

class FirstCarAddedSlideDownDialog: BaseSlideDownDialogFragment(null) {

    private lateinit var listener: FirstCarOrderPopupListener
    companion object {
        val TAG = FirstCarAddedSlideDownDialog::class.java.simpleName
    }

    private val binding by viewBinding(DialogProfileFirstCarBinding::bind)

    override fun getSlideDownView(): NewSlideDownView = binding.firstCarSlideDownView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A host activity that does not implement FirstCarOrderPopupListener makes this throw
        // RuntimeException. The lateinit listener is read later by the action button's click
        // handler.
        if(activity is FirstCarOrderPopupListener)
            listener = activity as FirstCarOrderPopupListener
        else
            throw RuntimeException("Activity should implement FirstCarOderPopupListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        = inflater.inflate(R.layout.dialog_profile_first_car, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener {
            binding.firstCarSlideDownView.closeWithAnimation()
            listener.openMenu()
        }

        binding.image.setOnClickListener {
            closeWithAnimation()
        }
    }

    interface FirstCarOrderPopupListener {
        fun openMenu()
    }
}

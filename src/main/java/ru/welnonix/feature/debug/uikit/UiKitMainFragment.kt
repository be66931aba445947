/*
 * Entry menu for the UI kit debug screens. Once the view is created, its buttons are wired up:
 * Buttons and Controls open their showcase fragments, while Exit and Icons only show a
 * not-implemented toast.
 */
package ru.welnonix.feature.debug.uikit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.FragmentUiKitMainBinding

class UiKitMainFragment : Fragment() {

    companion object {
        fun newInstance(): UiKitMainFragment {
            return UiKitMainFragment()
        }
    }

    private val binding by viewBinding(FragmentUiKitMainBinding::bind)

    private fun navigateTo(fragment: Fragment) {
        // Swaps the activity's content area for the target fragment and puts the transaction on
        // the back stack, so Back returns to this menu; if the fragment has no activity, the safe
        // calls skip everything.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun setUpClickListeners() {
        binding.run {
            // Exit does not leave the screen; like Icons, it only shows the stub toast.
            btnExit.setOnClickListener { showStubToast() }
            btnButtons.setOnClickListener { navigateTo(UiKitButtonsFragment.newInstance()) }
            btnControls.setOnClickListener { navigateTo(UiKitControlsFragment.newInstance()) }
            btnIcons.setOnClickListener { showStubToast() }
        }
    }

    private fun showStubToast() {
        Toast.makeText(context, context?.getString(R.string.ui_kit_debug_not_implemented), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView = inflater.inflate(R.layout.fragment_ui_kit_main, container, false)
        return inflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
    }
}

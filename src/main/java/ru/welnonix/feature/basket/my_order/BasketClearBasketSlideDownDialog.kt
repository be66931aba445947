/*
 * A slide-down dialog that asks the user to confirm clearing the basket, with a Moxy presenter
 * that receives the label of each pressed button. The host activity becomes the listener once the
 * activity is created, and the clear button reports to it. Cancel starts the close animation, and
 * the back stack is popped only when the view reports it has closed.
 */
package ru.welnonix.feature.basket.my_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.BasketThreeStepClearAllPopupFragmentBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownView
import ru.welnonix.mvp.presenter.ClearBasketPopupPresenter
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.fragment.basket_three_step.IClearBasketPopupListener

/**
 * Hilt generates the Hilt_ superclass on top of BaseSlideDownDialogFragment, which is why the
 * class extends it.
 */
@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class BasketClearBasketSlideDownDialog : Hilt_BasketClearBasketSlideDownDialog(null), SlideDownView.SlideDownClosedListener,
    LoadingView {

    @InjectPresenter
    lateinit var presenter: ClearBasketPopupPresenter

    /**
     * Stays null until onActivityCreated; the clear click uses a safe call, so it does nothing
     * while this is unset.
     */
    private var _listener: IClearBasketPopupListener? = null
    /**
     * Binds lazily to the view from onCreateView, so it is only usable while that view exists.
     */
    private val binding by viewBinding(BasketThreeStepClearAllPopupFragmentBinding::bind)

    /**
     * Moxy calls this factory to build the presenter for the injected field.
     */
    @ProvidePresenter
    fun providePresenter(): ClearBasketPopupPresenter = ClearBasketPopupPresenter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws when the host activity lacks the expected interface, so the dialog cannot run
        // without a host.
        if (activity !is IBasketThreeStepFragmentListener) {
            throw IllegalStateException("Activity must be implemented IClearBasketPopupListener")
        }
        _listener = activity as IClearBasketPopupListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.basket_three_step_clear_all_popup_fragment, container, false)

    override fun getSlideDownView(): NewSlideDownView? = binding.slideDownView

    /**
     * Popping the activity's back stack removes the dialog once the close animation has finished.
     */
    override fun onSlideDownClosed() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun onSlideDownOpened() {
        binding.slideDownView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cancelButton.setOnClickListener {
                // Cancel only starts the animation; removal happens later, in onSlideDownClosed.
                slideDownView.closeWithAnimation()
                presenter.onButtonClicked("ОТМЕНА")
            }

            clearButton.setOnClickListener {
                // Clear does not animate the view closed here; it only notifies the host listener
                // and the presenter.
                _listener?.onClearBasketClick()
                presenter.onButtonClicked("ОЧИСТИТЬ")
            }
        }
    }

    companion object {

        private val TAG: String = "BasketClearBasketSlideDownDialog"

        /**
         * JvmStatic lets Java callers use the tag without going through the companion.
         */
        @JvmStatic
        fun getTAG(): String = TAG

        @JvmStatic
        fun newInstance(): BasketClearBasketSlideDownDialog {
            val dialog = BasketClearBasketSlideDownDialog()
            // The dialog is given an empty arguments bundle.
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }
}

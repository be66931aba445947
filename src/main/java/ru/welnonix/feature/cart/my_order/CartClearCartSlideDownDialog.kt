/*
 * Shows a slide-down panel with two buttons. The first closes the panel with its animation, and
 * the second forwards a clear-cart click to the hosting activity through ClearCartClickListener.
 * When the panel reports it is closed, the dialog pops the activity's fragment back stack. The
 * presenter is created from an injected provider, through the Moxy binder's call to
 * providePresenter.
 */
package ru.welnonix.feature.cart.my_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SlideDownButtonsBinding
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.cart.CartActivityView

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class CartClearCartSlideDownDialog : Hilt_CartClearCartSlideDownDialog(null), LoadingView {
    /**
     * Set in onActivityCreated. Until then the second button's safe call does nothing.
     */
    private var _listener: ClearCartClickListener? = null

    @Inject
    lateinit var presenterProvider: PresenterProvider<ClearCartPopupPresenter>

    @InjectPresenter
    lateinit var presenter: ClearCartPopupPresenter

    @ProvidePresenter()
    fun providePresenter(): ClearCartPopupPresenter = presenterProvider.get()

    private val binding: SlideDownButtonsBinding by viewBinding(SlideDownButtonsBinding::bind)

    override fun getSlideDownView(): NewSlideDownView? = binding.slideDownView

    override fun onClosed() {
        // Removes the dialog by popping the activity's back stack once the panel reports it has
        // closed.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity !is CartActivityView) {
            throw IllegalStateException("Activity must be implemented IClearCartPopupListener")
        }
        _listener = activity as ClearCartClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The viewBinding delegate later binds to the view returned here, so this layout must
        // contain the panel and both buttons.
        val view = inflater.inflate(R.layout.slide_down_buttons, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            firstButton.setOnClickListener {
                // This button only dismisses the panel and sends nothing to the listener.
                slideDownView.closeWithAnimation()
            }

            secondButton.setOnClickListener {
                _listener?.onClearCartClick()
            }
        }
    }

    companion object {
        /**
         * Constant tag, exposed as a static field for Java callers.
         */
        @JvmStatic
        val TAG: String = "CartClearCartSlideDownDialog"

        @JvmStatic
        fun newInstance(): CartClearCartSlideDownDialog =
            CartClearCartSlideDownDialog().apply {
                // Starts the fragment with an empty arguments Bundle.
                arguments = Bundle()
            }
    }
}

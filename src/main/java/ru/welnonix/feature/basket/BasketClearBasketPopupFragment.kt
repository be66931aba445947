/*
 * A slide-down popup that asks whether to clear the basket. Its presenter comes from an injected
 * provider through Moxy. The hosting activity must implement IClearBasketPopupListener, which is
 * checked once the activity is created. Cancel closes the slide-down view, and a closed view pops
 * the back stack. Clear forwards the action to the activity listener. Both buttons report their
 * label to the presenter.
 */
package ru.welnonix.feature.basket

import a6.a_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.welnonix.R
import ru.welnonix.databinding.BasketThreeStepClearAllPopupFragmentBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownView
import ru.welnonix.feature.basket.my_order.ClearBasketPopupPresenter
import ru.welnonix.ui.fragment.basket_three_step.IClearBasketPopupListener

@AndroidEntryPoint(BaseFragment::class)
class BasketClearBasketPopupFragment: Hilt_BasketClearBasketPopupFragment(null), SlideDownView.SlideDownCallback {

    companion object {
        @JvmStatic
        val TAG = BasketClearBasketPopupFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = BasketClearBasketPopupFragment().apply {
            arguments = Bundle()
        }
    }

    private var _listener: IClearBasketPopupListener? = null

    /**
     * Binds to the view returned by onCreateView, so it is usable only while that view exists.
     */
    private val binding by viewBinding(BasketThreeStepClearAllPopupFragmentBinding::bind)

    @Inject
    lateinit var presenterProvider: a_2<ClearBasketPopupPresenter>

    @InjectPresenter
    lateinit var presenter: ClearBasketPopupPresenter

    override fun getSlideDownView(): NewSlideDownView? {
        return binding.slideDownView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A host activity without the listener fails right here instead of silently dropping clear
        // clicks.
        if (activity !is IClearBasketPopupListener)
            throw IllegalStateException("Activity must be implemented IClearBasketPopupListener")
        _listener = activity as IClearBasketPopupListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.basket_three_step_clear_all_popup_fragment, container, false)
    }

    override fun onSlideDownClosed() {
        // Pops the top entry of the activity's back stack, so this popup is expected to be that
        // entry.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onSlideDownOpened() {
        binding.slideDownView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            cancelButton.setOnClickListener {
                slideDownView.close()
                presenter.onButtonClick("ОТМЕНА")
            }

            clearButton.setOnClickListener {
                // Unlike cancel, this does not close the slide-down view. The popup stays until
                // the activity acts on the click.
                _listener?.onClearBasketClick()
                presenter.onButtonClick("ОЧИСТИТЬ")
            }
        }
    }

    @ProvidePresenter
    fun providePresenter(): ClearBasketPopupPresenter {
        return presenterProvider.get()
    }
}

/*
 * Shows a confirmation popup for clearing the basket, built on a SlideDownView. The host activity
 * must implement IClearBasketPopupListener. After the view is created, the panel opens 250 ms
 * later with sliding turned off. Sliding is turned on 50 ms after onSlideDownOpened. Cancel closes
 * the panel, and onSlideDownClosed then pops the back stack. Clear only forwards to the activity
 * listener and does not close the panel. Each button also reports a fixed label to the presenter.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_clear_basket_popup.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.mvp.presenter.ClearBasketPopupPresenter
import ru.welnonix.mvp.view.ChallengeCompleteView
import ru.welnonix.ui.activity.IBasketThreeStepFragmentListener
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.view.SlideDownView

class BasketClearBasketPopupFragment : BaseFragment2(), ChallengeCompleteView, SlideDownView.SlideDownListener {

    private var listener: IClearBasketPopupListener? = null

    @InjectPresenter
    lateinit var presenter: ClearBasketPopupPresenter

    companion object {
        val TAG: String = BasketClearBasketPopupFragment::class.java.simpleName!!

        @JvmStatic
        fun newInstance(): BasketClearBasketPopupFragment = BasketClearBasketPopupFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast with IllegalStateException, so the listener is never null after this point.
        if (activity !is IClearBasketPopupListener) throw IllegalStateException("Activity must be implemented IClearBasketPopupListener")
        listener = activity as IClearBasketPopupListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_clear_basket_popup, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sliding stays off until onSlideDownOpened turns it back on.
        clearBasketPopupSlideDown.setSlideEnabled(false)
        clearBasketPopupSlideDown.setSlideDownListener(this)

        cancelButton.setOnClickListener {
            clearBasketPopupSlideDown.close()
            presenter.onButtonClicked("ОТМЕНА")
        }
        clearBasketButton.setOnClickListener {
            // The popup itself stays open; what happens next is up to the activity listener.
            listener?.onClearBasketClick()
            presenter.onButtonClicked("ОЧИСТИТЬ")
        }

        // The view is looked up again through the fragment's view, so if the view is destroyed
        // within the 250 ms, open is skipped.
        clearBasketPopupSlideDown.postDelayed({
            view?.findViewById<SlideDownView>(R.id.clearBasketPopupSlideDown)?.open()
        }, 250)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSlideDownOpened() {
        // Returns quietly if the view is already gone.
        val slideDown = view?.findViewById<SlideDownView>(R.id.clearBasketPopupSlideDown) ?: return
        slideDown.postDelayed({
            slideDown.setSlideEnabled(true)
        }, 50)
    }

    override fun onSlideDownClosed() {
        // activity!! throws if the fragment is detached. Otherwise the top back-stack entry is
        // removed.
        activity!!.supportFragmentManager.popBackStack()
    }
}

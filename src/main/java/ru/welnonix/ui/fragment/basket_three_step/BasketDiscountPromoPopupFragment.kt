/*
 * Shows a popup dialog for one basket item, with the dish name placed in a title and the dish
 * image, and a button that closes it. `create` must run first: it stores the item on the instance
 * and in the companion, and it stores the `FragmentManager` that `show` uses. `onViewCreated`
 * draws from the instance item, falling back to the companion one. `onDestroyView` wakes the queue
 * signal passed in through `setSignal`.
 */
package ru.welnonix.ui.fragment.basket_three_step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.CompositeDisposable
import ru.welnonix.R
import ru.welnonix.mvp.view.PopupView
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.util.view.NewSlideDownView

class BasketDiscountPromoPopupFragment : BaseDialogFragment(), PopupView {

    /**
     * Set only by `create`; while it is null, `show` does nothing.
     */
    private var mFragmentManager: FragmentManager? = null
    /**
     * Given by the popup queue through `setSignal`; when null, `onDestroyView` notifies nobody.
     */
    private var signal: InfoPopupQueueManager.PopupSignal? = null
    private var item: BasketItemWrapper? = null

    companion object {
        @JvmStatic
        val TAG: String = BasketDiscountPromoPopupFragment::class.java.simpleName

        // Shared with the popup instance; assigned in newInstance
        lateinit var basketItem: BasketItemWrapper

        val disposable = CompositeDisposable()

        /**
         * Checks the lateinit field without reading it, since reading it before `create` has run
         * would throw.
         */
        private fun hasBasketItem(): Boolean = this::basketItem.isInitialized

        @JvmStatic
        fun create(item: BasketItemWrapper,
                        fragmentManager: FragmentManager): BasketDiscountPromoPopupFragment {
            val popupFragment = BasketDiscountPromoPopupFragment()
            // The popup keeps its own item; the static one, the most recent, serves a popup the
            // system recreates.
            popupFragment.item = item
            basketItem = item
            popupFragment.mFragmentManager = fragmentManager
            return popupFragment
        }
    }

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.discountPromoSlider)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sheet_discount_promo_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A popup the system restores in a new process has no item, so it closes at once.
        if (!hasBasketItem()) {
            onClosed()
            return
        }

        // After the system recreates the popup, the instance item is null, so this takes the
        // companion item, which the check above has proved is set.
        val basketItem = item ?: Companion.basketItem
        val discountDishName = view.findViewById<TextView>(R.id.discountDishName)
        // The dish name fills the placeholder of the title string resource.
        discountDishName.text = getString(R.string.basket_promo_popup_discount_dish_title, basketItem.rootDish.name)

        // `load2` and `setDefaultError` set up the builder before `into2` targets the image view.
        val builder = LoadImageUtil.builder(context)
        builder.load2(ImageUrlSource(basketItem.rootDish.imageUrl))
        builder.setDefaultError()
        builder.into2(view.findViewById<ImageView>(R.id.discountDishImage))

        view.findViewById<TextView>(R.id.spsBtn).setOnClickListener { onClosed() }
    }

    override fun show() {
        mFragmentManager?.let {
            // The transaction uses this fixed tag, not `TAG`.
            show(it, "discountPopup")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Notifying here ties the queue's progress to the view being torn down, whether that comes
        // from the button or from the early close above.
        signal?.notifyWaiter()
    }

    override fun setSignal(signal: InfoPopupQueueManager.PopupSignal?) {
        this.signal = signal
    }
}

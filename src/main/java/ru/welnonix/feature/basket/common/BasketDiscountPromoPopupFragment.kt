/*
 * Slide-down popup that tells the user a dish was added to the basket from a discount. newInstance
 * stores the item in a companion field shared by every instance and keeps the fragment manager.
 * show then displays the popup through that manager, and onViewCreated fills in the dish name, the
 * image and the dismiss button from the stored item. The queue signal passed through setSignal is
 * closed when the view is destroyed.
 */
package ru.welnonix.feature.basket.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import disposables.DisposableGroup
import imageloader.ImageLoader
import imageloader.ImageSource
import ru.welnonix.R
import ru.welnonix.common.lifecycle.lifecycle_observers.InfoPopupQueueManager
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownPopup

class BasketDiscountPromoPopupFragment : BaseFragment(), SlideDownPopup {

    /**
     * Queue entry for this popup; it is closed in onDestroyView so the queue learns that the popup
     * is gone.
     */
    private var signal: InfoPopupQueueManager.InfoPopup? = null
    private var mFragmentManager: FragmentManager? = null

    override fun setSignal(signal: InfoPopupQueueManager.InfoPopup?) {
        this.signal = signal
    }

    override fun show() {
        // Does nothing for an instance built without newInstance, because the manager stays null.
        mFragmentManager?.let {
            show(it, "discountPopup")
        }
    }

    override fun getSlideDownView(): NewSlideDownView = requireView().findViewById(R.id.discountPromoSlider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.discount_fragment_promo, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        signal?.close()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val discountDishName: TextView = requireView().findViewById(R.id.discountDishName)

        // If no item was ever stored, the popup closes at once instead of reading the
        // uninitialized lateinit field.
        if (!hasBasketItem()) {
            onClosed()
            return
        }

        discountDishName.text = getString(R.string.GoodAddedFromDiscountText, basketItem.rootDish.name)

        ImageLoader.with(context)
            .load(ImageSource(basketItem.rootDish.imageUrl))
            .build()
            .into(requireView().findViewById<ImageView>(R.id.discountDishImage))

        requireView().findViewById<TextView>(R.id.spsBtn).setOnClickListener {
            onClosed()
        }
    }

    companion object {

        /**
         * Shared by all instances, so the latest newInstance call decides what any instance shows.
         */
        lateinit var basketItem: BasketItemDTO

        @JvmStatic
        val TAG: String = BasketDiscountPromoPopupFragment::class.java.simpleName
        private val disposable = DisposableGroup()

        private fun hasBasketItem(): Boolean = this::basketItem.isInitialized

        @JvmStatic
        fun newInstance(item: BasketItemDTO, fragmentManager: FragmentManager): BasketDiscountPromoPopupFragment {
            val instance = BasketDiscountPromoPopupFragment()
            basketItem = item
            instance.mFragmentManager = fragmentManager

            return instance
        }
    }
}

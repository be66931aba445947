/*
 * Shows one dish as a large image with a count calculator, and turns the calculator's increments
 * and decrements into add and remove calls on the hosting activity. A dish handed to showDish
 * waits on stateSubject until onResume emits; bindDish then fills the image, title, price and
 * limits and records the dish. The activity must implement CouponConstructorListener. It is stored
 * in onActivityCreated and dropped in onDetach, so count changes outside that window do nothing.
 * onStop swaps in a new stateSubject, and onResume feeds whichever subject is current.
 */
package ru.welnonix.feature.coupon_constructor.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import couponview.CouponConstructorBigDishView
import image.ImageLoader
import image.ImageSource
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.AdvancedItemCalculatorView
import ru.welnonix.feature.coupon_constructor.view_dto.DishViewDTO
import ru.welnonix.util.ModelUtil
import rxutil.RxDisposableHelper

class CouponConstructorBigDishFragment : Fragment(), CouponConstructorBigDishView, AdvancedItemCalculatorView.CountChangeListener {
    @BindView(R.id.customViewCalculator)
    @JvmField
    var calculatorView: AdvancedItemCalculatorView? = null

    @BindView(R.id.imageViewSelectedImg)
    @JvmField
    var imageView: ImageView? = null
    /**
     * Set only by bindDish, so until a dish has been bound, onIncrement and onDecrement ignore
     * taps.
     */
    private var dish: DishViewDTO? = null
    private var listener: CouponConstructorListener? = null
    private val disposables: u5.a_2? = u5.a_2()
    /**
     * Replaced on every onStop; showDish subscribes to the current subject and onResume emits on
     * the current subject, so both always use the same one.
     */
    private var stateSubject: p6.a_2<RxDisposableHelper.Irrelevant> = p6.a_2.d()

    override fun showDish(dish: DishViewDTO) {
        // binds the dish only once the fragment has been resumed
        disposables!!.b(
            stateSubject
                .take(1)
                .subscribe { bindDish(dish) }
        )
    }

    override fun onDecrement() {
        // The mutable properties are copied to locals so the null checks smart-cast. Both a host
        // listener and a bound dish are required.
        val listener = this.listener
        val dish = this.dish
        if (listener != null && dish != null) {
            listener.removeDish(dish.id)
        }
    }

    override fun onIncrement() {
        val listener = this.listener
        val dish = this.dish
        if (listener != null && dish != null) {
            // false and null mark a plain add, not a component selection with a name, unlike the
            // add made from the multiselect grid.
            listener.addDish(dish.id, dish.code, false, null)
        }
    }

    private fun bindDish(dish: DishViewDTO) {
        this.dish = dish

        ImageLoader.with(activity).load(ImageSource(dish.imageUrl))
            .placeholder(R.drawable.photo_placeholder)
            .fit()
            .into(imageView)
        calculatorView!!.currentCount = dish.count
        calculatorView!!.maxCount = dish.maxLimit
        calculatorView!!.setTitleText(dish.name)
        // The price is formatted, inserted into the price_template string and parsed as HTML, so
        // markup in the template is rendered.
        calculatorView!!.setPriceText(
            ModelUtil.fromHtml(
                activity!!.getString(R.string.price_template, ModelUtil.formatPrice(dish.price))
            )
        )
        // Tapping the image calls the calculator's increment(), a shortcut for raising the count.
        imageView!!.setOnClickListener { calculatorView!!.increment() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity
        // Fails at once if the host activity cannot receive add and remove calls.
        if (activity !is CouponConstructorListener) {
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }
        listener = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_coupon_constructor_big_dish, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // With the listener cleared, later calculator callbacks become no-ops.
        listener = null
        disposables?.d()
    }

    override fun onResume() {
        super.onResume()
        // Emits the signal that pending showDish subscriptions wait for.
        stateSubject.onNext(RxDisposableHelper.Irrelevant)
    }

    override fun onStop() {
        super.onStop()
        stateSubject = p6.a_2.d()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands this fragment to the calculator as its listener. onIncrement and onDecrement are
        // the callbacks that react to count changes.
        calculatorView!!.setOnClickListener(this)
    }

    companion object {
        val TAG = CouponConstructorBigDishFragment::class.java.simpleName

        fun newInstance(): CouponConstructorBigDishFragment {
            return CouponConstructorBigDishFragment()
        }
    }
}

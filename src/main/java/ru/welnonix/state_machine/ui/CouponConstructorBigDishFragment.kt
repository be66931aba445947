/*
 * Shows one dish as a large image with a count calculator, and passes count changes to the host
 * activity as add and remove calls keyed by the dish id. showDish marks the host busy, then waits
 * for viewReadySubject, which onResume feeds. It renders and clears busy on that subject's first
 * item, or at once if the fragment is already resumed, since a BehaviorSubject replays its latest
 * item to new subscribers. onStop swaps in a fresh subject, so later showDish calls wait for the
 * next resume. The listener is set in onActivityCreated and cleared in onDetach.
 */
package ru.welnonix.state_machine.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.subjects.BehaviorSubject

import ru.welnonix.R
import ru.welnonix.state_machine.ui.view_interface.ICouponConstructorBigDishView
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.RxUtil.Irrelevant
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.AdvancedItemCalculatorView

class CouponConstructorBigDishFragment : Fragment(), ICouponConstructorBigDishView,
    AdvancedItemCalculatorView.OnCountChangeListener {
    @BindView(R.id.calculator_view)
    @JvmField
    var calculatorView: AdvancedItemCalculatorView? = null

    @BindView(R.id.image_view)
    @JvmField
    var imageView: ImageView? = null
    /**
     * Set only by renderDish; until a dish has been rendered, addDish and removeDish return
     * without calling the listener.
     */
    private var dish: DishDto? = null
    private var listener: CouponConstructorListener? = null
    private var viewReadySubject = BehaviorSubject.create<Irrelevant>()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Does nothing while listener is null, which is before onActivityCreated and after onDetach.
     */
    private fun startBusy() {
        listener?.setIsBusy(true)
    }

    private fun stopBusy() {
        listener?.setIsBusy(false)
    }

    private fun renderDish(dish: DishDto) {
        this.dish = dish

        LoadImageUtil.builder(activity).apply {
            load(ImageUrlSource(dish.imageUrl))
            setErrorResource(R.drawable.bg_logo_white)
            setDefaultPlaceholder()
            into(imageView)
        }

        // The views are bound in onCreateView, and rendering waits for onResume, so they are bound
        // by the time this runs.
        calculatorView!!.apply {
            setCurrentCount(dish.currentCount)
            setMaxCount(dish.maxCount)
            setTitleText(dish.title)
            setPriceText(ModelUtil.formatPriceText(activity!!.getString(R.string.template_price, ModelUtil.formatPrice(dish.price))))
        }
        // Tapping anywhere on the image goes through the calculator's increment rather than
        // calling addDish directly.
        imageView!!.setOnClickListener { calculatorView!!.increment() }
    }

    override fun removeDish() {
        val dish = dish ?: return

        listener?.removeDish(dish.id)
    }

    override fun addDish() {
        val dish = dish ?: return

        listener?.addDish(dish.id, dish.code, false, null)
    }

    override fun onIncrement() = addDish()

    override fun onDecrement() = removeDish()

    override fun showDish(dish: DishDto) {
        startBusy()
        // Render only once the view has been resumed
        disposables.add(viewReadySubject.take(1)
            .subscribe {
                renderDish(dish)
                stopBusy()
            })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fails at once if the host cannot receive the busy, add and remove callbacks this
        // fragment sends.
        if (activity !is CouponConstructorListener) {
            throw RuntimeException("$activity must implement ICouponConstructorListener")
        }

        listener = activity as CouponConstructorListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_coupon_constructor_big_dish, container, false)
        ButterKnife.bind(this, fragmentView)
        return fragmentView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Disposing here drops any showDish render still waiting for a resume, so it cannot touch
        // views after detach.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        viewReadySubject.onNext(Irrelevant.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        viewReadySubject = BehaviorSubject.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment as the calculator's count listener, so onIncrement and
        // onDecrement reach addDish and removeDish.
        calculatorView!!.setOnClickListener(this)
    }

    companion object {
        val TAG = CouponConstructorBigDishFragment::class.java.simpleName

        fun newInstance() = CouponConstructorBigDishFragment()
    }
}

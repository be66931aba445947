/*
 * Shows a slide-down confirmation dialog for a basket order, with the delivery address, an
 * optional image loaded by Glide and a message that gives a time window, re-rendered on a
 * repeating schedule. The companion factories set the address, image URL, listener and an optional
 * deferred time before the dialog is shown, and onViewCreated reads those fields, so they must be
 * set before the view exists. Confirming calls the listener's onConfirm and dismisses the dialog,
 * while a close handled by the slide-down base reports onCancel. Each scheduled refresh is added
 * to one CompositeDisposable, which is disposed in onDetach.
 */
package ru.welnonix.feature.basket.pay

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.databinding.BasketThreeStepPaySubmitFragmentBinding
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.feature.base.SlideDownDialog
import ru.welnonix.feature.base.SlideDownDialog.OnCloseListener
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment
import ru.welnonix.util.DateUtil
import ru.welnonix.util.rx.RxDelay

class BasketSubmitFragment(onCloseListener: OnCloseListener) : SlideDownDialog(onCloseListener) {

    private val binding: BasketThreeStepPaySubmitFragmentBinding by viewBinding(BasketThreeStepPaySubmitFragmentBinding::bind)
    /**
     * When non-null, the message window is anchored to this fixed time instead of the current
     * time; only newInstanceWithTime sets it.
     */
    private var deferredOrderTime: DateTime? = null
    private var fragmentReady = BehaviorSubject.create<RxDelay.Ready>()
    private val disposable = CompositeDisposable()
    var listener: BasketPayStepFragment.PopupCallback? = null
    private var address: String = ""
    /**
     * An empty value hides the image wrapper instead of starting a Glide load.
     */
    private var imageUrl: String = ""

    /**
     * The no-argument constructor passes a close listener that does nothing; on this path address
     * and imageUrl stay empty and deferredOrderTime stays null.
     */
    constructor() : this(object : OnCloseListener {
        override fun onClose() = Unit
    })

    /**
     * The window runs from time plus ADD_TIME_FROM_MIN to time plus ADD_TIME_UNTIL_MIN; for a time
     * of 12:00 the two format arguments come from 12:00 and 12:10, each passed through
     * DateUtil.formatTime into send_order_time_info.
     */
    private fun getTextInfoWithTime(time: DateTime): SpannableString {
        val textId = R.string.send_order_time_info
        val timeFrom = DateUtil.formatTime(time.plusMinutes(ADD_TIME_FROM_MIN))
        val timeUntil = DateUtil.formatTime(time.plusMinutes(ADD_TIME_UNTIL_MIN))
        val text = getString(textId, timeFrom, timeUntil)
        val textToSpannable = SpannableString(text)
        // colours a fixed character range of the message
        textToSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(
            requireContext(),
            R.color.kids_grey_200
        )), 22, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return textToSpannable
    }

    /**
     * Confirmation is reported before dismissing; dismissAllowingStateLoss lets the dismiss go
     * ahead even after the fragment's state has been saved.
     */
    private fun onSubmit() {
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    /**
     * Renders the stored deferred time and schedules itself again after UPDATE_TIME_DELAY, so
     * every pass shows the same window; when deferredOrderTime is null it does nothing and no
     * further pass is scheduled.
     */
    private fun updateDeferredOrderTime() {
        deferredOrderTime?.let {
            binding.tvMessage.text = getTextInfoWithTime(it)
            disposable.add(RxDelay.schedule({ updateDeferredOrderTime() }, UPDATE_TIME_DELAY))
        }
    }

    /**
     * Reads the clock on every pass, so the shown window moves forward with each refresh until the
     * disposable is disposed.
     */
    private fun updateOrderTime() {
        val time = DateTime.now()
        binding.tvMessage.text = getTextInfoWithTime(time)

        disposable.add(RxDelay.schedule({ updateOrderTime() }, UPDATE_TIME_DELAY))
    }

    /**
     * The cancel is reported after the base class handles the close, whereas onSubmit reports
     * onConfirm and then dismisses.
     */
    override fun onClosed() {
        super.onClosed()
        listener?.onCancel()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return binding.submitOrderSlideDownView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.basket_three_step_pay_submit_fragment, container, false)
    }

    /**
     * Disposing stops the self-rescheduling refresh chain; RxJava disposes at once anything added
     * to an already disposed CompositeDisposable.
     */
    override fun onDetach() {
        super.onDetach()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        fragmentReady.onNext(RxDelay.Ready)
    }

    override fun onStop() {
        super.onStop()
        // A new subject replaces the old one, so a later subscriber does not get the Ready value
        // that a BehaviorSubject would replay from before the stop.
        fragmentReady = BehaviorSubject.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The refresh chain is chosen once per view: a deferred time gives a fixed window, and
            // otherwise the window follows the current time.
            if (deferredOrderTime != null) updateDeferredOrderTime() else updateOrderTime()

            tvDeliveryAddress.text = address
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(root.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.loading_app)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failed load hides the whole wrapper; returning false leaves
                            // Glide's own failure handling in place.
                            basketPaySubmitMapWrapper.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            basketPaySubmitMapWrapper.visibility = View.VISIBLE
                            // Returning false lets Glide still set the drawable into ivRestaurantImage.
                            return false
                        }
                    })
                    .into(ivRestaurantImage)
            } else {
                basketPaySubmitMapWrapper.visibility = View.GONE
            }
            ibtnPayment.setOnClickListener { onSubmit() }
            ibtnClose.setOnClickListener { closeWithAnimation() }
        }
    }

    companion object {

        private const val ADD_TIME_FROM_MIN = 0
        private const val ADD_TIME_UNTIL_MIN = 10
        private const val UPDATE_TIME_DELAY: Long = 15000

        @JvmField
        val TAG: String = BasketSubmitFragment::class.java.simpleName

        /**
         * Leaves deferredOrderTime null, so the message follows the current time.
         */
        fun newInstance(
            address: String,
            imageUrl: String,
            listener: BasketPayStepFragment.PopupCallback?,
            onCloseListener: OnCloseListener
        ): BasketSubmitFragment {
            return BasketSubmitFragment(onCloseListener).apply {
                this.imageUrl = imageUrl
                this.address = address
                this.listener = listener
            }
        }

        /**
         * A null time gives the same dialog as newInstance.
         */
        fun newInstanceWithTime(
            address: String,
            imageUrl: String,
            time: DateTime?,
            listener: BasketPayStepFragment.PopupCallback?,
            onCloseListener: OnCloseListener
        ): BasketSubmitFragment {
            return BasketSubmitFragment(onCloseListener).apply {
                this.imageUrl = imageUrl
                this.address = address
                deferredOrderTime = time
                this.listener = listener
            }
        }
    }
}

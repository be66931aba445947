/*
 * Shows a slide-down order confirmation with a colored time window, the delivery address, an
 * optional restaurant image, and pay and close buttons. create or createWithDeferredTime fills the
 * private fields. onViewCreated then shows the deferred window when deferredOrderTime is set and a
 * window starting now otherwise. Each update method reschedules itself through RxDelay, and the
 * handles are kept in disposable, which onDetach clears. Glide loads the image only for a
 * non-empty imageUrl, and the image container is hidden when loading fails.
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
import com.bumptech.glide.load.DataSource
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.common.ui.view_provider.ViewProvider
import ru.welnonix.databinding.BasketThreeStepPaySubmitFragmentBinding
import ru.welnonix.feature.base.BaseSlideDownDialog
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPayStepFragment
import ru.welnonix.util.DateUtil
import ru.welnonix.util.rx.RxDelay

class BasketSubmitSlideDownDialog @JvmOverloads constructor(
    onCloseListener: BaseSlideDownDialog.OnCloseListener = object : BaseSlideDownDialog.OnCloseListener {
        override fun onClose() {}
    }
) : BaseSlideDownDialog(onCloseListener), ViewProvider {

    companion object {
        @JvmField
        val TAG: String = BasketSubmitSlideDownDialog::class.java.simpleName

        fun create(
            address: String,
            imageUrl: String,
            listener: BasketPayStepFragment.PopupCallback?,
            onCloseListener: BaseSlideDownDialog.OnCloseListener
        ): BasketSubmitSlideDownDialog {
            val dialog = BasketSubmitSlideDownDialog(onCloseListener)
            dialog.imageUrl = imageUrl
            dialog.address = address
            dialog.listener = listener
            return dialog
        }

        fun createWithDeferredTime(
            address: String,
            imageUrl: String,
            time: DateTime?,
            listener: BasketPayStepFragment.PopupCallback?,
            onCloseListener: BaseSlideDownDialog.OnCloseListener
        ): BasketSubmitSlideDownDialog {
            val dialog = BasketSubmitSlideDownDialog(onCloseListener)
            dialog.imageUrl = imageUrl
            dialog.address = address
            dialog.deferredOrderTime = time
            dialog.listener = listener
            return dialog
        }

        /**
         * Refresh period in milliseconds, so the time window is redrawn every 15 seconds.
         */
        private const val UPDATE_TIME_DELAY = 15000L
        /**
         * Minute offsets for the end and start of the shown window, which together give a
         * 10-minute window starting at the base time.
         */
        private const val ADD_TIME_UNTIL_MIN = 10
        private const val ADD_TIME_FROM_MIN = 0
    }

    var listener: BasketPayStepFragment.PopupCallback? = null
    private var address = ""
    private var imageUrl = ""
    private var deferredOrderTime: DateTime? = null
    // A BehaviorSubject replays its latest value to new subscribers. It receives Ready in onResume
    // and is replaced in onStop, so a Ready from an earlier resume is not replayed after the
    // dialog stops.
    private var fragmentReady: BehaviorSubject<RxDelay.Ready?> = BehaviorSubject.create()
    // Holds the pending refresh handles from both update methods. Calling clear disposes them and
    // leaves the container usable for later adds.
    private val disposable = CompositeDisposable()

    private val binding by viewBinding(BasketThreeStepPaySubmitFragmentBinding::bind)

    // Example: a base time of 18:05 gives the times for 18:05 and 18:15 through the two offsets.
    // The span colors characters 22 through 38 of the formatted string, and setSpan throws if that
    // string is shorter than 39 characters.
    private fun getTextInfoWithTime(time: DateTime) =
        SpannableString(
            getString(
                R.string.fragment_basket_pay_time_info_withSKS,
                DateUtil.getTimeString(time.plusMinutes(ADD_TIME_FROM_MIN)),
                DateUtil.getTimeString(time.plusMinutes(ADD_TIME_UNTIL_MIN))
            )
        ).also {
            it.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.burger
                    )
                ),
                22,
                39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


    // Shows the time window starting now and refreshes it every UPDATE_TIME_DELAY ms
    private fun updateOrderTime() {
        // Each call rereads the clock, so every refresh moves the window forward to the current
        // time.
        var predictableTime = DateTime.now()
        binding.tvMessage.text = getTextInfoWithTime(predictableTime)
        disposable.add(
            RxDelay.schedule({
                updateOrderTime()
            }, UPDATE_TIME_DELAY)
        )
    }

    // Shows the time window of the deferred order and refreshes it every UPDATE_TIME_DELAY ms
    private fun updateDeferredOrderTime() {
        // This guard keeps the !! below from throwing, although onViewCreated only calls this
        // method when the time is set.
        if (deferredOrderTime == null) return

        // The deferred time is not changed here, so each refresh redraws the same window.
        binding.tvMessage.text = getTextInfoWithTime(deferredOrderTime!!)
        disposable.add(
            RxDelay.schedule({
                updateDeferredOrderTime()
            }, UPDATE_TIME_DELAY)
        )
    }


    override fun getSlideDownView(): NewSlideDownView = binding.submitOrderSlideDownView

    override fun onClosed() {
        super.onClosed()
        listener?.onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.basket_three_step_pay_submit_fragment, container, false)

    override fun onDetach() {
        super.onDetach()
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        fragmentReady.onNext(RxDelay.Ready)
    }

    override fun onStop() {
        super.onStop()
        fragmentReady = BehaviorSubject.create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            if (deferredOrderTime != null) updateDeferredOrderTime()
            else updateOrderTime()

            tvDeliveryAddress.text = address
            // An empty imageUrl, which is the default when create does not set it, skips loading
            // and hides the image container.
            if (!TextUtils.isEmpty(imageUrl))
                Glide.with(root.context)
                    .load(imageUrl)
                    .placeholder(R.drawable.bg_restaurant_image_placeholder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide continue its normal failure handling on
                            // the target, and only the container is hidden here.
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
                            // Shows the container again once an image arrives. Returning false
                            // leaves setting the drawable on the ImageView to Glide.
                            basketPaySubmitMapWrapper.visibility = View.VISIBLE
                            return false
                        }
                    })
                    .into(ivRestaurantImage)
            else basketPaySubmitMapWrapper.visibility = View.GONE
            ibtnPayment.setOnClickListener { onSubmit() }
            ibtnClose.setOnClickListener { closeWithAnimation() }
        }
    }

    // Reports confirmation before dismissing, and the dismissal still happens if the state is
    // already saved.
    private fun onSubmit() {
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

}

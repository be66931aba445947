/*
 * Slide-down confirmation for an order with a map preview. Its arguments give an address, an image
 * URL and an optional deferred order time, all read in onViewCreated. The title shows a ten-minute
 * window starting either now or at the deferred time, and PausableTimer re-renders it after each
 * 15000 ms delay. Each scheduled refresh is held in one disposable bag, which onDetach clears. The
 * secondary button confirms through the listener and dismisses, the primary button closes with
 * animation, and onClosed reports cancellation.
 */
package ru.welnonix.feature.cart.pay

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
import ru.welnonix.databinding.CartThreeStepPaySubmitFragmentBinding
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.subjects.BehaviorSubject
import app.navigation.SlideDownHost
import org.joda.time.DateTime
import ru.welnonix.R
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.DateUtil
import app.rx2.PausableTimer

class CartSubmitSlideDownDialog : BaseSlideDownDialogFragment(null), SlideDownHost {
    companion object {
        @JvmField
        val TAG: String = CartSubmitSlideDownDialog::class.java.simpleName

        const val ARGS_ADDRESS = "cart_submit_address"
        const val ARGS_IMAGE_URL = "cart_submit_image_url"
        const val ARGS_DEFERRED_ORDER_TIME = "cart_submit_deferred_order_time"

        /**
         * Window offsets in minutes added to the base time: a base of 18:00 gives 18:00 to 18:10.
         */
        private const val ADD_TIME_FROM_MIN = 0
        private const val ADD_TIME_UNTIL_MIN = 10
        /**
         * Refresh period in milliseconds, which is 15 seconds.
         */
        private const val UPDATE_TIME_DELAY = 15000L

        fun newInstance(listener: CartPayStepFragment.SubmitListener?): CartSubmitSlideDownDialog {
            val fragment = CartSubmitSlideDownDialog()
            fragment.listener = listener
            return fragment
        }
    }

    override fun getSlideDownView(): NewSlideDownView = binding.submitOrderSlideDownView

    private val binding: CartThreeStepPaySubmitFragmentBinding by viewBinding(CartThreeStepPaySubmitFragmentBinding::bind)

    /**
     * Collects every pending refresh returned by PausableTimer; clearing it in onDetach disposes
     * them so no refresh runs against a detached view.
     */
    private val disposable = DisposableBag()
    var listener: CartPayStepFragment.SubmitListener? = null
    private var fragmentReady = BehaviorSubject.create<PausableTimer.Singleton>()

    private var address: String = ""
    private var imageUrl: String = ""
    private var deferredOrderTime: DateTime? = null


    override fun onClosed() {
        super.onClosed()
        listener?.onCancel()
    }

    /**
     * The window runs from base+0 to base+10 minutes; the span colors characters 22 up to 39 of
     * the formatted text, so the resource must be at least 39 characters long.
     */
    private fun getTextInfoWithTime(time: DateTime): SpannableString {
        val textInfo = getString(R.string.cart_pay_submit_dialog_time,
                DateUtil.getTimeString(time.plusMinutes(ADD_TIME_FROM_MIN)),
                DateUtil.getTimeString(time.plusMinutes(ADD_TIME_UNTIL_MIN)))

        // Highlights the time range inside the message
        val textSpan = SpannableString(textInfo)
        textSpan.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.bk_orange)),
                22,
                39,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return textSpan
    }

    private fun onSubmit() {
        listener?.onConfirm()
        dismissAllowingStateLoss()
    }

    private fun processArguments() {
        arguments?.apply {
            address = getString(ARGS_ADDRESS, "")
            imageUrl = getString(ARGS_IMAGE_URL, "")
            // A missing value, or one that is not a DateTime, becomes null, which selects the
            // live-time mode.
            deferredOrderTime = getSerializable(ARGS_DEFERRED_ORDER_TIME) as? DateTime
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cart_three_step_pay_submit_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        processArguments()

        // Chosen after processArguments so the deferred time is known; only one of the two refresh
        // loops is started.
        if (deferredOrderTime != null) {
            updateDeferredOrderTime()
        } else {
            updateOrderTime()
        }

        binding.numberText.text = address


        // With no URL, no request is made and the map wrapper stays hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(binding.root.context)
                .load(imageUrl)
                .placeholder(R.drawable.pic_getting_cart_food_placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide continue its usual failure handling on the
                        // target after the wrapper is hidden.
                        binding.cartPaySubmitMapWrapper.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still put the drawable into cardImageView.
                        binding.cartPaySubmitMapWrapper.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(binding.cardImageView)
        } else {
            binding.cartPaySubmitMapWrapper.visibility = View.GONE
        }

        binding.secondaryButton.setOnClickListener { onSubmit() }
        binding.primaryButton.setOnClickListener { closeWithAnimation() }
    }

    override fun onDetach() {
        super.onDetach()
        // clear rather than dispose keeps the bag usable if the fragment is attached again.
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        fragmentReady.onNext(PausableTimer.Singleton.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        fragmentReady = BehaviorSubject.create()
    }

    // Shows the current time window and refreshes it periodically
    private fun updateOrderTime() {
        // Each call reads the clock anew and schedules the next call, so the window's base moves
        // forward by 15 seconds per round until the bag is cleared.
        binding.titleText.text = getTextInfoWithTime(DateTime.now())
        disposable.add(PausableTimer.scheduleDelayed(
                { updateOrderTime() },
                UPDATE_TIME_DELAY
        ))
    }

    /**
     * The base never changes here, so each round re-renders the same window; if deferredOrderTime
     * is null, nothing is shown or scheduled.
     */
    private fun updateDeferredOrderTime() {
        deferredOrderTime?.apply {
            binding.titleText.text = getTextInfoWithTime(this)
            disposable.add(PausableTimer.scheduleDelayed(
                    { updateDeferredOrderTime() },
                    UPDATE_TIME_DELAY
            ))
        }
    }
}

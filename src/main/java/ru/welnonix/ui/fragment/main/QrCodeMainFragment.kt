/*
 * Shows a slide-down dialog with two sign-in choices: a QR code button that notifies the host
 * activity and closes, and a phone-number button that switches to a second panel showing the phone
 * from newInstance. Both ConstraintLayout panels live in one layout and trade places through
 * paired animations. The outgoing panel is set invisible when its animator ends, and the incoming
 * one is set visible when its animator starts. Click handlers are wired in onViewCreated, and
 * every switch and close goes through requireView(), so each one assumes the view still exists.
 */
package ru.welnonix.ui.fragment.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.welnonix.R
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.view.NewSlideDownView

class QrCodeMainFragment : BaseDialogFragment() {

    /**
     * The host activity implements this. The fragment casts activity to it and skips the callback
     * silently when the activity does not implement it.
     */
    interface OnQrAuthListener {
        fun onQrAuthRequested()
    }

    companion object {

        private const val EXTRA_PHONE = "EXTRA_PHONE"

        /**
         * The phone is kept in the arguments Bundle so it survives fragment recreation.
         * onViewCreated reads it back under EXTRA_PHONE.
         */
        fun newInstance(phone: String): QrCodeMainFragment {
            val fragment = QrCodeMainFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_PHONE, phone)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reverses switchToPhoneAuth with the other pair of animation resources. The phone panel is
     * hidden only after its animator ends, while the default panel is shown as soon as its own
     * starts, so both are visible during the transition.
     */
    private fun switchToDefault() {
        requireView().findViewById<ConstraintLayout>(R.id.phoneAuthContainer).animation =
            AnimationUtils.loadAnimation(activity, 2130772016)
        requireView().findViewById<ConstraintLayout>(R.id.defaultContainer).animation =
            AnimationUtils.loadAnimation(activity, 2130772013)

        requireView().findViewById<ConstraintLayout>(R.id.phoneAuthContainer)
            .animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    requireView().findViewById<ConstraintLayout>(R.id.phoneAuthContainer).visibility = View.INVISIBLE
                }
            }).start()

        requireView().findViewById<ConstraintLayout>(R.id.defaultContainer)
            .animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    requireView().findViewById<ConstraintLayout>(R.id.defaultContainer).visibility = View.VISIBLE
                }
            }).start()
    }


    /**
     * The default panel hides after its animator ends and the phone panel appears as its animator
     * starts. The panels overlap while animating rather than leaving a blank gap.
     */
    private fun switchToPhoneAuth() {
        requireView().findViewById<ConstraintLayout>(R.id.phoneAuthContainer).animation =
            AnimationUtils.loadAnimation(activity, 2130772014)
        requireView().findViewById<ConstraintLayout>(R.id.defaultContainer).animation =
            AnimationUtils.loadAnimation(activity, 2130772015)

        requireView().findViewById<ConstraintLayout>(R.id.defaultContainer)
            .animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    requireView().findViewById<ConstraintLayout>(R.id.defaultContainer).visibility = View.INVISIBLE
                }
            }).start()

        requireView().findViewById<ConstraintLayout>(R.id.phoneAuthContainer)
            .animate()
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    requireView().findViewById<ConstraintLayout>(R.id.phoneAuthContainer).visibility = View.VISIBLE
                }
            }).start()
    }

    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.slideDownView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qr_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()

        // Bundle.getString returns "-" when the key is missing or holds null. arguments is null
        // only for an instance not built by newInstance, and then the text is set to null.
        requireView().findViewById<TextView>(R.id.phoneTv).text = arguments?.getString(EXTRA_PHONE, "-")
    }

    private fun initClickListeners() {
        // Unlike the other three buttons, this one is not debounced. The host is notified before
        // closeWithAnimation starts.
        requireView().findViewById<LinearLayout>(R.id.qrCodeAuthBtn).setOnClickListener {
            (activity as? OnQrAuthListener)?.onQrAuthRequested()
            closeWithAnimation()
        }

        ViewUtil.setDebouncedClickListener(
            { closeWithAnimation() },
            requireView().findViewById<ImageView>(R.id.closeBtn)
        )

        ViewUtil.setDebouncedClickListener(
            { switchToDefault() },
            requireView().findViewById<ImageView>(R.id.backBtn)
        )

        ViewUtil.setDebouncedClickListener(
            { switchToPhoneAuth() },
            requireView().findViewById<LinearLayout>(R.id.phoneNumberAuthBtn)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

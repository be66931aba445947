/*
 * Shows one user ad (image, description and an optional info link) in a slide-down dialog and
 * tells a caller-supplied callback when it closes. newInstance stores the ad and callback on the
 * new instance, onViewCreated fills the inflated layout from the ad, and onClosed calls the
 * callback before the base close handling.
 */
package ru.welnonix.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import image.ImageLoader
import ru.welnonix.R
import ru.welnonix.domain.model.profile.UserAd
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.base.NewSlideDownView
import ru.welnonix.util.CameraUtils

class UserAdFragment : BaseFragment() {

    /**
     * Set only by newInstance; while it is null, onViewCreated leaves the inflated layout
     * unfilled.
     */
    private var userAd: UserAd? = null
    /**
     * Defaults to a no-op, so onClosed can always invoke it.
     */
    private var onClosedListener: () -> Unit = {}

    /**
     * Looked up from the inflated view, so requireView throws if this is called before
     * onCreateView returns or after the view is destroyed.
     */
    override fun getSlideDownView(): NewSlideDownView {
        return requireView().findViewById(R.id.slideDownView)
    }

    /**
     * The caller's callback runs before the base class's own close handling.
     */
    override fun onClosed() {
        onClosedListener.invoke()
        super.onClosed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_profile_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userAd?.let {
            showAd(it)
        }
    }

    private fun showAd(ad: UserAd) {
        // With no image, the image view is set to GONE so it takes no layout space; otherwise the
        // image is fitted, centre-cropped and shown without a fade.
        if (ad.image == null) {
            requireView().findViewById<ImageView>(R.id.imageView).visibility = View.GONE
        } else {
            ImageLoader.with(context)
                .load(ad.image)
                .fit()
                .centerCrop()
                .noFade()
                .into(requireView().findViewById(R.id.imageView))
        }

        requireView().findViewById<TextView>(R.id.descriptionTv).text = ad.description

        // With no link, the info button is removed; with one, tapping it opens the link through
        // CameraUtils.openLink.
        if (ad.link == null) {
            requireView().findViewById<ImageView>(R.id.infoBtn).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.infoBtn).setOnClickListener {
                CameraUtils.openLink(context, ad.link)
            }
        }

        // The action button only closes the dialog, through the base class's animated close.
        requireView().findViewById<TextView>(R.id.actionBtn).setOnClickListener { closeWithAnimation() }
    }

    companion object {
        const val TAG: String = "UserAdFragment"

        @JvmStatic
        fun newInstance(onClosedListener: () -> Unit, ad: UserAd): UserAdFragment {
            val fragment = UserAdFragment()
            fragment.onClosedListener = onClosedListener
            fragment.userAd = ad

            return fragment
        }
    }
}

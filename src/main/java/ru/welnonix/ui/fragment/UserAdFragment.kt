/*
 * Shows one ad in a dialog. newInstance stores the listener and the ad on the new instance, and
 * onCreateView inflates the layout. onViewCreated then fills the image, the description and the
 * buttons from the ad. The action button starts the base class's animated close, and onClosed
 * reports the dismissal to the listener before handing control to the base class.
 */
package ru.welnonix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.user_ad_dialog.*
import ru.welnonix.R
import ru.welnonix.model.api.api_impl.UserAd
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.TextUtil
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.NewSlideDownView

class UserAdFragment : BaseDialogFragment() {

    /**
     * Set only through newInstance; when it is null, onClosed closes the dialog without any
     * callback.
     */
    private var listener: Listener? = null
    /**
     * Set only through newInstance; when it is null, onViewCreated skips showAd and the layout
     * stays as inflated.
     */
    private var userAd: UserAd? = null

    interface Listener {
        fun onAdDismissed()
    }

    override fun getSlideDownView(): NewSlideDownView =
        requireView().findViewById(R.id.slideDownView)

    /**
     * Each optional part of the ad hides its view when absent. With no image, the image view is
     * gone. With no link, the info button is gone. Otherwise the image loads with a cross-fade and
     * default placeholder and error images, and the info button opens the link.
     */
    private fun showAd(ad: UserAd) {
        if (ad.image != null) {
            LoadImageUtil.builder(context).apply {
                load(ad.image)
                crossFade()
                setDefaultPlaceholder()
                setDefaultError()
                into(imageView)
            }
        } else {
            imageView.visibility = View.GONE
        }
        descriptionTv.text = ad.description
        if (ad.link != null) {
            infoBtn.setOnClickListener { TextUtil.openLink(context, ad.link) }
        } else {
            infoBtn.visibility = View.GONE
        }
        // The action button only starts the close; the listener hears about it later, through
        // onClosed.
        actionBtn.setOnClickListener { closeWithAnimation() }
    }

    override fun onClosed() {
        // The listener is called before the base class finishes closing.
        listener?.onAdDismissed()
        super.onClosed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.user_ad_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userAd?.let { showAd(it) }
    }

    companion object {
        const val TAG = "UserAdFragment"

        @JvmStatic fun newInstance(listener: Listener, ad: UserAd): UserAdFragment {
            val fragment = UserAdFragment()
            fragment.listener = listener
            fragment.userAd = ad
            return fragment
        }
    }
}

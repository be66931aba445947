/*
 * Shows a banner popup built from a BannerPresentation in the fragment's arguments: an image, a
 * description and the action button text. A tap on the action button goes through
 * ButtonClickListener to setDeeplinkAndClosePopup, which saves the link and animates the
 * slide-down view shut. When the view reports that it has closed, the fragment pops itself with a
 * back press and then opens any saved deep link. Closing without the button only dismisses the
 * popup.
 */
package ru.welnonix.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_banner.view.*
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.mvp.BannerPresentation
import ru.welnonix.mvp.presenter.BannerPresenter
import ru.welnonix.mvp.view.BannerView
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.util.images.LoadImageUtil
import ru.welnonix.util.view.NewSlideDownView

class BannerFragment : BaseFragment(), BannerView {

    @InjectPresenter
    lateinit var presenter: BannerPresenter

    private var deepLink: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_banner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().infoBtn.visibility = View.GONE
        requireView().imageView.clipToOutline = true

        (arguments?.getParcelable(BANNER) as? BannerPresentation)?.let {
            showBanner(it)
            presenter.onViewCreated(it)
            requireView().actionBtn.setOnClickListener(ButtonClickListener(it, this))
        }

        // Lets the description scroll inside its own TextView when the text is longer than the
        // space it has.
        requireView().descriptionTv.movementMethod = ScrollingMovementMethod()

        requireView().slideDownView.listener = object: NewSlideDownView.OnClosedListener {
            override fun onClosed() {
                // The close animation can end after the fragment has been removed, and
                // requireActivity would then throw, so in that case the callback does nothing.
                if (isAdded) {
                    requireActivity().onBackPressed()
                    deepLink?.let { DeepLinkHelper.openDeepLink(it.toString(), requireContext()) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun showBanner(bannerPresentation: BannerPresentation) {
        val imageLoader = LoadImageUtil.builder(context)
        imageLoader.load(bannerPresentation.image)
        imageLoader.into(requireView().imageView)
        requireView().descriptionTv.text = bannerPresentation.description
        requireView().actionBtn.text = bannerPresentation.buttonText
    }

    override fun setDeeplinkAndClosePopup(uri: Uri) {
        // The link is stored before closing because it is opened only in onClosed, after the
        // animation ends.
        deepLink = uri
        requireView().slideDownView.closeWithAnimation()
    }

    companion object {

        const val BANNER = "banner"
        const val TAG = "BannerFragment"

        fun newInstance(bannerPresentation: BannerPresentation): BannerFragment {
            val bannerFragment = BannerFragment()
            val args = Bundle()
            args.putParcelable(BANNER, bannerPresentation)
            bannerFragment.arguments = args
            return bannerFragment
        }
    }
}

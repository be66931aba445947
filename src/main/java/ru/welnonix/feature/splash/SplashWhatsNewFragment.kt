/*
 * Shows a "what's new" panel on the splash flow and tells the hosting activity when the user
 * dismisses it. Dismissal comes either from the slide-down view's own close callback or from the
 * close image, and both end in onSlideDownClosed. The host activity must implement
 * SplashWhatsNewListener, which is checked once the activity is created.
 */
package ru.welnonix.feature.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.view.SlideDownView

class SplashWhatsNewFragment : BaseFragment2(), SlideDownView.SlideDownListener {

    interface SplashWhatsNewListener {
        fun onWhatsNewClosed()
    }

    private var listener: SplashWhatsNewListener? = null

    @BindView(R.id.slide_down) lateinit var slideDown: SlideDownView
    @BindView(R.id.slide_down_close_image) lateinit var closeBtn: View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Fails fast when the host lacks the interface, so for any host that passes, listener is
        // set from onActivityCreated onward.
        if (activity !is SplashWhatsNewListener) {
            throw IllegalStateException("Activity must be implemented SplashWhatsNewListener")
        }
        listener = activity as SplashWhatsNewListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_whats_new, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        slideDown.setSlideDownListener(this)
        // Sends the close button through the same callback as a finished slide, so each path
        // yields one onWhatsNewClosed per event.
        closeBtn.setOnClickListener { onSlideDownClosed() }
    }

    override fun onSlideDownOpened() {
    }

    override fun onSlideDownClosed() {
        // Does nothing while listener is still null, such as before onActivityCreated has run.
        listener?.onWhatsNewClosed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = SplashWhatsNewFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        @JvmStatic
        fun newInstance(): SplashWhatsNewFragment {
            val fragment = SplashWhatsNewFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

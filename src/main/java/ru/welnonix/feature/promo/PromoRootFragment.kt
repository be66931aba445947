/*
 * Hosts the promo screen. Moxy creates its presenter through the injected provider, and the
 * presenter asks the fragment to add the promo grid as a child fragment. A tap on a grid item
 * opens a pager dialog at the tapped position. The host activity must implement PromoListener,
 * which is checked when the activity is created, and the listener is kept in a field.
 */
package ru.welnonix.feature.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import analytics.screen.EventSource
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import javax.inject.Provider as PresenterProvider
import ru.welnonix.R
import ru.welnonix.databinding.FragmentPromoRootBinding
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseFragment
import ru.welnonix.feature.promo.pager.PromoPagerFragment

@AndroidEntryPoint(BaseFragment::class)
class PromoRootFragment : Hilt_PromoRootFragment(), SlideDownDialog, PromoAdapter.OnPromoGridItemClickListener {

    @InjectPresenter
    lateinit var presenter: PromoPresenter

    @Inject
    lateinit var presenterProvider: PresenterProvider<PromoPresenter>

    private var listener: PromoListener? = null

    /**
     * The binding is taken from the fragment's view, so it can only be used once onCreateView has
     * returned.
     */
    private val binding: FragmentPromoRootBinding by viewBinding(FragmentPromoRootBinding::bind)

    @ProvidePresenter
    fun createPresenter(): PromoPresenter = presenterProvider.get()

    interface PromoListener {
        fun showCouponDetail(
            sourceType: SourceType?,
            couponName: String?,
            couponId: String?,
            lastCoupon: IDish?,
            isSelectable: Boolean,
            listSource: EventSource?
        )
        fun showExpiredCouponDialog()
    }

    override fun createPromoFragments() {
        val fragment = PromoGridFragment.newInstance()
        // This reads the container id through the binding, so the fragment's view must already
        // exist when the presenter calls this method.
        addChildFragment(fragment, binding.fragmentContainer.id, PromoGridFragment.getTag())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws IllegalStateException when the activity does not implement PromoListener, and
        // also when the activity is null, since a null activity fails the is-check.
        if (activity is PromoListener) listener = activity as PromoListener
        else throw IllegalStateException("Activity must be implemented PromoListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_promo_root, container, false)
    }

    override fun onPromoGridItemClick(promoName: String?, position: Int) {
        val fragment = PromoPagerFragment()
        // The pager opens at the tapped card's position; the promo name is not used here.
        fragment.setStartPosition(position)
        // The dialog is shown on the activity's fragment manager, not the child manager, under
        // PromoPagerFragment.TAG.
        fragment.show(requireActivity().supportFragmentManager, PromoPagerFragment.TAG)
    }

    companion object {
        /**
         * The tag is the class's simple name, and it has a static getter so Java callers can reach
         * it.
         */
        @JvmStatic
        val TAG: String = PromoRootFragment::class.java.simpleName
    }

}

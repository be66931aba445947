/*
 * Shows promo content in one container, either a grid or a pager opened from it. When the
 * presenter calls createPromoFragments, the fragment creates a grid fragment (with itself as the
 * click listener) and a pager fragment, then adds only the grid. A grid click sets the pager's
 * start position and puts the pager into the same container, with or without a back-stack entry.
 * The host activity must implement PromoListener, and onDestroy picks the toolbar state from the
 * activity's back stack.
 */
package ru.welnonix.ui.fragment.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.common.view.ErrorView
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.mvp.presenter.PromoPresenter
import ru.welnonix.mvp.view.PromoView
import ru.welnonix.ui.activity.base.TopNavigationListener
import ru.welnonix.ui.adapter.PromoGridAdapter.GridClickListener
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.RxUtil

class PromoRootFragment : BaseFragment2(), PromoView, GridClickListener {

    @BindView(R.id.promo_root_container)
    lateinit var promoRootContainer: FrameLayout

    private var baseActivity: TopNavigationListener? = null
    private lateinit var listener: PromoListener
    private var gridFragment: PromoGridFragment? = null
    private var pagerFragment: PromoPagerFragment? = null

    private var clickLocked = false

    @InjectPresenter
    lateinit var presenter: PromoPresenter

    /**
     * Called through PromoView. Both children are created here but only the grid is added, and the
     * same pager instance is reused on every click. onPromoGridItemClick therefore depends on this
     * having run, or pagerFragment!! throws.
     */
    override fun createPromoFragments() {
        // promoRootContainer must already be bound by ButterKnife in onViewCreated. Reading its id
        // earlier throws UninitializedPropertyAccessException.
        gridFragment = PromoGridFragment.newInstance(this as GridClickListener)
        pagerFragment = PromoPagerFragment()
        addChildFragment(gridFragment!!, promoRootContainer.id, PromoGridFragment.tag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar listener is optional, because the safe cast yields null and later calls
        // become no-ops. PromoListener is mandatory and checked below.
        baseActivity = activity as? TopNavigationListener
        if (activity !is PromoRootFragment.PromoListener) {
            throw IllegalStateException("Activity must be implemented PromoListener")
        }
        listener = activity as PromoRootFragment.PromoListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promo_root, container, false)
    }

    /**
     * The activity is read with !!, so this throws if the fragment has no activity when it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        var backToProfileMenu = false
        activity!!.run {
            // This is true only when the activity's back stack holds exactly one entry named
            // "ProfileFragment". In that case a fixed title resource is set instead of restoring
            // the toolbar.
            if (supportFragmentManager.backStackEntryCount == 1 && supportFragmentManager.getBackStackEntryAt(0).name == "ProfileFragment") {
                backToProfileMenu = true
            }
        }
        if (backToProfileMenu) {
            baseActivity?.setToolbarTitle(2131887076)
        } else {
            baseActivity?.restoreToolbar()
        }
    }

    override fun onPromoGridItemClick(position: Int, addToBackStack: Boolean) {
        // Debounce. A click arriving within 500 ms of an accepted one is dropped, so clicks at 0
        // ms and 300 ms open the pager once. The flag is reset by the delayed RxUtil callback.
        if (clickLocked) return
        clickLocked = true
        RxUtil.runAfterDelay({
            clickLocked = false
        }, 500).connect()
        presenter.logShowPromoDetails()
        pagerFragment!!.apply {
            setStartPosition(position)
            // With a back-stack entry, Back returns from the pager to the grid. Without one, the
            // pager is added without that entry.
            if (addToBackStack) {
                this@PromoRootFragment.addChildFragmentAddingToBackStack(this, promoRootContainer.id, false, PromoPagerFragment.getTAG())
            } else {
                this@PromoRootFragment.addChildFragment(this, promoRootContainer.id, PromoPagerFragment.getTAG())
            }
        }
    }

    /**
     * The host activity must provide this contract; onActivityCreated throws IllegalStateException
     * otherwise.
     */
    interface PromoListener : ErrorView {
        fun showCouponDetail()
        fun showExpiredCouponDialog()
        fun onPromoClick(action: Promo.Action?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        val TAG: String = PromoRootFragment::class.java.simpleName
    }
}

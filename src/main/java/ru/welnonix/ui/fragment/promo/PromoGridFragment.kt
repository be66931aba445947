/*
 * Shows promos in a two-column grid. When a game promo exists, it is moved to the first cell, and
 * while the adapter's isFirstGameBanner is true it spans both columns. A tap on that banner starts
 * the game activity. Other taps go to the outer listener with the banner subtracted, so indices
 * match the promo list without the banner. A promo deep link in the launching intent is read in
 * onCreate and its id is handed to the presenter. Later, showPromoDetails opens that promo with
 * addToBackstack set to false. ButterKnife binds the views in onViewCreated before the recycler is
 * set up.
 */
package ru.welnonix.ui.fragment.promo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import java.util.Collections
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.deeplink.DeepLinkHelper
import ru.welnonix.extension.dimenPixelSize
import ru.welnonix.game_kingo_v2.MainGameActivity
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.mvp.presenter.PromoGridPresenter
import ru.welnonix.feature.promo.PromoGridView
import ru.welnonix.ui.adapter.PromoGridAdapter
import ru.welnonix.ui.adapter.PromoGridAdapter.GridClickListener
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.view.ItemSpacingDecoration

class PromoGridFragment : BaseFragment2(), PromoGridView, GridClickListener {
    @InjectPresenter lateinit var presenter: PromoGridPresenter

    @BindView(R.id.promoRecycler) lateinit var promoRecycler: RecyclerView

    /**
     * Set only through setListener or newInstance. While it is null, non-banner taps and
     * showPromoDetails do nothing.
     */
    private var mListener: GridClickListener? = null

    private lateinit var mPromoGridAdapter: PromoGridAdapter

    /**
     * Becomes true only when onCreate finds a promo deep link with a last path segment. It then
     * inverts the addToBackstack flag in showPromoDetails.
     */
    private var showPromoDetailedOnOpen = false


    /**
     * Uses promoRecycler, so it must run after ButterKnife.bind.
     */
    private fun initPromoGridRecycler(){
        mPromoGridAdapter = PromoGridAdapter(ArrayList())
        mPromoGridAdapter.setListener(this)

        promoRecycler.apply {
            setHasFixedSize(true)
            val layoutManager = GridLayoutManager(activity, SPAN_COUNT)
            setLayoutManager(layoutManager)
            // The multiplier is 1, so the spacing equals margin_16.
            val itemDecoration =
                ItemSpacingDecoration(dimenPixelSize(R.dimen.margin_16) * TOP_ROW_SPACING_MULTIPLIER)
            // The game banner in the first position takes the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: with a banner, position 0 returns 2 and takes the full row, while
                // positions 1 and 2 share the next row. Without a banner, every item spans 1
                // column.
                override fun getSpanSize(position: Int) =
                    if (position == BANNER_POSITION && mPromoGridAdapter.isFirstGameBanner) SPAN_COUNT else ONE_COLUMN_SPAN
            }
            addItemDecoration(itemDecoration)
            adapter = mPromoGridAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        activity?.intent?.let {
            if (DeepLinkHelper.isPromoDeepLinkIntent(it) && it.data?.lastPathSegment != null) {
                showPromoDetailedOnOpen = true
                // Posted to the main looper, so pending fragment transactions run after the
                // current message, not inside onCreate.
                Handler(Looper.getMainLooper()).post { fragmentManager?.executePendingTransactions() }
                // The last path segment of the deep link URI serves as the promo id.
                presenter.setOpenPromoId(activity!!.intent.data?.lastPathSegment)
                DeepLinkHelper.consumeDeepLinkIntent(it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promo_grid, container, false)
    }

    /**
     * Example: with a banner, a tap at position 3 forwards 2. Without a banner, it forwards 3.
     */
    override fun onPromoGridItemClick(position: Int, addToBackstack: Boolean) {
        if (position == BANNER_POSITION && mPromoGridAdapter.isFirstGameBanner) {
            startActivity(MainGameActivity.newIntent(activity))
        } else {
            mListener?.onPromoGridItemClick(
                position - (if (mPromoGridAdapter.isFirstGameBanner) 1 else 0),
                addToBackstack
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        initPromoGridRecycler()
    }

    fun setListener(listener: GridClickListener) {
        mListener = listener
    }

    /**
     * The presenter's position is forwarded unchanged, with no banner offset.
     */
    override fun showPromoDetails(position: Int) {
        mListener?.onPromoGridItemClick(position, !showPromoDetailedOnOpen)
    }

    /**
     * Only the first game promo is moved, because return@loop stops the scan at the first match.
     * Example: [A, B, game] becomes [game, B, A]. An index of 0 or -1 (not found) leaves the order
     * as it is. The swap happens in place, so the caller's list is reordered as well.
     */
    override fun updatePromoList(promoList: List<IPromo>) {
        // Move the first game promo to the top of the list
        var indexToMoveFirst = -1
        run loop@{
            promoList.forEachIndexed { index, promo ->
                if (promo.action === Promo.Action.GAME_KINGO) {
                    indexToMoveFirst = index
                    return@loop
                }
            }
        }

        if (indexToMoveFirst > 0 && promoList.isNotEmpty()) {
            Collections.swap(promoList, 0, indexToMoveFirst)
        }
        mPromoGridAdapter.setPromoList(promoList)

        // The presenter receives the reordered list that the adapter now shows.
        presenter.checkAutoOpenPromo(promoList)
    }

    companion object {
        private val TAG = PromoGridFragment::class.java.simpleName!!
        private const val SPAN_COUNT = 2
        private const val BANNER_POSITION = 0
        private const val ONE_COLUMN_SPAN = 1
        private const val TOP_ROW_SPACING_MULTIPLIER = 1

        val tag: String
            get() = TAG

        /**
         * The listener is set directly on the new instance rather than passed through fragment
         * arguments.
         */
        fun newInstance(listener: GridClickListener): PromoGridFragment {
            val promoFragment = PromoGridFragment()
            promoFragment.setListener(listener)
            return promoFragment
        }
    }
}

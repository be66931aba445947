/*
 * Shows a horizontal carousel of three fixed pages, with left and right arrows to step between
 * them. onViewCreated sets up the list, disables the tab layout's touchables and wires the arrows.
 * The Moxy presenter then calls setIsAuthorized, which stores the flag in the adapter and rebinds
 * so page 1's title follows it. After each scroll the listener toggles arrow visibility and
 * resizes the list to the current page's height, using a position-to-view map that the adapter
 * fills in onBindViewHolder. Each page button runs the fragment's listener property if one is set.
 */
package ru.welnonix.feature.loyalty.main.unauthorized

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.u_2

import decoration.SpacingItemDecoration

import kingclub.UnauthorizedView

import kotlinx.android.synthetic.main.fragment_main_king_club_unauthorized.*
import kotlinx.android.synthetic.main.lay_item_club_not_authorized_1.view.actionBtn1
import kotlinx.android.synthetic.main.lay_item_club_not_authorized_1.view.messageTv
import kotlinx.android.synthetic.main.lay_item_club_not_authorized_1.view.titleTv
import kotlinx.android.synthetic.main.lay_item_club_not_authorized_2.view.actionBtn2
import kotlinx.android.synthetic.main.lay_item_club_not_authorized_2.view.not_auth_2_title_tv
import kotlinx.android.synthetic.main.lay_item_club_not_authorized_3.view.actionBtn3

import moxy.presenter.InjectPresenter

import scroll.SnapScrollListener

import ru.welnonix.R
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.extension.dp
import ru.welnonix.util.extension.setVisible
import ru.welnonix.util.toFormattedText

class MainKingClubUnauthorizedFragment : BaseFragment2(), UnauthorizedView {

    companion object {
        @JvmStatic
        val TAG: String = MainKingClubUnauthorizedFragment::class.java.simpleName
    }

    /**
     * Assigned by MainKingClubUnauthorizedFragment$$PresentersBinder.bind, which creates the
     * presenter.
     */
    @InjectPresenter
    lateinit var  presenter: MainKingClubUnauthorizedPresenter

    /**
     * Built lazily with authorized=false, and the presenter then sets the real value through
     * setIsAuthorized. The click lambda reads listener at click time, so a listener assigned after
     * the adapter exists still fires, and a null one makes the buttons do nothing.
     */
    private val adapter: UnauthorizedAdapter by lazy {
        UnauthorizedAdapter(layoutInflater, false, listener = { listener?.invoke() })
    }

    /**
     * Single click callback shared by all three page buttons; public so the owner can set it.
     */
    var listener: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_king_club_unauthorized, container, false)
    }

    /**
     * initRecyclerView must come first, because it installs the LinearLayoutManager that the arrow
     * handlers cast to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        setInitialState()
        initClickListeners()
        fragment_main_loyalty_unauthorized_switcher.setSourceScreen("promo")
    }

    /**
     * setAuthorized only stores the flag; the full rebind is what makes an already shown page 1
     * pick up the new title.
     */
    override fun setIsAuthorized(isAuthorized: Boolean) {
        adapter.setAuthorized(isAuthorized)
        adapter.notifyDataSetChanged()
    }

    private fun initClickListeners() {
        // Scrolls to one past the position returned by the layout manager's d2().
        arrowRight.setOnClickListener {
            (notAuthRv.layoutManager as LinearLayoutManager)
                .d2()
                .let { notAuthRv.smoothScrollToPosition(it + 1) }
        }
        // Same as the right arrow, but one position back.
        arrowLeft.setOnClickListener {
            (notAuthRv.layoutManager as LinearLayoutManager).d2()
                .let { notAuthRv.smoothScrollToPosition(it - 1) }
        }
    }

    private fun initRecyclerView() {
        notAuthRv.adapter = adapter
        notAuthRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        notAuthRv.addItemDecoration(SpacingItemDecoration(bottom = 88.dp))
        // The q_2 instance is attached to the list through b, and the same object is handed to
        // SnapScrollListener.
        val snapHelper: u_2 = q_2()
        snapHelper.b(notAuthRv)
        // The callback receives the current page. With 3 items, page 0 hides the left arrow, page
        // 2 hides the right one, and page 1 shows both. It then resizes the list to that page's
        // view; if the page has not been bound yet, getItemView returns null and the height is
        // left unchanged.
        notAuthRv.addOnScrollListener(SnapScrollListener(snapHelper, 0) { currentItemPos ->
            arrowRight.setVisible(currentItemPos != adapter.itemCount - 1)
            arrowLeft.setVisible(currentItemPos != 0)
            adapter.getItemView(currentItemPos)?.run(::updateHeightByChildView)
        })
    }

    private fun setInitialState() {
        // Disables every touchable view inside tabLayout; orEmpty guards against a null list.
        for (i in tabLayout.touchables.orEmpty()) i.isEnabled = false
    }

    /**
     * Measures the page at its current width (EXACTLY) with unbounded height (UNSPECIFIED), so
     * measuredHeight is the height its content needs. The list then gets that height plus 20dp:
     * for example, 300 px measured at density 2 gives 340 px.
     */
    private fun updateHeightByChildView(childView: View?) {
        childView?.run {
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            if (notAuthRv.layoutParams.height != measuredHeight) {
                20.dp
                notAuthRv.layoutParams.height = measuredHeight + 20.dp
            }
        }
    }

    /**
     * Plain holder; every per-page view is reached through itemView.
     */
    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Fixed three-page adapter whose pages differ by layout and text; only page 1's title depends
     * on the authorized flag.
     */
    class UnauthorizedAdapter(
        private val inflater: LayoutInflater,
        authorized: Boolean,
        private val listener: (() -> Unit)
    ) : RecyclerView.Adapter<SimpleViewHolder>() {

        private var authorized = authorized
        /**
         * Holds the last view bound at each position and is read by getItemView; a position has no
         * entry until it has been bound once.
         */
        private val itemViews = mutableMapOf<Int, View>()

        fun getItemView(position: Int): View? = itemViews[position]

        // Each position has its own layout, so the view type is the position itself.
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Text that never changes is set once here at inflation, and only state-dependent text is
         * set in onBindViewHolder. Because the view type equals the position, types 0 and 1 get
         * their own layouts and the else branch serves position 2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
            return when (viewType) {

                0 -> SimpleViewHolder(
                    inflater.inflate(
                        R.layout.lay_item_club_not_authorized_1,
                        parent,
                        false
                    )
                ).apply {
                    itemView.actionBtn1.setOnClickListener { listener() }
                    itemView.titleTv.text =
                        itemView.resources.getString(R.string.main_king_club_unauth_1_title).toFormattedText()
                    itemView.messageTv.text =
                        itemView.resources.getString(R.string.main_king_club_unauth_1_message).toFormattedText()
                }

                1 -> SimpleViewHolder(
                    inflater.inflate(
                        R.layout.lay_item_club_not_authorized_2,
                        parent,
                        false
                    )
                ).apply {
                    itemView.not_auth_2_title_tv.text =
                        itemView.resources.getString(R.string.main_king_club_unauth_2_title).toFormattedText()
                    itemView.actionBtn2.setOnClickListener { listener() }
                }

                else -> SimpleViewHolder(
                    inflater.inflate(
                        R.layout.lay_item_club_not_authorized_3,
                        parent,
                        false
                    )
                ).apply {
                    itemView.actionBtn3.setOnClickListener { listener() }
                    itemView.titleTv.text =
                        itemView.resources.getString(R.string.main_king_club_unauth_3_title).toFormattedText()
                }
            }
        }

        /**
         * Position 1's title switches between the start-saving and start-collecting strings based
         * on the authorized flag. Each bind also records the view in itemViews, so the height
         * update measures the view currently shown.
         */
        override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
            when (position) {
                1 -> {
                    if (authorized) holder.itemView.titleTv.setText(R.string.text_start_saving) else holder.itemView.titleTv.setText(R.string.text_start_collecting)
                }
            }
            itemViews[position] = holder.itemView
        }

        /**
         * Fixed at three, matching the three layouts built in onCreateViewHolder.
         */
        override fun getItemCount(): Int = 3

        /**
         * Does not notify the list; setIsAuthorized triggers the rebind right after.
         */
        fun setAuthorized(isAuthorized: Boolean) {
            authorized = isAuthorized
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

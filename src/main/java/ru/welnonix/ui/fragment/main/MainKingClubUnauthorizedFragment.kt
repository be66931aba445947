/*
 * Shows a three-page swipeable carousel of loyalty offers for a user shown as not signed in, with
 * arrow buttons, a tab indicator and a contact button. onViewCreated attaches the nested adapter
 * to the ViewPager2, disables the tab touches, then sets the click handlers. Setting touches after
 * the mediator attaches matters, because attaching is what creates the tabs. Each page's action
 * button reaches the fragment's optional listener through the adapter's lambda. The adapter keeps
 * each bound page view by position, so the page-change callback can measure the selected page and
 * fit the pager to its height.
 */
package ru.welnonix.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.max
import kotlin.math.min
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.extension.setVisible
import ru.welnonix.mvp.presenter.MainKingClubUnauthorizedPresenter
import ru.welnonix.mvp.view.MainKingClubUnauthorizedView
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ViewUtil

class MainKingClubUnauthorizedFragment : BaseFragment2(), MainKingClubUnauthorizedView {
    companion object {
        @JvmStatic
        val TAG: String = MainKingClubUnauthorizedFragment::class.java.simpleName
    }

    var listener: (() -> Unit)? = null

    /**
     * Each position is its own view type, so every page gets a distinct layout and holder.
     * isAuthorized only changes the title of page 1.
     */
    class MainLoyaltyNotAuthAdapter(
            private val inflater: LayoutInflater,
            var isAuthorized: Boolean,
            val listener: () -> Unit) : RecyclerView.Adapter<ItemViewHolder>() {

        /**
         * Maps a position to the item view most recently bound there. Entries are replaced on each
         * bind and never removed.
         */
        private val childViews: MutableMap<Int, View> = mutableMapOf()

        override fun getItemCount() = 3

        /**
         * Returning the position gives view types 0, 1 and 2, which onCreateViewHolder uses to
         * pick the slide layout.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Only page 1 depends on isAuthorized. Pages 0 and 2 set their text once, when they are
         * created.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            if (position == 1) {
                if (isAuthorized) {
                    holder.itemView.findViewById<TextView>(R.id.titleTv).setText(R.string.king_club_loyalty_not_authorized_offer_title_2)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.titleTv).setText(R.string.king_club_loyalty_not_authorized_offer_title_3)
                }
            }
            childViews[position] = holder.itemView
        }

        fun getChildViewAt(position: Int): View? {
            return childViews[position]
        }

        /**
         * Types 0 and 1 get their own slides. Any other type, here only 2, falls through to slide
         * 3.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val holder: ItemViewHolder
            when (viewType) {
                0 -> {
                    holder = ItemViewHolder(inflater.inflate(R.layout.king_club_loyalty_not_auth_fragment_slide1, parent, false))
                    holder.itemView.findViewById<Button>(R.id.actionBtn1).setOnClickListener {
                        listener()
                    }
                    holder.itemView.findViewById<TextView>(R.id.titleTv).text = TextUtil.formatText(holder.itemView.resources.getString(R.string.king_club_loyalty_not_authorized_next_purchase_bonuses))
                    holder.itemView.findViewById<TextView>(R.id.messageTv).text = TextUtil.formatText(holder.itemView.resources.getString(R.string.king_club_loyalty_not_authorized_next_purchase_bonuses_message))

                }
                1 -> {
                    holder = ItemViewHolder(inflater.inflate(R.layout.king_club_loyalty_not_auth_fragment_slide2, parent, false))
                    holder.itemView.findViewById<Button>(R.id.actionBtn2).setOnClickListener {
                        listener()
                    }
                }
                else -> {
                    holder = ItemViewHolder(inflater.inflate(R.layout.king_club_loyalty_not_auth_fragment_slide3, parent, false))
                    holder.itemView.findViewById<Button>(R.id.actionBtn3).setOnClickListener {
                        listener()
                    }

                    holder.itemView.findViewById<TextView>(R.id.titleTv).text = TextUtil.formatText(holder.itemView.resources.getString(R.string.king_club_loyalty_not_authorized_sliders_title_3))
                }
            }
            return holder
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    @InjectPresenter
    lateinit var presenter: MainKingClubUnauthorizedPresenter

    /**
     * Lazy, so layoutInflater is read only once the fragment is in use. The lambda reads listener
     * on every click, so a listener assigned later still takes effect.
     */
    private val adapter: MainLoyaltyNotAuthAdapter by lazy {
        MainLoyaltyNotAuthAdapter(layoutInflater, false) {
            listener?.invoke()
        }
    }

    /**
     * Uses requireView, so it must run in onViewCreated or later.
     */
    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.arrowRight).setOnClickListener {
            val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
            // Clamped to the last page: from page 2, min(3, 2) stays at 2.
            viewPager.setCurrentItem(min(viewPager.currentItem + 1, adapter.itemCount - 1))
        }

        requireView().findViewById<ImageView>(R.id.arrowLeft).setOnClickListener {
            val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
            // Clamped to the first page: from page 0, max(-1, 0) stays at 0.
            viewPager.setCurrentItem(max(viewPager.currentItem - 1, 0))
        }

        // Debounced. The presenter is told first, then the host activity, but only if it
        // implements SupportListener; any other activity is skipped by the safe cast.
        ViewUtil.setDebouncedClickListener(Runnable {
            presenter.onSupportBtnClick()
            (activity as? MainKingClubFragment.SupportListener)?.onSupportRequested()
        }, requireView().findViewById<LinearLayout>(R.id.contactUsBtn))
    }

    private fun initViewPager() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = adapter
        // A limit of 2 keeps pages on both sides of the current one, so all three pages can be
        // created and bound at once.
        viewPager.offscreenPageLimit = 2

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Hides an arrow at its end: position 2 hides the right arrow, and position 0
                // hides the left one.
                requireView().findViewById<ImageView>(R.id.arrowRight).setVisible(position != adapter.itemCount - 1)
                requireView().findViewById<ImageView>(R.id.arrowLeft).setVisible(position != 0)
                // If the selected page has not been bound yet, null is passed and the pager height
                // stays as it is.
                updateHeightByChildView(adapter.getChildViewAt(position))
            }
        })

        TabLayoutMediator(
                requireView().findViewById(R.id.tabLayout),
                viewPager,
                object : TabLayoutMediator.TabConfigurationStrategy {
                    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

                    }
                }).attach()
    }

    private fun setInitialState() {
        // Disables every touchable view inside the tab strip, so tapping a tab does not change the
        // page.
        requireView().findViewById<HorizontalScrollView>(R.id.tabLayout).touchables?.let {
            it.forEach { view -> view.isEnabled = false }
        }
    }

    /**
     * Measures the page at exactly its current width with unbounded height to find its natural
     * height. For example, a page 1080 px wide whose content needs 900 px sets the pager's layout
     * height to 900. The height is written only when it differs.
     */
    private fun updateHeightByChildView(view: View?) {
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
            if (viewPager.layoutParams.height != view.measuredHeight) {
                viewPager.layoutParams.height = view.measuredHeight
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_king_club_loyalty_not_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewPager()
        setInitialState()
        initClickListeners()
    }

    /**
     * notifyDataSetChanged rebinds every page, which updates the page 1 title and refreshes the
     * stored child views.
     */
    override fun setIsAuthorized(isAuthorized: Boolean) {
        adapter.isAuthorized = isAuthorized
        adapter.notifyDataSetChanged()
    }
}

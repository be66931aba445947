/*
 * Shows a dialog that pairs a horizontal row of price labels with a ViewPager2 of reward pages and
 * keeps both on the same index. Tapping a price moves the pager to that position. Every page
 * change highlights and scrolls to the matching price, and dims whichever arrow has no page beyond
 * it. The arrow images step the pager by one, a button opens a link from resources, and the close
 * button dismisses with animation through the base dialog. The price and reward lists are matched
 * by position, so they must keep the same length and order.
 */
package ru.welnonix.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ru.welnonix.R
import ru.welnonix.ui.adapter.PricesAdapter
import ru.welnonix.ui.fragment.dialog.BaseDialogFragment
import ru.welnonix.util.TextUtil
import ru.welnonix.util.ViewUtil
import ru.welnonix.util.view.NewSlideDownView

class KingClubInfoMainFragment : BaseDialogFragment() {

    /**
     * Label text for one entry in the price row; its index in priceItems is also the index of the
     * reward page it selects.
     */
    class PriceItem(val price: String)

    /**
     * Six prices, one per reward page in contentItems; the right arrow's end check reads this
     * list's size, so its length has to match the page count.
     */
    private val priceItems = listOf(
        PriceItem("100"),
        PriceItem("150"),
        PriceItem("300"),
        PriceItem("450"),
        PriceItem("600"),
        PriceItem("800")
    )

    private val priceViews = mutableListOf<View>()

    class RewardItem(
        val iconRes: Int,
        val title: String,
        val desc: String
    )

    /**
     * Built lazily because getString needs the fragment attached to a context; the first read
     * happens in initViewPager, after the view exists.
     */
    private val contentItems by lazy {
        listOf(
            RewardItem(
                R.drawable.ic_king_club_reward_0,
                getString(R.string.king_club_rewards_title_0),
                getString(R.string.king_club_rewards_desc_0)
            ),
            RewardItem(
                R.drawable.ic_king_club_reward_1,
                getString(R.string.king_club_rewards_title_1),
                getString(R.string.king_club_rewards_desc_1)
            ),
            RewardItem(
                R.drawable.ic_king_club_reward_2,
                getString(R.string.king_club_rewards_title_2),
                getString(R.string.king_club_rewards_desc_2)
            ),
            RewardItem(
                R.drawable.ic_king_club_reward_3,
                getString(R.string.king_club_rewards_title_3),
                getString(R.string.king_club_rewards_desc_3)
            ),
            RewardItem(
                R.drawable.ic_king_club_reward_4,
                getString(R.string.king_club_rewards_title_4),
                getString(R.string.king_club_rewards_desc_4)
            ),
            RewardItem(
                R.drawable.ic_king_club_reward_5,
                getString(R.string.king_club_rewards_title_5),
                getString(R.string.king_club_rewards_desc_5)
            )
        )
    }

    /**
     * Looks up the three child views on every bind rather than caching them in the holder.
     */
    class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: RewardItem) {
            itemView.findViewById<ImageView>(R.id.imageView).setImageResource(item.iconRes)
            itemView.findViewById<TextView>(R.id.titleTv).text = item.title
            itemView.findViewById<TextView>(R.id.descTv).text = item.desc
        }
    }

    class ContentAdapter(
        val layoutInflater: LayoutInflater,
        val items: List<RewardItem>
    ) : RecyclerView.Adapter<RewardViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RewardViewHolder =
            RewardViewHolder(layoutInflater.inflate(R.layout.reward_item, parent, false))
    }

    /**
     * Uses requireView, so it throws IllegalStateException if called before onCreateView has
     * produced the view or after that view is destroyed.
     */
    override fun getSlideDownView(): NewSlideDownView = requireView().findViewById(R.id.slideDownView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_king_club_info_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prices go first because the page callback registered in initViewPager calls
        // selectPriceItem, which casts the price recycler's adapter without a null check.
        initPricesView()
        initViewPager()
        iniClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun iniClickListeners() {
        requireView().findViewById<Button>(R.id.loyaltyRulesBtn).setOnClickListener {
            TextUtil.openLink(requireContext(), getString(R.string.legalizeBJ))
        }

        // No bounds check here; the page callback disables this arrow on the first page, so taps
        // there are not delivered.
        requireView().findViewById<ImageView>(R.id.leftArrow).setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.contentViewPager).apply {
                setCurrentItem(currentItem - 1)
            }
        }

        requireView().findViewById<ImageView>(R.id.rightArrow).setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.contentViewPager).apply {
                setCurrentItem(currentItem + 1)
            }
        }
        ViewUtil.setDebouncedClickListener({ closeWithAnimation() }, requireView().findViewById(R.id.closeBtn))
    }

    private fun initPricesView() {
        requireView().findViewById<RecyclerView>(R.id.priceRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            // The tapped position is used directly as the page index, then the row highlight is
            // set; if the page actually changes, onPageSelected calls selectPriceItem again with
            // the same position.
            adapter = PricesAdapter(priceItems) { position ->
                requireView().findViewById<ViewPager2>(R.id.contentViewPager).apply {
                    setCurrentItem(position)
                }
                selectPriceItem(position)
            }
        }
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager2>(R.id.contentViewPager).apply {

            adapter = ContentAdapter(LayoutInflater.from(requireContext()), contentItems)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    requireView().findViewById<ImageView>(R.id.leftArrow).apply {
                        // Example: on position 0 the left arrow is disabled and drawn at
                        // ARROW_ALPHA (0.3); on any later page it is enabled at full opacity.
                        isEnabled = position != 0
                        alpha = if (!isEnabled) ARROW_ALPHA else 1f
                    }

                    requireView().findViewById<ImageView>(R.id.rightArrow).apply {
                        // With six prices, position 5 gives 5 < 5, which is false, so the right
                        // arrow is disabled and dimmed on the last page.
                        isEnabled = position < priceItems.size - 1
                        alpha = if (isEnabled) 1f else ARROW_ALPHA
                    }

                    selectPriceItem(position)
                }
            })
        }
    }

    /**
     * Highlights the price at this position through PricesAdapter and scrolls the row so it is
     * visible; the position must be a valid index in that adapter.
     */
    private fun selectPriceItem(position: Int) {
        val rv = requireView().findViewById<RecyclerView>(R.id.priceRecycler)
        (rv.adapter as PricesAdapter).selectItem(position)
        rv.scrollToPosition(position)
    }

    companion object {
        const val TAG = "KingClubInfoMainFragment"
        /**
         * Opacity for an arrow that is disabled at either end of the pager.
         */
        const val ARROW_ALPHA = 0.3f
    }
    private var parentWidthHalf = 0
}

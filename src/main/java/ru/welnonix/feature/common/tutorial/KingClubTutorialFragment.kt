/*
 * Shows a fixed four-page tutorial in a ViewPager2 with swiping turned off, so the Next button is
 * the only way forward. onViewCreated builds the page list first, because the pager adapter, the
 * page-change callback and the button handler all read it. The button moves one page ahead, or
 * closes on the last page, and its label switches to a close text there. Closing notifies the host
 * activity if it implements TutorialCloseListener, and otherwise performs a back press. A
 * lifecycle-bound back callback also closes the tutorial.
 */
package ru.welnonix.feature.common.tutorial

import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.text.style.ImageSpan as DrawableSpan
import ru.welnonix.R
import ru.welnonix.feature.base.BaseFragment

class KingClubTutorialFragment : BaseFragment() {
    companion object {

        @JvmStatic
        val TAG: String = "CrownTutorialFragment"
    }

    /**
     * The host activity implements this to learn that the tutorial ended; without it, close falls
     * back to a plain back press.
     */
    interface TutorialCloseListener {
        fun onTutorialFinished()
    }

    /**
     * One pager page: an image resource and a title that may carry spans, as the first page's
     * title does.
     */
    class Item(
        @DrawableRes val drawableRes: Int,
        val title: CharSequence
    )

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Item) {
            itemView.apply {
                findViewById<ImageView>(R.id.image).setImageResource(item.drawableRes)
                findViewById<TextView>(R.id.titleTv).text = item.title
            }
        }
    }

    /**
     * Inflates item_tutorial for each page and binds the item at the same index; the list is read,
     * never changed.
     */
    class ItemsAdapter(
        private val inflater: LayoutInflater,
        private val items: List<Item>
    ) :
        RecyclerView.Adapter<ItemViewHolder>() {
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(inflater.inflate(R.layout.item_tutorial, parent, false))

        override fun getItemCount(): Int = items.size
    }

    /**
     * Assigned at the start of onViewCreated; the pager, button and page callback must not touch
     * it before then.
     */
    private lateinit var items: List<Item>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_crown_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        items = createItems()
        initViewPager()
        requireView().findViewById<Button>(R.id.nextBtn).setOnClickListener {
            val currentPos = requireView().findViewById<ViewPager2>(R.id.notAuthRv).currentItem
            // With four items the last index is 3, so pressing Next on page 3 closes, while on
            // page 1 it moves to page 2.
            if (currentPos >= items.size - 1) {
                close()
            } else {
                requireView().findViewById<ViewPager2>(R.id.notAuthRv).currentItem = requireView().findViewById<ViewPager2>(R.id.notAuthRv).currentItem + 1
            }
        }

        // The callback is bound to this fragment's lifecycle, so it stops intercepting back
        // presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Removing the callback first means the fallback requireActivity().onBackPressed()
                // in close reaches other handlers instead of re-entering this one.
                remove()
                close()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun close() {
        (activity as? TutorialCloseListener)?.apply {
            onTutorialFinished()
        } ?: run {
            requireActivity().onBackPressed()
        }
    }

    private fun createItems(): List<Item> {
        // An ImageSpan draws its drawable within its bounds, so the bounds are set to the
        // drawable's natural size; without them it would have no size.
        val drawable = resources.getDrawable(R.drawable.ic_king_details).apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val spannableString = buildSpannedString {
            append(getString(R.string.crown_tutorial_item_title_1_1))
            val span1 = ForegroundColorSpan(requireContext().resources.getColor(R.color.color_king_club_crown_tutorial_reward))
            inSpans(span1) { append(" 100    ") }
            // The appended text ends in four spaces, so the range length-3 to length-1 covers the
            // middle two; the icon replaces them and keeps one space on each side.
            setSpan(DrawableSpan(drawable), length - 3, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            append(getString(R.string.crown_tutorial_item_title_1_2))
        }

        return listOf(
            Item(R.drawable.ic_cup, spannableString),
            Item(R.drawable.ic_crown, getString(R.string.king_club_tutorial_desc_2)),
            Item(R.drawable.ic_kings, getString(R.string.king_club_tutorial_desc_3)),
            Item(R.drawable.ic_metrobk, getString(R.string.king_club_tutorial_desc_4)),
        )
    }

    private fun initViewPager() {
        requireView().findViewById<ViewPager2>(R.id.notAuthRv).adapter = ItemsAdapter(layoutInflater, items)
        // Swipes are disabled, so pages change only through the Next button.
        requireView().findViewById<ViewPager2>(R.id.notAuthRv).isUserInputEnabled = false
        requireView().findViewById<ViewPager2>(R.id.notAuthRv).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This uses the same last-page test as the Next handler, so the label reads close
                // exactly on the page where Next closes.
                val isLastPage = position >= items.size - 1
                requireView().findViewById<Button>(R.id.nextBtn).setText(if (isLastPage) R.string.short_close else R.string.short_next)
            }
        })
    }

}

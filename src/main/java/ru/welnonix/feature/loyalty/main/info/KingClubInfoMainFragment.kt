/*
 * Shows a bottom-sheet dialog in which a horizontal price strip and a paged image carousel stay in
 * step by position. onViewCreated wires the sheet styling, the price strip with its snap helper,
 * the pager, the shrinking title, the dismiss tap and the terms link. Price clicks and snap-centre
 * changes set the pager page. Each page selection then highlights the matching price and scrolls
 * the strip to it, so both lists share one index space.
 */
package ru.welnonix.feature.loyalty.main.info

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.centersnap.CenterSnapHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import app.decoration.CenteredEdgeItemDecoration
import extensions.dpToPxRounded
import ru.welnonix.R
import ru.welnonix.databinding.FragmentKingClubInfoMainBinding
import ru.welnonix.util.openUrl
import ru.welnonix.util.ClickDebouncer

class KingClubInfoMainFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "KingClubInfoMainFragment"
        /**
         * Title size in sp while the app bar is fully expanded; it shrinks by up to 4sp as the bar
         * collapses.
         */
        private const val TITLE_TEXT_DEFAULT_VALUE = 24
    }

    private val binding: FragmentKingClubInfoMainBinding by viewBinding(FragmentKingClubInfoMainBinding::bind)
    private val snapHelper: CenterSnapHelper = CenterSnapHelper()
    /**
     * Prices are indexed like contentItems: strip position n pairs with page n, so both lists must
     * keep the same length, eight each.
     */
    private val priceItems: List<String> = listOf("200", "250", "300", "350", "650", "950", "1100", "1400")
    private val contentItems: List<Int> by lazy {
        listOf(
            R.drawable.ic_king_club_promotion_subscribe_true,
            R.drawable.ic_king_club_partners_true,
            R.drawable.ic_king_club_warehouseday_true,
            R.drawable.ic_king_club_family_true,
            R.drawable.ic_king_club_gourmetweek_true,
            R.drawable.ic_king_club_crossroads_true,
            R.drawable.ic_king_club_winter_stage_true,
            R.drawable.ic_king_club_secret_menu_true,
        )
    }

    private fun iniClickListeners() {
        ClickDebouncer.addDebouncedClickListener({
            this.dismiss()
        }, binding.headerImage)
    }

    private fun initAppBarOffsetListener() {
        with(binding) {
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val offsetPercent = -verticalOffset.toFloat() / appBar.totalScrollRange
                actionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_DEFAULT_VALUE - (offsetPercent * 4))
            })
        }
    }

    private fun initBottomSheet() {
        // Runs once the dialog is shown and the sheet has a measured height. A peekHeight equal to
        // that height makes the collapsed state show the whole sheet.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                it.setBackgroundColor(Color.TRANSPARENT)
                BottomSheetBehavior.from(it).apply {
                    peekHeight = it.height
                }
            }
        }
    }

    private fun initFullTermsLink() {
        val text = binding.subtitleText
        val stringBuilder = SpannableString(getString(R.string.text_king_club_info))
        val clickableLetter = TermsLinkSpan(text, this)
        // The link span runs from the first "h" in the string to its end, so the text must contain
        // an "h"; otherwise indexOf returns -1 and setSpan throws.
        val startLinkInd = stringBuilder.indexOf("h")
        stringBuilder.setSpan(clickableLetter, startLinkInd, stringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.text = stringBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initPricesView() {
        with(binding) {
            list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            list.adapter = PricesAdapter(priceItems) { position ->
                pager.currentItem = position
                selectPriceItem(position)
            }
            val divider = CenteredEdgeItemDecoration(8.dpToPxRounded())
            list.addItemDecoration(divider)
            snapHelper.attachToRecyclerView(list)
            // Sets the page only when it differs, because each page change calls selectPriceItem,
            // which scrolls the strip again.
            snapHelper.onCenterPositionChange = { position ->
                if(pager.currentItem != position) {
                    pager.currentItem = position
                }
            }
        }
    }

    private fun initViewPager() {
        val pagerAdapter = ContentItemAdapter(LayoutInflater.from(requireContext()), contentItems)
        binding.pager.adapter = pagerAdapter
        // Registered before currentItem is set so the starting page also highlights its price.
        // This needs list.adapter in place, which onViewCreated ensures by running initPricesView
        // first.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectPriceItem(position)
            }
        })
        binding.pager.offscreenPageLimit = 3
        // Starts on index 4, pairing the fifth image with the price "650".
        binding.pager.currentItem = 4
        removeOverScroll(binding.pager)
    }

    private fun removeOverScroll(viewPager2: ViewPager2) {
        // ViewPager2 hosts its pages in an internal RecyclerView as its first child, and turning
        // off overscroll there removes the edge effect at the first and last page.
        val v = viewPager2.getChildAt(0)
        if (v is RecyclerView) {
            v.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    private fun selectPriceItem(position: Int) {
        (binding.list.adapter as PricesAdapter).selectItem(position)
        snapHelper.scrollToPosition(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_BurgerKing_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_king_club_info_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheet()
        initPricesView()
        initViewPager()
        initAppBarOffsetListener()
        iniClickListeners()
        initFullTermsLink()
    }

    /**
     * On click, reads the terms URL from string resources and passes it to openUrl. It drops the
     * underline ClickableSpan draws by default but keeps the link colour.
     */
    private class TermsLinkSpan(private val view: MaterialTextView, private val fragment: KingClubInfoMainFragment) : ClickableSpan() {
        override fun onClick(widget: View) {
            view.context?.let {
                val url = fragment.getString(R.string.text_king_club_info_url)
                it.openUrl(url)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}

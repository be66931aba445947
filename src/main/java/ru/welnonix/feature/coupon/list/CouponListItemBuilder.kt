/*
 * Turns coupon data and the user's sign-in state into the ordered list of CouponListState rows
 * that the coupon screen displays. buildCouponList and buildGuestList run fixed sequences of
 * private add helpers, and each helper appends to one shared mutable list, so the call order fixes
 * the on-screen order. Row text comes from string resources through the Context. Button rows
 * capture lambdas that call the nullable listener, so nothing happens if it is null.
 */
package ru.welnonix.feature.coupon.list

import android.content.Context
import analytics.screen.EventSource
import ru.welnonix.R

internal class CouponListItemBuilder(private val context: Context) {

    // Method to add coupons section
    private fun addCouponsSection(
        state: MutableList<CouponListState>,
        coupons: List<CouponListView.CouponViewItem>,
        listener: NewCouponsListFragment.CouponListListener?
    ) {
        // Add new header
        val couponsHeader = context.getString(R.string.coupon_list_public_header)
        // The public section always starts with its header, even when there are no common coupons.
        state.add(CouponListState.Header2(couponsHeader))
        if (coupons.isEmpty()) {
            // With no common coupons, a single action row that opens the menu takes the place of
            // coupon rows.
            state.add(CouponListState.ActionItem { listener?.openMenu() })
        } else {
            coupons.forEach {
                state.add(CouponListState.CouponItem(it.id, it.title, it.price, it.imgUrl)) }
        }
    }

    /**
     * Used only by buildGuestList: the public header followed by an Empty2 placeholder row instead
     * of coupons.
     */
    private fun addPlaceholderSection(
        state: MutableList<CouponListState>,
    ) {
        // Add new header
        val couponsHeader = context.getString(R.string.coupon_list_public_header)
        state.add(CouponListState.Header2(couponsHeader))
        state.add(CouponListState.Empty2)
    }

    // Method to add header
    private fun addUserNameHeader(
        state: MutableList<CouponListState>,
        userName: String,
        privateCoupons: List<CouponListView.CouponViewItem>
    ) {
        // Add new header
        val headerTitle = when {
            // The header title is set only when private coupons exist: the authorized text carries
            // the name, and the guest text is used when the name is empty.
            userName.isNotEmpty() && privateCoupons.isNotEmpty() ->
                context.getString(R.string.coupon_list_header_authorized,
                    userName
                )

            userName.isEmpty() && privateCoupons.isNotEmpty() ->
                context.getString(R.string.coupon_list_header_guest)

            else -> ""
        }
        // The caption is always added, so a Header2 row appears even when the title falls through
        // to "".
        val headerCaption = context.getString(R.string.coupon_list_private_header)
        state.add(CouponListState.Header2(headerCaption, headerTitle))
    }

    // Method to add empty coupon placeholder
    private fun addPrivateCoupons(
        state: MutableList<CouponListState>,
        coupons: List<CouponListView.CouponViewItem>,
        isUserAuthorized: Boolean,
        listener: NewCouponsListFragment.CouponListListener?,
        userName: String
    ) {
        // An empty private list shows one ErrorMessage2 row, whose text and button depend on
        // whether the user is authorized.
        if (coupons.isEmpty()) {
            if (isUserAuthorized) {
                val text = when {
                    // An authorized user with an empty name gets the text that has no name in it.
                    userName.isNotEmpty() -> context.getString(R.string.coupon_list_placeholder_text, userName)
                    else -> context.getString(R.string.coupon_list_placeholder_no_user_name)
                }
                val buttonText = context.getString(R.string.coupon_list_placeholder_btn)
                state.add(CouponListState.ErrorMessage2(text, buttonText) {
                    listener?.let {
                        it.openMenu()
                    }
                })
            } else {
                val text =  context.getString(R.string.coupon_list_need_authorization)
                val buttonText = context.getString(R.string.personal_coupon_list_to_account)
                // The unauthorized button asks for sign-in, tagged with EventSource.COUPONS.
                state.add(CouponListState.ErrorMessage2(text, buttonText) {
                    listener?.let {
                        it.showAuthForCoupons(EventSource.COUPONS)
                    }
                })
            }
        } else {
            // Private coupons become ExpiringCouponItem rows, which also carry expireAt, unlike
            // the public CouponItem rows.
            coupons.forEach {
                state.add(CouponListState.ExpiringCouponItem(it.id, it.title, it.price, it.imgUrl, it.expireAt))
            }
        }
    }

    private fun addGuestSection(
        state: MutableList<CouponListState>,
        isUserAuthorized: Boolean,
        userName: String
    ) {
        // Guest-list variant: these message rows have an empty button text and a no-op action.
        if (isUserAuthorized) {
            // Add header error or state
            val text = when {
                (userName.isNotEmpty()) -> context.getString(R.string.coupon_list_header_authorized, userName)
                else -> context.getString(R.string.coupon_list_placeholder_no_user_name)
            }
            state.add(CouponListState.ErrorMessage2(
                text = text,
                btnText = "",
                action = {
                }
            ))
            // Authorized users also get a Loading row after the message.
            state.add(CouponListState.Loading)
        } else {
            val text =  context.getString(R.string.coupon_list_need_authorization)
            state.add(CouponListState.ErrorMessage2(text, "") {})
        }
    }

    private fun buildItems(
        userName: String,
        privateCoupons: List<CouponListView.CouponViewItem>,
        commonCoupons: List<CouponListView.CouponViewItem>,
        isUserAuthorized: Boolean,
        listener: NewCouponsListFragment.CouponListListener?
    ): List<CouponListState> {
        val state = mutableListOf<CouponListState>()
        // Order: private header, private rows, then the public section. For example, unauthorized
        // with no coupons gives a Header2 with title "", a sign-in ErrorMessage2, the public
        // Header2, and an ActionItem.
        addUserNameHeader(state, userName, privateCoupons)
        addPrivateCoupons(state, privateCoupons, isUserAuthorized, listener, userName)
        addCouponsSection(state, commonCoupons, listener)
        return state
    }

    // Main method to build coupon list state
    fun buildCouponList(
        commonCoupons: List<CouponListView.CouponViewItem>,
        privateCoupons: List<CouponListView.CouponViewItem>,
        userName: String,
        isUserAuthorized: Boolean,
        listener: NewCouponsListFragment.CouponListListener?,
    ): List<CouponListState> {
        // Handle no coupons scenario
        val noCoupons = privateCoupons.isEmpty() && commonCoupons.isEmpty()
        // The full layout is skipped only when the user is authorized and both lists are empty,
        // which gives a single ActionItem(true). An unauthorized user with no coupons still gets
        // the sections built by buildItems.
        val listState = if (isUserAuthorized && noCoupons) {
            // Add an action item
            mutableListOf(CouponListState.ActionItem(true) { listener?.openMenu() })
        } else {
            buildItems(userName, privateCoupons, commonCoupons, isUserAuthorized, listener)
        }
        return listState
    }

    fun buildLoadingList(listener: NewCouponsListFragment.CouponListListener?): List<CouponListState> {
        // Returns the same single ActionItem(true) row as the authorized, no-coupon case of
        // buildCouponList.
        val listState = mutableListOf(CouponListState.ActionItem(true) { listener?.openMenu() })
        return listState
    }

    fun buildGuestList(
        userName: String,
        isUserAuthorized: Boolean
    ): List<CouponListState> {
        val listState = mutableListOf<CouponListState>()
        // An empty private list is passed, so the header title is always "" here and only the
        // caption shows.
        addUserNameHeader(listState, userName, listOf())
        addGuestSection(listState,  isUserAuthorized, userName)
        addPlaceholderSection(listState)
        return listState
    }
}

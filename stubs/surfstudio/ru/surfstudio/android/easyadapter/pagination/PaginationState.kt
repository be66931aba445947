// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): state of the next page of a paged list.
package ru.surfstudio.android.easyadapter.pagination

enum class PaginationState {
    /** More pages exist and the next one is loaded when the list end is reached. */
    READY,

    /** Loading the next page failed; the footer offers a retry. */
    ERROR,

    /** Every page is loaded. */
    COMPLETE
}

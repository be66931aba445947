// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): paged EasyAdapter with a footer row.
package ru.surfstudio.android.easyadapter.pagination

open class EasyPaginationAdapter(
    footerController: BasePaginationableAdapter.PaginationFooterItemController<*>,
    onShowMoreListener: BasePaginationableAdapter.OnShowMoreListener
) : BasePaginationableAdapter(footerController, onShowMoreListener)

/*
 * Saves a table number as the basket's delivery comment: an empty input makes the view show a
 * field error, otherwise the number is put into a localized template, stored in the basket,
 * remembered here and confirmed to the view.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.OrderTypeAddTableView
import ru.welnonix.refactor.interactor.BasketInteractor

@InjectViewState
class OrderTypeAddTablePresenter : BasePresenter<OrderTypeAddTableView>() {

    @Inject
    lateinit var basketInteractor: BasketInteractor
    @Inject
    lateinit var resourceManager: ResourceManager

    private var table = ""

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Returns the empty string until a save succeeds, never null despite the nullable type.
     */
    fun getSavedTable(): String? {
        return table
    }

    fun tryToSaveTableComment(tableNumber: String) {
        if (tableNumber.isEmpty()) {
            viewState.tableNumberFieldError()
        } else {
            val tableComment = String.format(
                    resourceManager.getString(R.string.lets_eat_table_comment_created),
                    tableNumber
            )
            basketInteractor.setDeliveryComment(tableComment)
            table = tableNumber
            viewState.onTableCommentSaved()
        }
    }
}

/*
 * Full-width tutorial popup that reads a DeliveryGradesInfoUi from its arguments and fills one
 * RecyclerView through EasyAdapter, choosing the items by whether grades exist. The close callback
 * runs from onDestroy.
 */
package app.delivery

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import deliverygrades.GradesDelegate
import deliverygrades.InfoDelegate
import deliverygrades.StateDelegate
import ru.welnonix.R
import ru.welnonix.feature.common.tutorial.popup.BaseTutorialPopup

class DeliveryGradesPopup(private val onClosePopupListener: () -> Unit = {}) : BaseTutorialPopup() {

    private val adapter = EasyAdapter()
    private val gradesDelegate = GradesDelegate()
    private val infoDelegate = InfoDelegate()
    private val stateDelegate = StateDelegate()

    override fun createTutorialView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.popup_delivery_grades_main, container, false)
        val gradesRecyclerView = rootView.findViewById<RecyclerView>(R.id.mainRecyclerView)
        val data = extractExtraArgs<DeliveryGradesInfoUi>()
        gradesRecyclerView.adapter = adapter
        // With grades, the list is one header item plus one info item per grade, so 3 grades give
        // 4 items; without grades it holds only the state item.
        adapter.setItems(
            ItemList
                .create()
                .addIf(data.hasGrades, gradesDelegate)
                .addAllIf(data.hasGrades, data.gradesUi, infoDelegate)
                .addIf(!data.hasGrades, stateDelegate)
        )

        return rootView
    }

    // No extra view setup; all binding happens in createTutorialView.
    override fun setupTutorialView(view: View) = Unit

    override fun isFullScreenWidth() = true

    override fun onDestroy() {
        super.onDestroy()
        // Called after the base cleanup on each destroy of the popup.
        onClosePopupListener.invoke()
    }

    companion object
}

/*
 * Draws a map cluster marker as a bitmap that shows how many items the cluster holds. The init
 * block styles the view and measures and lays it out once as a fixed 50dp square. toImageProvider
 * then writes the cluster size into the same view and draws it, so each call overwrites the text
 * of the previous one.
 */
package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.core.widget.TextViewCompat
import app.extensions.DisplayUnits
import com.yandex.mapkit.map.Cluster
import com.yandex.runtime.image.ImageProvider
import ru.welnonix.R

class ClusterMarkerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val markerSize = DisplayUnits.dpToPxRounded(50)

    init {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_BurgerKing_MapCluster)
        setTextColor(ContextCompat.getColor(context, R.color.clusterMapTextColor))
        background = ContextCompat.getDrawable(context, R.drawable.bg_map_cluster)
        layoutParams = ViewGroup.LayoutParams(markerSize, markerSize)
        gravity = Gravity.CENTER
        // drawToBitmap throws if the view has not been laid out, so layout must happen here before
        // any toImageProvider call.
        measureAndLayout()
    }

    fun toImageProvider(cluster: Cluster): ImageProvider = ImageProvider.fromBitmap(renderClusterBitmap(cluster))

    private fun renderClusterBitmap(cluster: Cluster): Bitmap = apply {
        text = cluster.size.toString()
    }.drawToBitmap()

    /**
     * EXACTLY specs keep the marker square at markerSize whatever the length of the count text.
     */
    private fun measureAndLayout() {
        measure(
            View.MeasureSpec.makeMeasureSpec(
                markerSize,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(markerSize, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
}

/*
 * Reads a promo stories block from JSON and turns it into a MenuPromoBlock of domain stories,
 * converting each story through its own transform.
 */
package ru.welnonix.data.network.model.menu.promo

import app.network.util.DomainConvertible
import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.loyalty.JsonMobilePromoStory
import ru.welnonix.domain.model.loyalty.stories.Story
import ru.welnonix.domain.model.menu.promo.MenuPromoBlock

data class JsonMobilePromoStories(

	@SerializedName("title") val title: String? = null,

	@SerializedName("parent") val parent: Long = 0,

	@SerializedName("index") val index: Int = 0,

	@SerializedName("active") val active: Boolean = false,

	@SerializedName("data") val data: List<JsonMobilePromoStory>? = null,

) : DomainConvertible {

	// No block when the data is missing or the block is inactive
	override fun transform(): MenuPromoBlock<List<Story>>? {
		// A null list skips let and returns null, while an empty but active list still gives a
		// block with no stories.
		return data?.let {
			if (active) {
				return MenuPromoBlock(parent, index, it.map { story -> story.transform() })
			}
			// Let is inline, so this returns from transform itself, and an inactive block yields
			// null.
			return null
		}
	}

}

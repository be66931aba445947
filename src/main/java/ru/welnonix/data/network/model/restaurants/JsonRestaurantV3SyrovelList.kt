package ru.welnonix.data.network.model.restaurants

import com.google.gson.annotations.SerializedName

class JsonRestaurantV3SyrovelList {
  @SerializedName("list")
  var list: List<JsonRestaurantV3Syrovel> = emptyList()



  /**
   * Gson ignores any keys other than id and sb_syrovel in each item.
   */
  class JsonRestaurantV3Syrovel {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("sb_syrovel")
    var sberbankSyrovel: Boolean = false
  }
}

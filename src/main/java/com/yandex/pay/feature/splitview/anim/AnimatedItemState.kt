package com.yandex.pay.feature.splitview.anim

/**
 * State of a row of an [AnimatedListLayout]. Rows with the same [uuid] are the same row in
 * consecutive lists, so a change of its state animates as an update.
 */
internal interface AnimatedItemState {

    val uuid: String
}

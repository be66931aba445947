/*
 * Pairs a key and coordinates into a CoordinatesInfoModel; as a function object, it serves
 * directly as a zip combiner.
 */
package ru.welnonix.common.receiver

import ru.welnonix.domain.model.address.Coordinates

internal object CoordinatesInfoFactory : (String, Coordinates) -> GeofenceBroadcastReceiver.CoordinatesInfoModel {
    override fun invoke(key: String, position: Coordinates): GeofenceBroadcastReceiver.CoordinatesInfoModel {
        return GeofenceBroadcastReceiver.CoordinatesInfoModel(position, key)
    }

}

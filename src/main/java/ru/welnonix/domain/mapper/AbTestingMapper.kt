/*
 * Turns an A/B response into domain feature infos and drops any feature whose id matches no
 * ABFeatureType.
 */
package ru.welnonix.domain.mapper

import ru.welnonix.data.network.model.ab.JsonDalroMexResponse
import ru.welnonix.domain.model.ab.ABFeatureType
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo
import ru.welnonix.domain.model.ab.ABTestingGroup

fun JsonDalroMexResponse.toFeatureTypesListDomain() =
        abFeaturesModelList.features.mapNotNull { featureModel ->
            ABFeatureType.findTypeById(featureModel.id)?.run {
                // The group text is lowercased before the getByValue lookup.
                ABTestingFeatureInfo(this, ABTestingGroup.getByValue(featureModel.group.lowercase()))
            }
        }

/*
 * Marker type shared by the v2 event payload classes; it declares no members.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

interface EventProperties {
}

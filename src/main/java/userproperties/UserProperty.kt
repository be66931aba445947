package userproperties

import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

/**
 * A user property sent to the secondary analytics channel.
 */
sealed class UserProperty(
    private val key: String,
    private val value: Any,
) {
    fun key(): String = key

    fun value(): Any = value

    /** The group of one A/B experiment, under a key that names the experiment. */
    class AbTest(featureInfo: ABTestingFeatureInfo) :
        UserProperty("A/B_Tests_" + featureInfo.id, featureInfo.group)
}

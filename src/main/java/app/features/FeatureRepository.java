package app.features;

import io.reactivex.Single;

import java.util.List;

public interface FeatureRepository {
    List getFeatures();

    /**
     * getFeatures answers synchronously, while both fetch methods return a deferred Single.
     */
    Single fetchFeatures(List features, String language);
    Single fetchFeature(String featureId);
    void saveFeatures(List features);
}

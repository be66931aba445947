/*
 * Contract for feature lists. getFeatures and saveFeatures are synchronous. fetchFeatures and
 * fetchFeature deliver their result as a Single, so callers must subscribe to get it.
 */
package app.features;

import io.reactivex.Single;

import java.util.List;

import ru.welnonix.domain.model.trisigma.TrisigmaABFeature;

public interface FeatureRepository {
    List<TrisigmaABFeature> getFeatures();

    Single<List<TrisigmaABFeature>> fetchFeatures(List<TrisigmaABFeature> features, String language);
    Single<List<TrisigmaABFeature>> fetchFeature(String featureId);
    void saveFeatures(List<TrisigmaABFeature> features);
}

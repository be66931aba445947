/*
 * A raw List that also carries Kotlin's KMappedMarker interface.
 */
package app.enums;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface GradeList extends List, KMappedMarker {
}

package app.enums;

import java.util.List;
import app.markers.IndexedCollection;

/**
 * Raw List type, so elements come back as Object and need casts.
 */
public interface GradeList extends List, IndexedCollection {
}

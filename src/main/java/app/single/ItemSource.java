/*
 * Fetches an item as a raw Single, given its id and crops.
 */
package app.single;

import io.reactivex.Single;

public interface ItemSource {

    Single fetch(Long itemId, String crops);

}

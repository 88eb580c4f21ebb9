/*
 * Map helpers.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
  /**
   * A map of the pairs' first values to their second values, in the given order.
   */
  public static Map mapOf(final ValuePair... pairs) {
    final Map map = new LinkedHashMap<>();
    for (final ValuePair pair : pairs) {
      map.put(pair.first, pair.second);
    }
    return map;
  }
}

/*
 * Receives event maps; the library's caller implements it.
 */
package unnamed;

import java.util.Map;

public interface MapSink {
  void send(final Map map);
}

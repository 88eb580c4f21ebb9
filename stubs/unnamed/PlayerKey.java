/* Stand-in for the playback engine library: a key of the per-player settings. */
package unnamed;

public enum PlayerKey {
  UNSET;

  public final String name = name();
}

/* Stand-in for the playback engine library: audio attributes by usage. */
package unnamed;

public final class AudioSettings {
  public final int usage;

  public AudioSettings(int usage) {
    this.usage = usage;
  }
}

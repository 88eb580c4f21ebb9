/* Stand-in for the playback engine library: a playback error with its code. */
package unnamed;

public final class PlaybackError extends Exception {
  public final int errorCode;

  public PlaybackError(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }
}

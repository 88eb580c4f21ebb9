/* Stand-in for the playback engine library: the player. Tests and the example play the media's part by setting its fields and telling its listeners (tell, seekTo). */
package unnamed;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class PlayerEngine {
  public final PlayerBuilder builder;
  public final Looper applicationLooper = Looper.myLooper();
  public final ArrayList<PlayerListener> listeners = new ArrayList<>();
  public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
  public VideoDimensions videoSize = new VideoDimensions(0, 0);
  public long duration = -9223372036854775807L;
  public long position;
  public boolean playing;
  public int state = 1;
  public TrackList tracks = new TrackList(List.of());
  public SelectionParameters parameters = new SelectionParameters();

  public PlayerEngine(PlayerBuilder builder) {
    this.builder = builder;
  }

  public void verifyApplicationThread() {
    if (Looper.myLooper() != applicationLooper) {
      throw new IllegalStateException("Player is accessed on the wrong thread");
    }
  }

  public long duration() { return duration; }
  public long currentPosition() { return position; }
  public boolean isPlaying() { return playing; }
  public int playbackState() { return state; }
  public TrackList currentTracks() { return tracks; }
  public SelectionParameters trackSelectionParameters() { return parameters; }

  /** Applies the parameters to the current tracks' selected flags, then reports the tracks. */
  public void setTrackSelectionParameters(SelectionParameters parameters) {
    this.parameters = parameters;
    for (TrackGroupInfo group : tracks.groups) {
      final int type = group.trackGroup.type;
      final TrackOverride override = parameters.overrides.get(type);
      for (int t = 0; t < group.length; t++) {
        if (parameters.disabledTrackTypes.contains(type)) {
          group.selected[t] = false;
        } else if (override != null) {
          group.selected[t] = override.group == group.trackGroup && override.trackIndex == t;
        }
      }
    }
    tell(listener -> listener.onTracksChanged(tracks));
  }

  /** Tells every player listener of an event. */
  public void tell(Consumer<PlayerListener> event) {
    for (PlayerListener listener : new ArrayList<>(listeners)) event.accept(listener);
  }

  /** Moves to position and reports the discontinuity (reason 1, a seek) to the analytics listeners. */
  public void seekTo(long position) {
    this.position = position;
    for (AnalyticsListener listener : analytics.listeners) listener.onPositionDiscontinuity(1);
  }
}

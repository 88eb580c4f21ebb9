/* Stand-in for the playback engine library: the engine's player listener. */
package unnamed;

public interface PlayerListener {
  void onCues(CaptionGroup cues);
  void onIsPlayingChanged(boolean isPlaying);
  void onVideoSizeChanged(VideoDimensions videoSize);
  void onPlayerError(PlaybackError error);
  void onPlaybackStateChanged(int state);
  void onTracksChanged(TrackList tracks);
}

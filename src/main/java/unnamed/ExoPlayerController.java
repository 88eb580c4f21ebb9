/*
 * Drives one playback engine for a single playerId and reports its state as maps sent to
 * eventSink.sink, each tagged with the "id" key. The constructor builds the engine with fixed
 * buffering limits and audio-focus handling, then registers this object as both a player listener
 * and an analytics listener. Engine callbacks lead to three kinds of events: a position and size
 * snapshot (notifyPlaybackState), track lists (onTracksChanged) and error strings (onPlayerError).
 * Tracks are addressed by "group:track" strings. applyTrackSelection remembers a track's position
 * in the collectTracks list, and onTracksChanged uses that position to re-select the track when
 * pendingTrackDiscovery is set and groups reappear.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExoPlayerController implements PlayerListener {

  /**
   * Put under "id" in every event map, so the receiver can tell which player sent it.
   */
  public final int playerId;
  public CaptionGroup cues;

  @Override
  public final void onCues(final CaptionGroup cues) {
    // getClass() throws NullPointerException on a null argument before any field changes.
    cues.getClass();
    this.cues = cues;
    // New cues arrived: hand them to the caption view.
    final CaptionOverlay textRenderer = this.textRenderer;
    // The cues are stored even when there is no overlay or view to show them.
    if (textRenderer != null) {
      final CaptionView view = textRenderer.captionView;
      if (view != null) view.setCues(cues.cues);
    }
  }

  /**
   * Its sink field is read again on every send; when it is null, the event is dropped silently.
   */
  public final EventBridge eventSink;
  public final PlayerEngine player;
  /**
   * When true, the next onTracksChanged with non-empty groups restores the remembered tracks and
   * resets this flag to false.
   */
  public boolean pendingTrackDiscovery;
  /**
   * Wall-clock milliseconds of the last applyTrackSelection; while it is 0, the 30-second window
   * in onPlayerError is effectively never met.
   */
  public long lastTrackSelectionTime = 0L;
  public final Handler mainHandler;
  public final Context appContext;
  public String subtitleLanguage = "";
  public String subtitleLabel = "";
  public String resizeMode = "contain";
  public float zoom = 1.0f;

  /**
   * Once true, no error, track or state events are sent.
   */
  public boolean released = false;

  /**
   * May be null; onCues and onVideoSizeChanged skip it in that case.
   */
  public CaptionOverlay textRenderer;

  public final IndexedRunnable pollTask;

  public ExoPlayerController(final int playerId, final EventBridge eventSink, final Context context) {
    this.playerId = playerId;
    this.eventSink = eventSink;
    // Only the application context is kept, and it is the one handed to every factory below.
    this.appContext = context.getApplicationContext();
    final Looper mainLooper = Looper.getMainLooper();
    mainHandler = new Handler(mainLooper);
    final PlayerRenderersFactory renderersFactory = new PlayerRenderersFactory(appContext);
    renderersFactory.enableDecoderFallback = true;
    final IndexedSupplier renderersSupplier = new IndexedSupplier(2, renderersFactory);
    final ContextSupplier mediaSourceSupplier = new ContextSupplier(appContext, 2);
    final PlayerBuilder builder = new PlayerBuilder(appContext, renderersSupplier, mediaSourceSupplier);
    final HashMap targetBufferBytes = new HashMap<>();
    targetBufferBytes.put(PlayerKey.UNSET.name, 144179200);
    // Each check requires the first value to be at least the second, using the named values in its
    // message; these must stay equal to the millisecond constants passed to BufferLoadControl
    // below, e.g. minBufferMs 30000 >= bufferForPlaybackMs 1500.
    BufferLoadControl.assertAtLeast(1500, 0, "bufferForPlaybackMs", "0");
    BufferLoadControl.assertAtLeast(3000, 0, "bufferForPlaybackAfterRebufferMs", "0");
    BufferLoadControl.assertAtLeast(30000, 1500, "minBufferMs", "bufferForPlaybackMs");
    BufferLoadControl.assertAtLeast(30000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
    BufferLoadControl.assertAtLeast(60000, 30000, "maxBufferMs", "minBufferMs");
    final BufferAllocator allocator = new BufferAllocator();
    builder.setLoadControl(new BufferLoadControl(allocator, 30000, 30000, 60000, 60000, 1500, 1500, 3000, 3000,
      false, 0, false, targetBufferBytes));
    final AudioSettings audioSettings = new AudioSettings(3);
    // Builder settings may only change before build(), so both assignments must stay ahead of the
    // build call.
    Checks.checkState(!builder.buildCalled);
    builder.audioAttributes = audioSettings;
    builder.handleAudioFocus = true;
    Checks.checkState(!builder.buildCalled);
    builder.handleAudioBecomingNoisy = true;
    this.player = builder.build();
    cues = CaptionGroup.EMPTY;
    // The listeners are added only after build() has returned the engine they attach to.
    pollTask = new IndexedRunnable(2, this);
    this.player.listeners.add(this);
    final ControllerAnalyticsListener analyticsListener = new ControllerAnalyticsListener(this);
    final AnalyticsDispatcher analytics = this.player.analytics;
    analytics.getClass();
    analytics.listeners.add(analyticsListener);
    // post queues pollTask on the main looper instead of running it inline here.
    mainHandler.post(pollTask);
  }

  @Override
  public final void onIsPlayingChanged(final boolean isPlaying) {
    notifyPlaybackState();
  }

  @Override
  public final void onVideoSizeChanged(final VideoDimensions videoSize) {
    videoSize.getClass();
    final CaptionOverlay textRenderer = this.textRenderer;
    if (textRenderer != null) {
      // The overlay is re-attached on every size change, before the snapshot carrying the new w
      // and h is sent.
      textRenderer.attach(this);
    }
    notifyPlaybackState();
  }

  @Override
  public final void onPlayerError(final PlaybackError error) {
    error.getClass();
    if (released) return;
    // An error shortly after a manual track selection forgets the remembered tracks
    if (System.currentTimeMillis() - lastTrackSelectionTime < 30_000L) {
      // With both cleared, the next track discovery restores nothing.
      audioTrackIndex = null;
      textTrackIndex = null;
    }
    // Known codes become their constant names; any other code of 1000000 or more reads "custom
    // error code", anything else "invalid error code". For example, 2001 produces
    // "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED: " followed by the message.
    final String code = switch (error.errorCode) {
      case -100 -> "ERROR_CODE_DISCONNECTED";
      case -6 -> "ERROR_CODE_NOT_SUPPORTED";
      case -4 -> "ERROR_CODE_PERMISSION_DENIED";
      case -3 -> "ERROR_CODE_BAD_VALUE";
      case -2 -> "ERROR_CODE_INVALID_STATE";
      case 7000 -> "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
      case 7001 -> "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
      case -110 -> "ERROR_CODE_CONTENT_ALREADY_PLAYING";
      case -109 -> "ERROR_CODE_END_OF_PLAYLIST";
      case -108 -> "ERROR_CODE_SETUP_REQUIRED";
      case -107 -> "ERROR_CODE_SKIP_LIMIT_REACHED";
      case -106 -> "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
      case -105 -> "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
      case -104 -> "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
      case -103 -> "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
      case -102 -> "ERROR_CODE_AUTHENTICATION_EXPIRED";
      case 1000 -> "ERROR_CODE_UNSPECIFIED";
      case 1001 -> "ERROR_CODE_REMOTE_ERROR";
      case 1002 -> "ERROR_CODE_BEHIND_LIVE_WINDOW";
      case 1003 -> "ERROR_CODE_TIMEOUT";
      case 1004 -> "ERROR_CODE_FAILED_RUNTIME_CHECK";
      case 2000 -> "ERROR_CODE_IO_UNSPECIFIED";
      case 2001 -> "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
      case 2002 -> "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
      case 2003 -> "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
      case 2004 -> "ERROR_CODE_IO_BAD_HTTP_STATUS";
      case 2005 -> "ERROR_CODE_IO_FILE_NOT_FOUND";
      case 2006 -> "ERROR_CODE_IO_NO_PERMISSION";
      case 2007 -> "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
      case 2008 -> "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
      case 3001 -> "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
      case 3002 -> "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
      case 3003 -> "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
      case 3004 -> "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
      case 4001 -> "ERROR_CODE_DECODER_INIT_FAILED";
      case 4002 -> "ERROR_CODE_DECODER_QUERY_FAILED";
      case 4003 -> "ERROR_CODE_DECODING_FAILED";
      case 4004 -> "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
      case 4005 -> "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
      case 4006 -> "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
      case 5001 -> "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
      case 5002 -> "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
      case 5003 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
      case 5004 -> "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
      case 6000 -> "ERROR_CODE_DRM_UNSPECIFIED";
      case 6001 -> "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
      case 6002 -> "ERROR_CODE_DRM_PROVISIONING_FAILED";
      case 6003 -> "ERROR_CODE_DRM_CONTENT_ERROR";
      case 6004 -> "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
      case 6005 -> "ERROR_CODE_DRM_DISALLOWED_OPERATION";
      case 6006 -> "ERROR_CODE_DRM_SYSTEM_ERROR";
      case 6007 -> "ERROR_CODE_DRM_DEVICE_REVOKED";
      case 6008 -> "ERROR_CODE_DRM_LICENSE_EXPIRED";
      default -> (error.errorCode >= 1000000) ? "custom error code" : "invalid error code";
    };
    final Map map = MapUtils.mapOf(
      new ValuePair("id", playerId),
      new ValuePair("error", code + ": " + error.getMessage())
    );
    final MapSink sink = eventSink.sink;
    if (sink != null) {
      sink.send(map);
    }
  }

  @Override
  public final void onPlaybackStateChanged(final int state) {
    notifyPlaybackState();
  }

  @Override
  public final void onTracksChanged(final TrackList tracks) {
    tracks.getClass();
    // Restore the remembered selections once tracks are known again
    if (pendingTrackDiscovery && !tracks.groups.isEmpty()) {
      pendingTrackDiscovery = false;
      final Integer audioIndex = this.audioTrackIndex;
      if (audioIndex != null) {
        // The stored index is a position in the collectTracks(1) list, not a group index. For
        // example, if the supported audio tracks are (0,0) and (2,1), index 1 re-selects "2:1"; an
        // index past the end yields null, and nothing is selected.
        final ValuePair track = (ValuePair) ListUtils.getOrNull(audioIndex.intValue(), collectTracks(1));
        if (track != null) {
          selectTrack(track.first + ":" + track.second, 1);
        }
      }
      final Integer textIndex = this.textTrackIndex;
      if (textIndex != null) {
        final int index = textIndex.intValue();
        // applyTrackSelection stores -1 for text when the key is null or matches no track, and
        // here either case disables the text type again.
        if (index < 0) {
          selectTrack(null, 3);
        } else {
          final ValuePair track = (ValuePair) ListUtils.getOrNull(index, collectTracks(3));
          if (track != null) {
            selectTrack(track.first + ":" + track.second, 3);
          }
        }
      }
    }
    if (released) return;
    final ArrayList<Map> audio = new ArrayList<>();
    final ArrayList<Map> text = new ArrayList<>();
    final var player = this.player;
    // Counts every group, not only audio and text ones, so ids are positions in
    // currentTracks().groups, which is what selectTrack parses them against.
    int groupIdx = 0;
    for (final TrackGroupInfo group : player.currentTracks().groups) {
      final int type = group.trackGroup.type;
      final ArrayList<Map> target;
      switch (type) {
        // Type 1 tracks go to the audio list and type 3 tracks to the text list; all other types
        // are ignored.
        case 1 -> target = audio;
        case 3 -> target = text;
        default -> target = null;
      }
      if (target != null) {
        for (int t = 0; t < group.length; t++) {
          if (group.support[t] != 4) continue; // skip unsupported
          final String id = groupIdx + ":" + t;
          final ValuePair info = new ValuePair("id", id);
          final TrackFormat fmt = group.trackGroup.formats[t];
          fmt.getClass();
          // A 1-based position among the tracks already listed for this type, used only for the
          // "#n" fallback label.
          final int trackNum = target.size() + 1;
          // Build label from parts
          final var parts = new ArrayList<String>();
          final String title = fmt.label;
          if (title != null) {
            final String trimmed = TextHelpers.trim(title).toString();
            if (trimmed != null && trimmed.length() > 0) parts.add(trimmed);
          }
          final String lang = fmt.language;
          if (lang != null && !TextHelpers.isBlank(lang) && !lang.equals("und")) {
            final var locale = Locale.forLanguageTag(lang);
            // The language tag is shown by its name in the device locale (e.g. "fr" as "French" in
            // an English locale); the raw tag is used when that name is blank.
            final String displayLang = locale.getDisplayLanguage(Locale.getDefault());
            final String langValue = (displayLang != null && !TextHelpers.isBlank(displayLang)) ? displayLang : lang;
            // Skip the language if a part already mentions it
            boolean skip = false;
            if (!parts.isEmpty()) {
              // For example, a title "English commentary" with language "en" already contains
              // "English", so the language is not added again.
              for (String p : parts) { if (TextSearch.contains(p, langValue)) { skip = true; break; } }
            }
            if (!skip) parts.add(langValue);
          }
          final int channels = fmt.channelCount;
          if (channels == 6) parts.add("5.1");
          if (channels == 8) parts.add("7.1");
          if (parts.isEmpty()) parts.add("#" + trackNum);
          // The parts are joined with " · ", giving for example "Director · French · 5.1".
          final String label = ListUtils.joinToString(parts, " · ", null, null, null, 62);
          // Comes from the engine's selection state, so after an override this reflects the chosen
          // track.
          final Boolean selected = group.selected[t];
          target.add(MapUtils.mapOf(info, new ValuePair("label", label), new ValuePair("sel", selected)));
        }
      }
      groupIdx++;
    }
    // Subtitles count as off when the text type is disabled or no text track is selected
    boolean textOff = true;
    if (!player.trackSelectionParameters().disabledTrackTypes.contains(3) && !text.isEmpty()) {
      for (final Map track : text) {
        if (Equality.areEqual(track.get("sel"), Boolean.TRUE)) { textOff = false; break; }
      }
    }
    // Positions in the audio and text lists match collectTracks(1) and collectTracks(3), because
    // both apply the same type and support filter in the same order.
    final Map map = MapUtils.mapOf(
      new ValuePair("id", playerId),
      new ValuePair("audio", audio),
      new ValuePair("text", text),
      new ValuePair("textOff", textOff)
    );
    final MapSink sink = eventSink.sink;
    if (sink != null) {
      sink.send(map);
    }
  }

  /**
   * A null key, or one that matches no track, gives index -1. Audio keeps its previous memory in
   * that case, while text stores -1, meaning off.
   */
  public final void applyTrackSelection(final String key, final int type) {
    int index = -1;
    if (key != null) {
      final ArrayList tracksList = collectTracks(type);
      int i = 0;
      for (final Object entry : tracksList) {
        final ValuePair track = (ValuePair) entry;
        if ((track.first + ":" + track.second).equals(key)) { index = i; break; }
        i++;
      }
    }
    // Cache the index for track rediscovery; audio only if found.
    if (type == 1 && index >= 0) {
      audioTrackIndex = index;
    }
    if (type == 3) {
      textTrackIndex = index;
    }
    // The timestamp is refreshed even when the key matched nothing, which opens the 30-second
    // error window in onPlayerError.
    lastTrackSelectionTime = System.currentTimeMillis();
    selectTrack(key, type);
  }

  public final void selectTrack(final String key, final int type) {
    final var player = this.player;
    // The builder starts from the engine's current parameters, and the result replaces them in a
    // single call at the end.
    final var builder = new SelectionParametersBuilder(player.trackSelectionParameters());
    // A null key disables the whole track type instead of selecting a track.
    if (key == null) {
      builder.setTrackTypeDisabled(type, true);
    } else {
      // The key must be "group:track" with integer parts, e.g. "2:1". A missing or non-numeric
      // part, an unknown group, or a track index at or past group.length returns without touching
      // the engine.
      final List parts = TextHelpers.split(key, new String[] { ":" });
      final String groupPart = (String) ListUtils.getOrNull(0, parts);
      if (groupPart == null) return;
      final Integer groupIdx = NumberParsing.toIntOrNull(groupPart);
      if (groupIdx == null) return;
      final String trackPart = (String) ListUtils.getOrNull(1, parts);
      if (trackPart == null) return;
      final Integer trackIdx = NumberParsing.toIntOrNull(trackPart);
      if (trackIdx == null) return;
      final TrackGroupInfo group = (TrackGroupInfo) ListUtils.getOrNull(groupIdx.intValue(), player.currentTracks().groups);
      if (group == null) return;
      if (trackIdx.intValue() >= group.length) return;
      builder.setTrackTypeDisabled(type, false);
      builder.addOverride(new TrackOverride(group.trackGroup, trackIdx.intValue()));
    }
    player.setTrackSelectionParameters(new SelectionParameters(builder));
  }

  /**
   * Returns (groupIdx, trackIdx) pairs for the tracks of this type whose support value is 4, in
   * group order and then track order. Joining a pair with ":" gives the id that selectTrack
   * accepts.
   */
  public final ArrayList collectTracks(final int type) {
    final ArrayList result = new ArrayList<>();
    int groupIdx = 0;
    for (final TrackGroupInfo group : player.currentTracks().groups) {
      if (group.trackGroup.type == type) {
        for (int t = 0; t < group.length; t++) {
          if (group.support[t] == 4) {
            result.add(new ValuePair(groupIdx, t));
          }
        }
      }
      groupIdx++;
    }
    return result;
  }

  /**
   * Positions in the collectTracks list for audio and text; null means nothing is remembered, and
   * -1 for text means subtitles off.
   */
  public Integer audioTrackIndex;
  public Integer textTrackIndex;

  public final void notifyPlaybackState() {
    if (released) return;
    // The engine must be read on its application thread, so this check runs before any of its
    // getters.
    player.verifyApplicationThread();
    final VideoDimensions size = player.videoSize;
    size.getClass();
    // The test value -9223372036854775807L is Long.MIN_VALUE + 1, and it is reported as 0 together
    // with negative durations.
    final long durationMs = player.duration();
    // Unknown or negative durations are reported as 0
    final Map map = MapUtils.mapOf(
      new ValuePair("id", playerId),
      new ValuePair("pos", player.currentPosition()),
      new ValuePair("dur", (durationMs == -9223372036854775807L || durationMs < 0) ? 0L : durationMs),
      new ValuePair("playing", player.isPlaying()),
      new ValuePair("state", player.playbackState()),
      new ValuePair("w", size.width),
      new ValuePair("h", size.height)
    );
    final MapSink sink = eventSink.sink;
    if (sink != null) {
      sink.send(map);
    }
  }
}

/*
 * Checks ExoPlayerController against a PlayerEngine that the test drives by hand. Each test sets
 * engine fields, then fires listener calls through tell or calls the controller directly, and
 * reads the event maps collected in events. The maps are snapshots (position, duration, playing,
 * state, size), errors, and track lists. Track keys have the form "group:track". The tests also
 * cover the remembered audio and text indexes, their restoration, and how cues reach a
 * CaptionOverlay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerControllerTest {
  private final EventBridge bridge = new EventBridge();
  /**
   * Every map the bridge receives, in the order it was sent.
   */
  private final List<Map> events = new ArrayList<>();
  private ExoPlayerController controller;
  private PlayerEngine engine;

  @Before
  public void start() {
    bridge.sink = events::add;
    controller = new ExoPlayerController(7, bridge, RuntimeEnvironment.getApplication());
    engine = controller.player;
  }

  private Map last() {
    return events.get(events.size() - 1);
  }

  /**
   * Map.of equality ignores key order, so the order of snapshot keys is checked separately in the
   * first test.
   */
  private static Map snapshot(long pos, long dur, boolean playing, int state, int w, int h) {
    return Map.of("id", 7, "pos", pos, "dur", dur, "playing", playing, "state", state, "w", w, "h", h);
  }

  private static Map track(String id, String label, boolean sel) {
    return Map.of("id", id, "label", label, "sel", sel);
  }

  /**
   * Every format gets support 4, which keeps it in the listed tracks, and none starts selected.
   */
  private static TrackGroupInfo group(int type, TrackFormat... formats) {
    final int[] support = new int[formats.length];
    Arrays.fill(support, 4);
    return new TrackGroupInfo(new TrackGroup(type, formats), support, new boolean[formats.length]);
  }

  /**
   * No label and two channels, so the track is named by its language alone.
   */
  private static TrackFormat language(String language) {
    return new TrackFormat(null, language, 2);
  }

  /** Audio "0:0" "0:1" (first selected) and "1:0", text "2:0". */
  private void setTracks() {
    final TrackGroupInfo first = group(1, language("fr"), language("en"));
    first.selected[0] = true;
    engine.tracks = new TrackList(List.of(first, group(1, language("de")), group(3, language("en"))));
  }

  /**
   * Checks the buffering and audio settings the engine was built with, then the poll: nothing is
   * sent until the looper runs.
   */
  @Test
  public void startBuildsEngineAndPollsUntilReleased() {
    final PlayerBuilder builder = engine.builder;
    assertEquals(30000, builder.loadControl.minBufferAudioMs);
    assertEquals(60000, builder.loadControl.maxBufferVideoMs);
    assertEquals(Map.of("UNSET", 144179200), builder.loadControl.targetBufferBytes);
    assertEquals(3, builder.audioAttributes.usage);
    assertTrue(builder.handleAudioFocus && builder.handleAudioBecomingNoisy);
    assertTrue(((PlayerRenderersFactory) builder.renderersSupplier.value).enableDecoderFallback);
    assertEquals(List.of(controller), engine.listeners);
    assertTrue(events.isEmpty());
    // Running the queued work sends the first snapshot: state 1, with zero position, duration and
    // size.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(snapshot(0, 0, false, 1, 0, 0)), events);
    assertEquals(List.of("id", "pos", "dur", "playing", "state", "w", "h"), new ArrayList<>(last().keySet()));
    // One more poll delay gives exactly one more snapshot.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IndexedRunnable.POLL_DELAY_MS));
    assertEquals(2, events.size());
    // Once released, each poll run returns without reposting, so five seconds of idling adds no
    // snapshot where ten would otherwise arrive.
    controller.released = true;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertEquals(2, events.size());
  }

  @Test
  public void sendsSnapshotOnEachChangeAndSeek() {
    engine.duration = 90000;
    engine.state = 3;
    // The first snapshot still shows playing false, because playing is set only after this call.
    engine.tell(listener -> listener.onPlaybackStateChanged(3));
    engine.playing = true;
    engine.tell(listener -> listener.onIsPlayingChanged(true));
    engine.videoSize = new VideoDimensions(640, 360);
    engine.tell(listener -> listener.onVideoSizeChanged(engine.videoSize));
    engine.seekTo(5000);
    assertEquals(List.of(snapshot(0, 90000, false, 3, 0, 0), snapshot(0, 90000, true, 3, 0, 0),
        snapshot(0, 90000, true, 3, 640, 360), snapshot(5000, 90000, true, 3, 640, 360)), events);
    // A negative duration is reported as 0.
    engine.duration = -5;
    controller.notifyPlaybackState();
    assertEquals(0L, last().get("dur"));
  }

  @Test
  public void releasedOrUnheardControllerSendsNothing() {
    bridge.sink = null;
    controller.notifyPlaybackState();
    bridge.sink = events::add;
    controller.released = true;
    controller.notifyPlaybackState();
    controller.onPlayerError(new PlaybackError(2001, "boom"));
    controller.onTracksChanged(engine.tracks);
    assertTrue(events.isEmpty());
  }

  @Test
  public void errorsNameTheirCode() {
    // 2001 has a named constant, 1000000 is reported as a custom code, and 999 as an invalid one.
    for (final int code : new int[] {2001, 1000000, 999}) {
      engine.tell(listener -> listener.onPlayerError(new PlaybackError(code, "boom")));
    }
    assertEquals(List.of(Map.of("id", 7, "error", "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED: boom"),
        Map.of("id", 7, "error", "custom error code: boom"), Map.of("id", 7, "error", "invalid error code: boom")), events);
  }

  @Test
  public void errorForgetsTracksOnlySoonAfterSelection() {
    // "1:0" is audio index 2: group 0 holds audio tracks 0 and 1, so the next group starts at 2.
    setTracks();
    controller.applyTrackSelection("1:0", 1);
    controller.applyTrackSelection("2:0", 3);
    // A selection 31 seconds old keeps its indexes after an error; an error right after a
    // selection clears both.
    controller.lastTrackSelectionTime = System.currentTimeMillis() - 31_000L;
    controller.onPlayerError(new PlaybackError(1003, "late"));
    assertEquals(Integer.valueOf(2), controller.audioTrackIndex);
    controller.applyTrackSelection("0:0", 1);
    controller.onPlayerError(new PlaybackError(1003, "soon"));
    assertNull(controller.audioTrackIndex);
    assertNull(controller.textTrackIndex);
  }

  @Test
  public void listsSupportedAudioAndTextTracksWithLabels() {
    // The expected labels show the rules: the label is trimmed, then the language name and the
    // channel layout follow (6 gives 5.1, 8 gives 7.1, 2 adds nothing). A track with none of these
    // is named by its 1-based place, "#3". Support 3 drops the Spanish track, and group type 2 is
    // left out.
    final TrackGroupInfo audio = group(1, new TrackFormat("  Director ", "fr", 6),
        new TrackFormat("English commentary", "en", 8), new TrackFormat(null, "und", 2), language("es"));
    audio.support[3] = 3;
    final TrackGroupInfo text = group(3, language("de"));
    text.selected[0] = true;
    engine.tracks = new TrackList(List.of(audio, group(2, language("fr")), text));
    controller.onTracksChanged(engine.tracks);
    assertEquals(Map.of("id", 7, "audio", List.of(track("0:0", "Director · French · 5.1", false),
        track("0:1", "English commentary · 7.1", false), track("0:2", "#3", false)),
        "text", List.of(track("2:0", "German", true)), "textOff", false), last());
    // textOff follows whether type 3 is among the disabled track types.
    engine.parameters.disabledTrackTypes.add(3);
    controller.onTracksChanged(engine.tracks);
    assertEquals(true, last().get("textOff"));
  }

  @Test
  public void selectsTrackAndRemembersItsPosition() {
    setTracks();
    controller.applyTrackSelection("1:0", 1);
    assertEquals(List.of(track("0:0", "French", false), track("0:1", "English", false), track("1:0", "German", true)),
        last().get("audio"));
    assertEquals(Integer.valueOf(2), controller.audioTrackIndex);
    controller.applyTrackSelection("2:0", 3);
    assertEquals(false, last().get("textOff"));
    assertEquals(Integer.valueOf(0), controller.textTrackIndex);
    // A null key switches captions off and remembers -1; a null audio key disables type 1 but
    // keeps the remembered index 2.
    controller.applyTrackSelection(null, 3);
    assertEquals(true, last().get("textOff"));
    assertEquals(Integer.valueOf(-1), controller.textTrackIndex);
    controller.applyTrackSelection(null, 1);
    assertEquals(Integer.valueOf(2), controller.audioTrackIndex);
    assertTrue(engine.parameters.disabledTrackTypes.contains(1));
  }

  @Test
  public void badKeyChangesNothing() {
    setTracks();
    controller.applyTrackSelection("0:1", 1);
    final SelectionParameters parameters = engine.parameters;
    final int sent = events.size();
    // In order: a track and a group out of range, a part that is not a number on each side, no
    // colon, and an empty key. None of them replaces the parameters, sends an event or changes the
    // remembered index.
    for (final String key : new String[] {"0:2", "3:0", "x:0", "0:y", "0", ""}) {
      controller.applyTrackSelection(key, 1);
    }
    assertSame(parameters, engine.parameters);
    assertEquals(sent, events.size());
    assertEquals(Integer.valueOf(1), controller.audioTrackIndex);
  }

  @Test
  public void restoresRememberedTracksWhenGroupsReturn() {
    setTracks();
    controller.audioTrackIndex = 1;
    controller.textTrackIndex = -1;
    controller.pendingTrackDiscovery = true;
    // An empty track list leaves the pending restore for the next change.
    controller.onTracksChanged(new TrackList(List.of()));
    assertTrue(controller.pendingTrackDiscovery);
    // Remembered audio index 1 selects "0:1", and text index -1 disables captions.
    controller.onTracksChanged(engine.tracks);
    assertFalse(controller.pendingTrackDiscovery);
    assertTrue(engine.tracks.groups.get(0).selected[1]);
    assertTrue(engine.parameters.disabledTrackTypes.contains(3));

    // Index 3 is past the three audio tracks, so the audio selection stays on "0:1", while text
    // index 0 turns captions back on.
    controller.audioTrackIndex = 3;
    controller.textTrackIndex = 0;
    controller.pendingTrackDiscovery = true;
    controller.onTracksChanged(engine.tracks);
    assertTrue(engine.tracks.groups.get(0).selected[1]);
    assertEquals(false, last().get("textOff"));
  }

  @Test
  public void cuesReachOverlayAndSizeChangeReattachesIt() {
    final CaptionOverlay overlay = new CaptionOverlay();
    overlay.captionView = new CaptionView();
    overlay.attach(controller);
    // attach shows the controller's current cues straight away, which are empty at first.
    assertSame(CaptionGroup.EMPTY.cues, overlay.captionView.cues);
    final CaptionGroup cues = new CaptionGroup(List.of("Hello"));
    engine.tell(listener -> listener.onCues(cues));
    assertSame(cues.cues, overlay.captionView.cues);
    final CaptionView newView = new CaptionView();
    overlay.captionView = newView;
    // A size change hands the current cues to whatever view the overlay has by then, and also
    // sends a snapshot.
    engine.videoSize = new VideoDimensions(1280, 720);
    engine.tell(listener -> listener.onVideoSizeChanged(engine.videoSize));
    assertSame(cues.cues, newView.cues);
    assertEquals(snapshot(0, 0, false, 1, 1280, 720), last());
  }

  @Test
  public void cuesAreKeptWithoutOverlayOrView() {
    // The controller keeps the cues even with no overlay, and an overlay whose view is null takes
    // cues and size changes without failing.
    final CaptionGroup cues = new CaptionGroup(List.of("Hi"));
    controller.onCues(cues);
    assertSame(cues, controller.cues);
    new CaptionOverlay().attach(controller);
    final CaptionGroup more = new CaptionGroup(List.of("There"));
    controller.onCues(more);
    controller.onVideoSizeChanged(new VideoDimensions(2, 2));
    assertSame(more, controller.cues);
  }
}

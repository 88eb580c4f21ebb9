/*
 * Plays the library's caller and the media under Robolectric, and prints what comes back. Run it
 * with: mvn test -Dtest=Example
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the application the controller is built with and a main looper that the
 * polling below advances by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() {
    final EventBridge bridge = new EventBridge();
    // Prints each event map the controller sends; every one carries the id 7 passed to the
    // constructor.
    bridge.sink = map -> System.out.println("event " + map);
    final ExoPlayerController controller = new ExoPlayerController(7, bridge, RuntimeEnvironment.getApplication());
    final CaptionOverlay overlay = new CaptionOverlay();
    overlay.captionView = new CaptionView();
    overlay.attach(controller);

    final PlayerEngine engine = controller.player;
    // Each engine field is set before its tell, because the snapshot a listener call sends reads
    // the engine's values at that moment.
    engine.state = 3;
    engine.duration = 120000;
    engine.position = 1000;
    engine.tell(listener -> listener.onPlaybackStateChanged(3));
    engine.playing = true;
    engine.tell(listener -> listener.onIsPlayingChanged(true));
    engine.videoSize = new VideoDimensions(1920, 1080);
    engine.tell(listener -> listener.onVideoSizeChanged(engine.videoSize));
    // Group 0 is an audio track labelled " Director " with six channels and already selected,
    // group 1 a plain English audio track, group 2 a German text track; support 4 keeps each in
    // the listed tracks.
    engine.tracks = new TrackList(List.of(
        new TrackGroupInfo(new TrackGroup(1, new TrackFormat(" Director ", "fr", 6)), new int[] {4}, new boolean[] {true}),
        new TrackGroupInfo(new TrackGroup(1, new TrackFormat(null, "en", 2)), new int[] {4}, new boolean[] {false}),
        new TrackGroupInfo(new TrackGroup(3, new TrackFormat(null, "de", 0)), new int[] {4}, new boolean[] {false})));
    engine.tell(listener -> listener.onTracksChanged(engine.tracks));
    // The attached overlay passes these cues to its view, which the next print shows.
    engine.tell(listener -> listener.onCues(new CaptionGroup(List.of("Hello there"))));
    System.out.println("caption view shows " + overlay.captionView.cues);
    // A seek sends a fresh snapshot, here with position 30000.
    engine.seekTo(30000);

    // Keys are "group:track", and type 1 is audio and 3 text: this picks the English audio, the
    // next call German captions, and null then switches captions off.
    controller.applyTrackSelection("1:0", 1);
    controller.applyTrackSelection("2:0", 3);
    controller.applyTrackSelection(null, 3);
    // The error follows the selections at once, the case in which the controller test expects both
    // remembered indexes to be cleared.
    engine.tell(listener -> listener.onPlayerError(new PlaybackError(2001, "Unable to connect")));
    System.out.println("remembered audio " + controller.audioTrackIndex + ", text " + controller.textTrackIndex);

    System.out.println("polling:");
    // Advancing the looper by one poll delay lets the index-2 poll run; each run sends a snapshot
    // and posts itself again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IndexedRunnable.POLL_DELAY_MS));

    final BufferAllocator allocator = new BufferAllocator();
    // 196608 bytes is three 65536-byte chunks.
    allocator.setTargetBufferSize(196608);
    ChunkNode chain = null;
    // Each node points at the one made before it, so the chain starts at the last chunk allocated.
    for (int i = 0; i < 3; i++) chain = new ChunkNode(allocator.allocate(), chain);
    System.out.println("allocated " + allocator.allocatedCount + ", available " + allocator.availableCount);
    allocator.release(chain);
    System.out.println("released: allocated " + allocator.allocatedCount + ", available " + allocator.availableCount);
    allocator.setTargetBufferSize(65536);
    System.out.println("target 65536: available " + allocator.availableCount);

    final StateEntry first = new StateEntry();
    final StateEntry second = new StateEntry();
    first.complete("first");
    // The first entry already has a value, so the task stops at the second and returns SUSPENDED;
    // completing that entry below resumes it, and [first, second] reaches this completion.
    final Object started = SuspendTask.execute(new SuspendTask(List.of(first, second)), false, new ContinuationBase(null) {
      @Override
      public Object invokeSuspend(final Object value) {
        System.out.println("task finished with " + value);
        return value;
      }
    });
    System.out.println("task suspended: " + (started == ContinuationBase.SUSPENDED));
    second.complete("second");

    final NotificationActionBuilder action = new NotificationActionBuilder(android.R.drawable.ic_media_play, "Play", null);
    System.out.println("action iconResId " + action.iconResId + ", title " + action.title);
  }
}

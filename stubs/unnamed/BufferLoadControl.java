/* Stand-in for the playback engine library: keeps the buffering limits it is given. */
package unnamed;

import java.util.Map;

/**
 * Keeps the allocator and buffering limits exactly as given: this stub's constructor never calls
 * assertAtLeast, unlike the library's load control, whose constructor checks the limits and throws
 * IllegalArgumentException for one below its minimum.
 */
public final class BufferLoadControl {
  public final BufferAllocator allocator;
  public final int minBufferAudioMs, minBufferVideoMs, maxBufferAudioMs, maxBufferVideoMs;
  public final int bufferForPlaybackMs, bufferForPlaybackVideoMs, bufferForPlaybackAfterRebufferMs,
      bufferForPlaybackAfterRebufferVideoMs;
  public final boolean prioritizeTimeOverSizeThresholds;
  public final int backBufferDurationMs;
  public final boolean retainBackBufferFromKeyframe;
  public final Map targetBufferBytes;

  public BufferLoadControl(BufferAllocator allocator, int minBufferAudioMs, int minBufferVideoMs,
      int maxBufferAudioMs, int maxBufferVideoMs, int bufferForPlaybackMs, int bufferForPlaybackVideoMs,
      int bufferForPlaybackAfterRebufferMs, int bufferForPlaybackAfterRebufferVideoMs,
      boolean prioritizeTimeOverSizeThresholds, int backBufferDurationMs, boolean retainBackBufferFromKeyframe,
      Map targetBufferBytes) {
    this.allocator = allocator;
    this.minBufferAudioMs = minBufferAudioMs;
    this.minBufferVideoMs = minBufferVideoMs;
    this.maxBufferAudioMs = maxBufferAudioMs;
    this.maxBufferVideoMs = maxBufferVideoMs;
    this.bufferForPlaybackMs = bufferForPlaybackMs;
    this.bufferForPlaybackVideoMs = bufferForPlaybackVideoMs;
    this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    this.bufferForPlaybackAfterRebufferVideoMs = bufferForPlaybackAfterRebufferVideoMs;
    this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
    this.backBufferDurationMs = backBufferDurationMs;
    this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
    this.targetBufferBytes = targetBufferBytes;
  }

  public static void assertAtLeast(int value, int min, String name, String minName) {
    if (value < min) {
      throw new IllegalArgumentException(name + " cannot be less than " + minName);
    }
  }
}

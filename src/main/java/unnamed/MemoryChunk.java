/*
 * One buffer handed out by BufferAllocator: its data and the offset at which its use starts.
 */
package unnamed;

public final class MemoryChunk {
  public final int offset;
  public final byte[] data;

  public MemoryChunk(final int offset, final byte[] data) {
    this.offset = offset;
    this.data = data;
  }
}

/*
 * Drives BufferAllocator through allocate, release and setTargetBufferSize, and checks the
 * allocated and available counts after each step. This covers chunk reuse, a release chain longer
 * than the allocator's first array, a chain cut short by an empty node, and trimming to what the
 * target size covers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BufferAllocatorTest {
  /**
   * Builds the chain newest-first: each node points at the chunk allocated before it.
   */
  private static ChunkNode chain(final BufferAllocator allocator, final int count) {
    ChunkNode node = null;
    for (int i = 0; i < count; i++) node = new ChunkNode(allocator.allocate(), node);
    return node;
  }

  private static void assertCounts(final BufferAllocator allocator, final int allocated, final int available) {
    assertEquals(allocated, allocator.allocatedCount);
    assertEquals(available, allocator.availableCount);
  }

  @Test
  public void allocatesReusesAndTrimsToTarget() {
    final BufferAllocator allocator = new BufferAllocator();
    final MemoryChunk chunk = allocator.allocate();
    assertEquals(65536, chunk.data.length);
    allocator.release(new ChunkNode(chunk, null));
    // A released chunk is handed out again before any new one is made.
    assertSame(chunk, allocator.allocate());
    allocator.release(chain(allocator, 5));
    assertCounts(allocator, 1, 5);
    allocator.setTargetBufferSize(1_000_000);
    // 196608 covers three 65536-byte chunks; one is still allocated, so two of the five spares
    // stay available.
    allocator.setTargetBufferSize(196608);
    assertCounts(allocator, 1, 2);
  }

  @Test
  public void takesBackMoreThanItsFirstArrayHolds() {
    final BufferAllocator allocator = new BufferAllocator();
    allocator.release(chain(allocator, 150));
    assertCounts(allocator, 0, 150);
  }

  @Test
  public void releaseStopsAtNodeWithoutChunk() {
    final BufferAllocator allocator = new BufferAllocator();
    final MemoryChunk first = allocator.allocate();
    final MemoryChunk last = allocator.allocate();
    // Release stops at the node without a chunk, so last is never returned and stays counted as
    // allocated.
    allocator.release(new ChunkNode(first, new ChunkNode(null, new ChunkNode(last, null))));
    assertCounts(allocator, 1, 1);
  }

  @Test
  public void trimKeepsWhatTheTargetCovers() {
    final BufferAllocator allocator = new BufferAllocator();
    allocator.release(chain(allocator, 3));
    allocator.setTargetBufferSize(65536);
    assertCounts(allocator, 0, 3);
    allocator.setTargetBufferSize(500_000);
    allocator.setTargetBufferSize(196608);
    assertCounts(allocator, 0, 3);
  }
}

/* Stand-in for the playback engine library: builds a PlayerEngine. */
package unnamed;

import android.content.Context;

public final class PlayerBuilder {
  public final Context context;
  public final IndexedSupplier renderersSupplier;
  public final ContextSupplier mediaSourceSupplier;
  public BufferLoadControl loadControl;
  public AudioSettings audioAttributes;
  public boolean handleAudioFocus;
  public boolean handleAudioBecomingNoisy;
  public boolean buildCalled;

  public PlayerBuilder(Context context, IndexedSupplier renderersSupplier, ContextSupplier mediaSourceSupplier) {
    this.context = context;
    this.renderersSupplier = renderersSupplier;
    this.mediaSourceSupplier = mediaSourceSupplier;
  }

  public void setLoadControl(BufferLoadControl loadControl) {
    this.loadControl = loadControl;
  }

  /** The engine, bound to the looper of the calling thread. */
  public PlayerEngine build() {
    buildCalled = true;
    return new PlayerEngine(this);
  }
}

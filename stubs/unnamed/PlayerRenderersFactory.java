/* Stand-in for the playback engine library: the renderers factory. */
package unnamed;

import android.content.Context;

public final class PlayerRenderersFactory {
  public final Context context;
  public boolean enableDecoderFallback;

  public PlayerRenderersFactory(Context context) {
    this.context = context;
  }
}

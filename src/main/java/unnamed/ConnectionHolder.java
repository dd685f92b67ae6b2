/*
 * Bundles settings and several d52 providers; close closes only the ig2 taken from
 * closeableProvider and leaves the other providers alone.
 */
package unnamed;

import java.io.Closeable;

public final class ConnectionHolder implements Closeable {
   public hl0 settings;
   public d52 closeableProvider;
   public d52 auxiliaryProvider;
   public d52 primaryProvider;
   public x60 component;
   public d52 secondaryProvider;

   public final void close() {
      ((ig2)this.closeableProvider.get()).close();
   }
}

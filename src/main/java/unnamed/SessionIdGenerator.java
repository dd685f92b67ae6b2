/*
 * Provides one shared generator holding a random session UUID and a 48-bit linear congruential
 * state, seeded from SecureRandom and advanced atomically.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class SessionIdGenerator {
   public static final SessionIdGenerator shared;
   public final UUID sessionId;
   public final AtomicLong seed;

   static {
      // Disk reads are allowed only while the shared instance is built; the previous policy is
      // restored in finally even if construction throws.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

      try {
         shared = new SessionIdGenerator(UUID.randomUUID(), new SecureRandom().nextLong());
      } finally {
         StrictMode.setThreadPolicy(policy);
      }
   }

   public SessionIdGenerator(UUID sessionId, long seed) {
      this.sessionId = sessionId;
      // The seed is XORed with the multiplier and cut to its low 48 bits.
      this.seed = new AtomicLong((seed ^ 25214903917L) & 281474976710655L);
   }

   // advances the 48-bit linear congruential seed twice and joins the two high halves
   public final long nextLong() {
      AtomicLong seed;
      long current;
      long first;
      long second;
      // A failed compareAndSet means another thread advanced the seed, so both steps are redone
      // from the fresh value.
      do {
         seed = this.seed;
         current = seed.get();
         first = (25214903917L * current + 11L) & 281474976710655L;
         second = (25214903917L * first + 11L) & 281474976710655L;
      } while(!seed.compareAndSet(current, second));

      // The low half is added as a signed int, so a set top bit borrows one from the high half: a
      // high half of 1 and low bits of 0x80000000 give 2^31, not 2^32 + 2^31.
      return ((long)(int)(first >>> 16) << 32) + (int)(second >>> 16);
   }
}

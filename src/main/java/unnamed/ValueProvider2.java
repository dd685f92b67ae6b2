/*
 * Returns a value chosen by a fixed kind, so one class serves many default-value factories. Kinds
 * produce random ids or UUIDs, NoValue.INSTANCE placeholders, fixed numbers and flags, or a
 * frame-clock dispatcher bound to the main thread. Kinds 2 to 6 raise a not-provided error, and
 * unknown kinds return null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.UUID;

public final class ValueProvider2 implements Stoppable {

   public ValueProvider2(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object provide() {
      switch(this.kind) {
      case 0:
         // nextInt gives 0 to 2147418111, so the sum spans 65536 to 2147483647 and never
         // overflows.
         return RandomProvider.INSTANCE.random().nextInt(2147418112) + 65536;
      case 1:
         return UUID.randomUUID().toString();
      case 2:
         ProviderErrors.notProvided("LocalConfiguration");
         // Ends the branch if notProvided returns, so this kind never produces a value.
         throw null;
      case 3:
         ProviderErrors.notProvided("LocalContext");
         throw null;
      case 4:
         ProviderErrors.notProvided("LocalImageVectorCache");
         throw null;
      case 5:
         ProviderErrors.notProvided("LocalResourceIdCache");
         throw null;
      case 6:
         ProviderErrors.notProvided("LocalView");
         throw null;
      case 7:
         // Kinds 7 and 8 return UUID objects, unlike kind 1, which returns the string form.
         return UUID.randomUUID();
      case 8:
         return UUID.randomUUID();
      case 9:
         return "DEFAULT_TEST_TAG";
      case 10:
         Choreographer choreographer;
         // Choreographer.getInstance binds to the calling thread's looper, so off the main thread
         // it is fetched by blocking on the main dispatcher.
         if(Looper.myLooper() == Looper.getMainLooper()) {
            choreographer = Choreographer.getInstance();
         } else {
            choreographer = (Choreographer)RunHelper.runBlocking(
               DispatcherHolder.MAIN,
               new BlockAction(2, (Object)null, 0)
            );
         }

         // The handler is bound to the main looper, like the choreographer it is paired with.
         Handler handler = RunHelper.createHandler(Looper.getMainLooper());
         FrameDispatcher dispatcher = new FrameDispatcher(choreographer, handler);
         return CoroutineStarter.start(dispatcher, dispatcher.vsyncCallback);
      case 11:
         return NoValue.INSTANCE;
      case 12:
         return NoValue.INSTANCE;
      case 13:
         return NoValue.INSTANCE;
      case 14:
         return new FloatTriple(-3.4028235E38F, 0.0F, 0.0F);
      case 15:
         return 1.0F;
      case 16:
         return NoValue.INSTANCE;
      case 17:
         return NoValue.INSTANCE;
      case 18:
         return IoUtils.wrap(null);
      case 19:
         return null;
      case 20:
         return Boolean.TRUE;
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
         return NoValue.INSTANCE;
      case 26:
         return new IntBox(2);
      default:
         return null;
      }
   }

   /**
    * Fixed at construction; provide switches on it at every call, so each call for kind 0 or 1
    * yields a new value.
    */
   public final int kind;
}

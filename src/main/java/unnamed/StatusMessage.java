/*
 * Message type holding one state value with a presence bit, plus a registered default instance
 * from which newBuilder creates builders. dynamicMethod dispatches on the code minus one, and
 * codes it does not handle throw NullPointerException instead of returning null.
 */
package unnamed;

public final class StatusMessage extends BaseMessage {
      /**
       * Stores value minus one and sets presence bit 0; value 3 gives state 2 and bitField0 with
       * its lowest bit set.
       */
      public static void copyOnWrite(StatusMessage message, int value) {
         message.state = value - 1;
         message.bitField0 |= 1;
      }


   public static StatusBuilder newBuilder() {
      return (StatusBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke) {
      switch(methodToInvoke - 1) {
      case 0:
         // Code 1 answers with the byte 1.
         return Byte.valueOf((byte)1);
      case 2:
         return new BaseMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StateConverter.CONVERTER});
      case 3:
         return new StatusMessage();
      case 4:
         return new StatusBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }


   static {
      StatusMessage defaultInstance = new StatusMessage();
      DEFAULT_INSTANCE = defaultInstance;
      registerDefaultInstance(StatusMessage.class, defaultInstance);
        }

   private int bitField0;
   private int state;
   private static final StatusMessage DEFAULT_INSTANCE;
}

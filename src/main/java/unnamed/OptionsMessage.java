/*
 * Message type with a registered default instance, a bit field, a mode defaulting to 1 and an
 * items list starting as the shared empty list. dynamicMethod dispatches on the code minus one.
 * For example, code 3 yields the schema info naming ItemConverter and OptionItem, code 5 yields a
 * builder over the default instance, and unknown codes yield null.
 */
package unnamed;

public final class OptionsMessage extends ProtoMessage {

   public OptionsMessage() {
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke) {
      switch(methodToInvoke - 1) {
      case 2:
         return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ItemConverter.CONVERTER, "", OptionItem.class});
      case 3:
         return new OptionsMessage();
      case 4:
         return new OptionsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         return defaultInstanceOf(OptionsMessage.class);
      default:
         return null;
      }
   }

   static {
      OptionsMessage message = new OptionsMessage();
      DEFAULT_INSTANCE = message;
      registerDefaultInstance(OptionsMessage.class, message);
   }

   private int bitField0;
   private int mode = 1;
   private ProtoList items = ProtoArrayList.EMPTY;
   private static final OptionsMessage DEFAULT_INSTANCE;
}

/*
 * Builder for ProtoMessage; all behaviour is inherited from ProtoBuilder.
 */
package unnamed;

public final class MessageBuilder extends ProtoBuilder {

    public MessageBuilder(ProtoMessage instance) {
        super(instance);
    }
}

/*
 * A BaseMessage that only passes its message text to the superclass.
 */
package unnamed;

public final class PlainMessage extends BaseMessage {
    public PlainMessage(String message) {
        super(message);
    }
}

/*
 * Single-method callback that receives a Payload object.
 */
package unnamed;

public interface Acceptor {
    void accept(Payload payload);
}

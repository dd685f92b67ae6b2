/*
 * Contract for creating calls, sending messages on them and closing them.
 */
package unnamed;

public interface CallHandler {
    CallHandle createCall(CallRequest outbound, Object inbound);

    void close();

    void send(Object message);
}

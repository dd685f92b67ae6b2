/*
 * A Listener that also receives time values through onTime.
 */
package unnamed;

public interface TimeListener extends Listener
{
    void onTime(long timeUs);
}

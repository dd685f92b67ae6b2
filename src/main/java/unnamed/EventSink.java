/*
 * Event listener contract with a single callback that receives each Event.
 */
package unnamed;

public interface EventSink extends EventBase {

  void onEvent(Event event);
}

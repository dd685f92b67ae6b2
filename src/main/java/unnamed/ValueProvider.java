/*
 * Supplies a Connection through its single method, provideCoordinator.
 */
package unnamed;

public interface ValueProvider {
    Connection provideCoordinator();
}

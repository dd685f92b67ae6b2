/*
 * Keeps a VideoComponent and acts as both its listener and callback type.
 */
package unnamed;

public final class Delegate implements ComponentListener, ComponentCallback {
    public final VideoComponent component;

    public Delegate(VideoComponent component) {
        this.component = component;
    }
}

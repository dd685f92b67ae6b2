/*
 * Abstract base holding one Function2 content, fixed at construction.
 */
package unnamed;

public abstract class ComposableHolder {
    public final Function2 content;

    public ComposableHolder(Function2 content) {
        this.content = content;
    }
}

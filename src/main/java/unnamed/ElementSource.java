/*
 * Looks up an Element by integer key; it has a single method, so a lambda can implement it.
 */
package unnamed;

public interface ElementSource {
    Element get(int key);
}

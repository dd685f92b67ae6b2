/*
 * Three wait options whose declaration order fixes ordinals 0, 1 and 2.
 */
package unnamed;

public enum WaitMode {
    Short,
    Long,
    Indefinite;
}

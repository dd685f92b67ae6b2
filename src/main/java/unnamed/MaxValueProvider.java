/*
 * Supplies an integer upper bound, read as the clamp limit for scroll positions.
 */
package unnamed;

public interface MaxValueProvider  {
    int getMaxValue();
}

package injection;

/**
 * Stand-in for Hilt's GeneratedComponentManager under its renamed name: a class whose component
 * its inject() reads.
 */
public interface ComponentInjectable {
    Object generatedComponent();
}

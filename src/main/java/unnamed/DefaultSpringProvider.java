/*
 * Singleton provider whose create() builds a new SpringImpl with 1.0f and true on each call.
 */
package unnamed;

public final class DefaultSpringProvider implements SpringProvider {
    public static final DefaultSpringProvider INSTANCE = new DefaultSpringProvider();

    @Override
    public final SpringStrategySolver create() {
        return new SpringImpl(1.0f, true);
    }
}

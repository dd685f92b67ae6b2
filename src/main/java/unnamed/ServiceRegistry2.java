/*
 * At class load, this class and LoggingAspectFactory are registered with ServiceFactory.INSTANCE
 * in a TypeRegistry that is built locally and held in no field.
 */
package unnamed;

public abstract class ServiceRegistry2 {
    public static final int DEFAULT_FLAG = 0;

    static {
        TypeRegistry typeRegistry = new TypeRegistry();
        typeRegistry.register(ServiceRegistry2.class, ServiceFactory.INSTANCE);
        typeRegistry.register(LoggingAspectFactory.class, ServiceFactory.INSTANCE);
    }

}

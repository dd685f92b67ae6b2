/*
 * Creates view models by class. Subclasses of ApplicationModel are built through their constructor
 * taking one Application, found by reflection; every other class goes to
 * InstanceFactory.createDefault. The Application comes from the constructor or, when that was
 * null, from the creation extras under applicationKey, and the constructor value always wins.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class ApplicationViewModelFactory extends ViewModelFactoryBase {
    public static ApplicationViewModelFactory instance;
    public final Application application;
    /**
     * Key under which createWithExtras looks up the Application in the extras' values.
     */
    public static final ModuleMarker applicationKey = new ModuleMarker(25);

    public ApplicationViewModelFactory(Application application) {
        this.application = application;
    }

    /**
     * Each of the four reflective failures, including an exception thrown inside the constructor
     * itself, goes to Failures.raiseWithCause with the class; the null returns are reached only if
     * that call returns.
     */
    public final ViewModelBase createWithApplication(Class modelClass, Application application) {
        if (ApplicationModel.class.isAssignableFrom(modelClass)) {
            try {
                return (ViewModelBase) modelClass.getConstructor(Application.class).newInstance(application);
            } catch (NoSuchMethodException e) {
                Failures.raiseWithCause("Cannot create an instance of ", modelClass, e);
                return null;
            } catch (IllegalAccessException e2) {
                Failures.raiseWithCause("Cannot create an instance of ", modelClass, e2);
                return null;
            } catch (InstantiationException e3) {
                Failures.raiseWithCause("Cannot create an instance of ", modelClass, e3);
                return null;
            } catch (InvocationTargetException e4) {
                Failures.raiseWithCause("Cannot create an instance of ", modelClass, e4);
                return null;
            }
        }
        return InstanceFactory.createDefault(modelClass);
    }

    @Override
    public final ViewModelBase create(Class modelClass) {
        Application application = this.application;
        if (application != null) {
            return createWithApplication(modelClass, application);
        }
        // Without a stored Application this one-argument path has none to supply, so it goes to
        // Assertions.unsupported rather than trying extras.
        Assertions.unsupported("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    @Override
    public final ViewModelBase createWithExtras(Class modelClass, ExtrasHolder extras) {
        if (this.application != null) {
            return create(modelClass);
        }
        Application application = (Application) extras.values.get(applicationKey);
        if (application != null) {
            return createWithApplication(modelClass, application);
        }
        // No Application anywhere: ApplicationModel subclasses are rejected, while other classes
        // still get default construction.
        if (ApplicationModel.class.isAssignableFrom(modelClass)) {
            Assertions.illegalArgument("CreationExtras must have an application by `APPLICATION_KEY`");
            return null;
        }
        return InstanceFactory.createDefault(modelClass);
    }
}

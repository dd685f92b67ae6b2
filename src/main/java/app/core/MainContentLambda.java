package app.core;

import com.calnorel.brilevan.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The main screen's Compose content. Its composables are Compose code, which stays out of the
 * build (README), so it draws nothing here.
 */
public final class MainContentLambda implements Function2<Object, Integer, Object> {
    public final MainActivity activity;
    public final int kind;

    public MainContentLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Integer changed) {
        return Unit.INSTANCE;
    }
}

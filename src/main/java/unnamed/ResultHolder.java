/*
 * Fixed layout result holding a code, a count, a property map and a draw step exactly as passed
 * in. Each getter returns its value unchanged, and execute does nothing.
 */
package unnamed;

import java.util.Map;

public final class ResultHolder implements LayoutResult {
    public final int code;
    public final int count;
    public final Map properties;
    public final DrawStep action;

    public ResultHolder(int i, int i2, Map map, DrawStep step) {
        this.code = i;
        this.count = i2;
        this.properties = map;
        this.action = step;
    }

    @Override
    public final Map getProperties() {
        return this.properties;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final DrawStep getAction() {
        return this.action;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}

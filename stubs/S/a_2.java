// Stand-in for Compose runtime's ComposableLambdaImpl (minified S.a_2): wraps a content lambda
// under its key and calls it through.
package S;

import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2<Object, Integer, Object> {
    public final int key;
    public final boolean tracked;
    public final Function2<Object, Integer, ?> block;

    public a_2(int key, boolean tracked, Function2<Object, Integer, ?> block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Integer changed) {
        return block.invoke(composer, changed);
    }
}

// Stand-in for Compose runtime's ComposableLambdaImpl (Compose is not served here): wraps a content
// lambda under its key and calls it through.
package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function2;

public final class ComposableLambdaImpl implements Function2<Object, Integer, Object> {
    public final int key;
    public final boolean tracked;
    public final Function2<Object, Integer, ?> block;

    public ComposableLambdaImpl(int key, boolean tracked, Function2<Object, Integer, ?> block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Integer changed) {
        return block.invoke(composer, changed);
    }
}

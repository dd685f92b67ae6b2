// Stand-in for Jetpack Compose's ComposeView (Compose is not served here): a plain FrameLayout that
// keeps the content it is given and runs it once when it is attached, with no composer.
package androidx.compose.ui.platform;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function2;

public class ComposeView extends FrameLayout {
    private Function2<Object, Integer, ?> content;
    private Object parentCompositionContext;

    public ComposeView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
        parentCompositionContext = parent;
    }

    public void setContent(Function2<Object, Integer, ?> content) {
        this.content = content;
        if (isAttachedToWindow()) {
            content.invoke(null, 0);
        }
    }

    public Function2<Object, Integer, ?> getContent() {
        return content;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null) {
            content.invoke(null, 0);
        }
    }
}

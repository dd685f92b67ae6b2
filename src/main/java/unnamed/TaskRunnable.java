/*
 * Defers one of two jobs, selected by kind, to a later run. Kinds 0 to 2 hand a runnable and a
 * callback to an ExecutorHolder's delegate executor, wrapped with a different mode per kind. Any
 * other kind starts loading emoji font metadata through a font provider, giving the loader a
 * thread pool to run on and reporting failures to the callback.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public final Object callback;
    public final int kind;
    public final Object target;
    public final Object task;

    public TaskRunnable(int kind, Object target, Object task, Object callback) {
        this.kind = kind;
        this.target = target;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 wraps with mode 0, kind 1 with mode 2 and kind 2 with mode 1.
            case 0: {
                ExecutorHolder holder = (ExecutorHolder)this.target;
                Runnable runnable = (Runnable)this.task;
                TaskCallback taskCallback = (TaskCallback)this.callback;
                holder.delegate.execute(new TaskWrapper(runnable, taskCallback, 0));
                break;
            }
            case 1: {
                ExecutorHolder holder = (ExecutorHolder)this.target;
                Runnable runnable = (Runnable)this.task;
                TaskCallback taskCallback = (TaskCallback)this.callback;
                holder.delegate.execute(new TaskWrapper(runnable, taskCallback, 2));
                break;
            }
            case 2: {
                ExecutorHolder holder = (ExecutorHolder)this.target;
                Runnable runnable = (Runnable)this.task;
                TaskCallback taskCallback = (TaskCallback)this.callback;
                holder.delegate.execute(new TaskWrapper(runnable, taskCallback, 1));
                break;
            }
            default: {
                FontLoaderSource source = (FontLoaderSource)this.target;
                LoaderCallback rootModel = (LoaderCallback)this.task;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.callback;
                try {
                    // A missing provider is raised as an exception so it reaches the same failure
                    // path as load errors.
                    Session compatInfo = OutlineResult.queryFontProvider(source.context);
                    if (compatInfo == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    MetadataLoader compat = (MetadataLoader)compatInfo.loader;
                    FontMetadataLoader loadHelper = (FontMetadataLoader)compat;
                    // The executor is stored under the loader's lock before load is started.
                    synchronized (loadHelper.lock) {
                        loadHelper.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) compatInfo.loader).load(new LoaderCallbackWrapper(rootModel, threadPoolExecutor));
                }
                catch (Throwable throwable) {
                    // On any failure the callback is told and the pool is shut down.
                    rootModel.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                }
            }
        }
    }
}

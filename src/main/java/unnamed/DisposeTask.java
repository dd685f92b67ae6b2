/*
 * Disposer that releases one kind of resource, picked by the type code given with its target at
 * construction. Each case casts the target to its matching type and undoes what that object holds:
 * a launcher registration, a dialog or popup composition, a job, a pending callback, queued work
 * or an executor. Codes without a case fall to the default, which cancels the target as a job.
 */
package unnamed;

import com.calnorel.brilevan.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class DisposeTask implements Disposer {

    public final int type;
    public final Object target;

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.type) {
            case 0:
                Launcher launcher4 = ((LauncherHolder) object).launcher;
                // A null launcher is not skipped quietly; it is reported as an assertion failure.
                if (launcher4 != null) {
                    launcher4.registry.unregister(launcher4.key);
                } else {
                    Assertions.fail("Launcher has not been initialized");
                }
                break;
            case 1:
                DialogWrapper dialog = (DialogWrapper) object;
                dialog.dismiss();
                dialog.composition.dispose();
                break;
            case 2:
                PopupLayout popup = (PopupLayout) object;
                // The composition is disposed and the lifecycle-owner tag cleared before the view
                // is removed from the window manager immediately.
                popup.disposeComposition();
                popup.setTag(R.id.view_tree_lifecycle_owner, null);
                popup.windowManager.removeViewImmediate(popup);
                break;
            case 3:
                Cancellable job = ((Task) object).job;
                if (job != null) {
                    job.cancel(null);
                    break;
                }
                break;
            case 4:
                ((IndexedEntry) object).handle = null;
                break;
            case 5:
                CallbackHolder holder = (CallbackHolder) object;
                BillingFlowParamsBuilder builder = holder.pending;
                // The pending builder is marked inactive before the holder drops it, so any other
                // holder of that builder sees it as no longer active.
                if (builder != null) {
                    builder.active = false;
                }
                holder.pending = null;
                break;
            case 6:
                PendingWork work = (PendingWork) object;
                // The work is marked cancelled and its count zeroed before flush runs.
                work.cancelled = true;
                work.count = 0;
                work.flush();
                break;
            case 7:
                ModalDialog modal = (ModalDialog) object;
                modal.dismiss();
                modal.composition.dispose();
                break;
            case 8:
                ExecutorHandle handle = (ExecutorHandle) object;
                // AutoCloseable handles are just closed. Any other handle must be an
                // ExecutorService, or IllegalArgumentException is thrown.
                if (handle instanceof AutoCloseable) {
                    handle.close();
                } else {
                    if (!((Object) handle instanceof ExecutorService)) {
                        throw new IllegalArgumentException();
                    }
                    ExecutorService executorService = (ExecutorService) (Object) handle;
                    // The common ForkJoinPool is never shut down here.
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean isTerminated = executorService.isTerminated();
                        if (!isTerminated) {
                            executorService.shutdown();
                            boolean interrupted = false;
                            // Waits in one-day steps until the executor terminates. The first
                            // interrupt escalates to shutdownNow, and later interrupts are
                            // absorbed. After the loop the thread's interrupt flag is set again so
                            // the interrupt is not lost.
                            while (!isTerminated) {
                                try {
                                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        executorService.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                }
                break;
            default:
                ((JobImpl) ((JobHandle) object)).cancelWithCause(null);
                break;
        }
    }

    public DisposeTask(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}

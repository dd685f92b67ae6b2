/*
 * Runnable that finishes binding a client to a remote service. Under the handler's lock it clears
 * the connecting flag and, only if the client is not yet connected, logs, checks the worker
 * thread, stores the service, and then calls onServiceConnected and runPendingTasks in that order.
 * Mode 0 logs at verbose level. Any other mode logs at debug level and then, outside the lock,
 * shuts down the client's executor and clears that field.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectedTask implements Runnable {
    public final int mode;
    public final RemoteService service;
    public final ServiceConnectionHandler handler;

    /**
     * A mode of 0 takes the verbose path; any other value takes the debug path, which also shuts
     * down the executor.
     */
    public ServiceConnectedTask(ServiceConnectionHandler handler, RemoteService service, int mode) {
        this.mode = mode;
        this.service = service;
        this.handler = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ServiceConnectionHandler handler = this.handler;
                synchronized (handler) {
                    // Cleared on every run, before the connected check, whichever way that check
                    // goes.
                    handler.connecting = false;
                    ServiceClient client = handler.client;
                    // A client that is already connected keeps its existing service, and the
                    // service this task carries is not stored.
                    if (!client.isConnected()) {
                        ServiceLogger logger = ((ServiceHost) client.host).logger;
                        ServiceHost.checkInitialized(logger);
                        logger.verbose.log("Connected to service");
                        RemoteService service = this.service;
                        client.checkOnWorkerThread();
                        // The service is stored before onServiceConnected and runPendingTasks, so
                        // both run with it in place.
                        client.service = service;
                        client.onServiceConnected();
                        client.runPendingTasks();
                    }
                }
                return;
            }
            default: {
                ServiceConnectionHandler handler = this.handler;
                synchronized (handler) {
                    handler.connecting = false;
                    ServiceClient client = handler.client;
                    if (!client.isConnected()) {
                        ServiceLogger logger = ((ServiceHost) client.host).logger;
                        ServiceHost.checkInitialized(logger);
                        logger.debug.log("Connected to remote service");
                        RemoteService service = this.service;
                        client.checkOnWorkerThread();
                        client.service = service;
                        client.onServiceConnected();
                        client.runPendingTasks();
                    }
                }
                // Runs after the lock is released; a null executor is skipped, so a repeat run
                // does nothing here.
                ServiceClient client = this.handler.client;
                ExecutorService executorService = client.executor;
                if (executorService != null) {
                    executorService.shutdownNow();
                    client.executor = null;
                }
                return;
            }
        }
    }
}

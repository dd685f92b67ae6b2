// Stand-in for Crashlytics' background worker (minified u60): runs each task at once.
package unnamed;

public final class u60 {
    public void a(Runnable task) {
        task.run();
    }
}

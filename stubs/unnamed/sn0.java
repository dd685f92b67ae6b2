// Stand-in for Firebase Crashlytics (minified sn0): getInstance() is a(), its core is field a.
package unnamed;

public final class sn0 {
    private static final sn0 instance = new sn0();
    public final i50 a = new i50();

    public static sn0 a() {
        return instance;
    }
}

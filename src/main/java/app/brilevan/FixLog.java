package app.brilevan;

import logging.LogBackend;

/**
 * Where the app's log lines go; App sets it when it loads.
 */
public final class FixLog {
    public static LogBackend backend;
}

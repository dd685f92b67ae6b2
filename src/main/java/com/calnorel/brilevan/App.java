/*
 * Installs a LogBackend into FixLog when the application class first loads.
 */
package com.calnorel.brilevan;

import app.core.BaseApplication;

import app.brilevan.FixLog;

import logging.LogBackend;

public class App extends BaseApplication {
    
    static { FixLog.backend = new LogBackend(); }
}

/*
 * Base for tasks bound to a ResultActivity; subclasses implement execute, and onCancelled does
 * nothing by default.
 */
package com.calnorel.brilevan;

abstract class BaseTask {
    final ResultActivity activity;

    BaseTask(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    protected abstract void execute();

    protected void onCancelled() {}
}

/*
 * Callback receiving a string value and an updateColumn flag.
 */
package com.calnorel.brilevan;

public interface OnResultListener {

    void onResult(String value, boolean updateColumn);

}

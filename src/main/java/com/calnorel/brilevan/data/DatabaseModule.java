/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calnorel.brilevan.data;

class DatabaseModule {
}

/*
 * Declares an empty package-private final class with no members.
 */
package com.google.firebase.o00ooooOO0;

final class OoooO00OOo {}

package android.arch.lifecycle;

/**
 * Marked deprecated, so any use of this interface draws a compiler warning.
 */
@Deprecated
public interface OoooO00OOo extends O0o0oOOo0 {
    o0O0o0oooo o0O0o0oooo();
}

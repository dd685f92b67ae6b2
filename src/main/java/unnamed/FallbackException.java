/*
 * Final subclass of FallbackBase that declares no members of its own.
 */
package unnamed;

public final class FallbackException extends FallbackBase {}

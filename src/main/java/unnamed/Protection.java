package unnamed;

/**
 * Whether a repaired video is served whole (unlocked by the purchase) or only from its start
 * offset.
 */
public enum Protection {
    LOCKED, UNLOCKED
}

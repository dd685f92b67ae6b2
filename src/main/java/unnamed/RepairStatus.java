package unnamed;

/**
 * Where a video stands in its repair.
 */
public enum RepairStatus {
    NOT_REPAIRED, REPAIRED, COPYING_ERROR, REPAIR_ERROR
}

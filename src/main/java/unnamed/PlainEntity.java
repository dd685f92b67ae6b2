/*
 * A final subclass of BaseEntity that adds no members.
 */
package unnamed;

public final class PlainEntity extends BaseEntity {}

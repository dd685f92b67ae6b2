/*
 * Snapshot-aware mutable value that can be written to a Parcel. Reads ask SnapshotRegistry for the
 * record visible to the current snapshot. Writes compare against the latest record with the
 * MutationPolicy and skip equivalent values. The record chain starts at stateRecord, which
 * SnapshotRegistry can replace through setFirstRecord. Parceling writes the value and then an
 * integer code for the policy, so only the three built-in policies can be written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMutableState extends StateObjectBase implements Parcelable, PolicyState {
    public static final Parcelable.Creator<ParcelableMutableState> CREATOR = new ParcelableMutableStateCreator();
    public final MutationPolicy policy;
    public ValueRecord stateRecord;

    public ParcelableMutableState(Object value, MutationPolicy policy) {
        this.policy = policy;
        StateSnapshot snapshot = SnapshotRegistry.currentSnapshot();
        // The first record carries the creating snapshot's id. Outside the root snapshot, a second
        // record with id 1 and the same value is chained behind it.
        ValueRecord record = new ValueRecord(snapshot.getId(), value);
        if (!(snapshot instanceof RootSnapshot)) {
            record.next = new ValueRecord(1L, value);
        }
        this.stateRecord = record;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return this.policy;
    }

    @Override
    public final VersionRecord getFirstRecord() {
        return this.stateRecord;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final VersionRecord mergeRecords(VersionRecord previous, VersionRecord current, VersionRecord applied) {
        ValueRecord previousRecord = (ValueRecord) previous;
        // A merge keeps current only when the current and applied values are equivalent under the
        // policy; otherwise it returns null.
        if (this.policy.areEquivalent(((ValueRecord) current).value, ((ValueRecord) applied).value)) {
            return current;
        }
        return null;
    }

    @Override
    public final void setFirstRecord(VersionRecord record) {
        this.stateRecord = (ValueRecord) record;
    }

    @Override
    public final Object getValue() {
        return ((ValueRecord) SnapshotRegistry.readableRecord(this.stateRecord, this)).value;
    }

    @Override
    public final void setValue(Object value) {
        ValueRecord latest = (ValueRecord) SnapshotRegistry.latestRecord(this.stateRecord);
        // An equivalent value returns early, so no writable record is created and no write is
        // notified.
        if (!this.policy.areEquivalent(latest.value, value)) {
            ValueRecord first = this.stateRecord;
            StateSnapshot snapshot;
            synchronized (SnapshotRegistry.lock) {
                snapshot = SnapshotRegistry.currentSnapshot();
                ((ValueRecord) SnapshotRegistry.writableRecord(first, this, snapshot, latest)).value = value;
            }
            // Notification runs after the lock is released, using the snapshot captured inside it.
            SnapshotRegistry.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final String toString() {
        return "MutableState(value=" + ((ValueRecord) SnapshotRegistry.latestRecord(this.stateRecord)).value + ")@" + hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(getValue());
        BuiltInPolicy structural = BuiltInPolicy.STRUCTURAL;
        MutationPolicy policy = this.policy;
        int policyCode;
        // Policies map to 0 for structural, 1 for referential and 2 for never-equal; equals()
        // decides the match, not identity.
        if (policy.equals(structural)) {
            policyCode = 0;
        } else if (policy.equals(ReferencePolicy.REFERENTIAL)) {
            policyCode = 1;
        } else if (policy.equals(BuiltInPolicy.NEVER_EQUAL)) {
            policyCode = 2;
        } else {
            Assertions.fail("Only known types of MutableState's SnapshotMutationPolicy are supported");
            return;
        }
        parcel.writeInt(policyCode);
    }
}

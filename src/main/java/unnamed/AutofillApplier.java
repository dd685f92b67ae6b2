/*
 * Turns property changes of one UI frame into Autofill framework calls for each session held in
 * pendingChanges. For every session, applyChanges compares the old properties with the new frame's
 * properties: data type, text, toggle state and selected option. From the differences it marks the
 * view autofillable or not, or sends a new AutofillValue through PlatformCompat. Clickability
 * changes add or remove the view id in the session's tracked id set. createRequest builds a
 * separate AutofillTree over the root node with empty properties.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.autofill.AutofillValue;

/** Reports changes of nodes to the Autofill framework. */
public final class AutofillApplier {
    public final UiNode rootNode;
    public final EventSink eventSink;
    public final ViewCallback viewCallback;
    /**
     * Holds AutofillSession objects; applyChanges reads only the first size slots of its items
     * array, and it starts with room for two.
     */
    public final GrowableArray pendingChanges;

    public AutofillApplier(UiNode rootNode, EventSink eventSink, ViewCallbackImpl viewCallback) {
        this.rootNode = rootNode;
        this.eventSink = eventSink;
        this.viewCallback = viewCallback;
        // Starts empty, so applyChanges does nothing until sessions are added to this array.
        this.pendingChanges = new GrowableArray(2);
    }

    /**
     * Each call gets a fresh, empty NodeProperties, so requests never share property state with
     * each other or with applyChanges.
     */
    public final AutofillTree createRequest() {
        NodeProperties newState = new NodeProperties();
        return new AutofillTree(this.eventSink, false, this.rootNode, newState);
    }

    /**
     * newFrame must not be null because its properties and id are read for every session; a null
     * oldState, or a null new properties object, counts as every property being absent.
     */
    public final void applyChanges(UiNode newFrame, NodeProperties oldState) {
        GrowableArray changes = this.pendingChanges;
        Object[] items = changes.items;
        int count = changes.size;
        // Iterates up to size rather than items.length, because the backing array may hold spare
        // slots beyond the live entries.
        for (int i = 0; i < count; i++) {
            AutofillSession change = (AutofillSession) items[i];
            // Throws NullPointerException if a live slot holds null, before any callback is made
            // for that session.
            change.getClass();
            // The same frame is applied to each session, so every session receives the same
            // sequence of calls for the same view id.
            NodeProperties newState = newFrame.properties();
            int viewId = newFrame.id;
            AutofillHost callback = change.host;
            AutofillView handler = change.view;

            DataType oldDataType;
            if (oldState != null) {
                oldDataType = (DataType) oldState.values.lookup(PropertyKeys.DATA_TYPE);
            } else {
                oldDataType = null;
            }

            DataType newDataType;
            if (newState != null) {
                newDataType = (DataType) newState.values.lookup(PropertyKeys.DATA_TYPE);
            } else {
                newDataType = null;
            }

            // A NONE type skips all value comparisons; only the clickable check below still runs.
            // For example, old TEXT and new NONE gives exactly one setAutofillable(false) call.
            if (Intrinsics.areEqual(newDataType, DataTypes.NONE)) {
                if (!Intrinsics.areEqual(oldDataType, DataTypes.NONE)) {
                    callback.setAutofillable(handler, viewId, false);
                }
            } else {
                // A missing data type (null) is not NONE, so it also takes this branch and its
                // values are compared.
                if (Intrinsics.areEqual(oldDataType, DataTypes.NONE)) {
                    if (!Intrinsics.areEqual(newDataType, DataTypes.NONE)) {
                        callback.setAutofillable(handler, viewId, true);
                    }
                }

                String oldValue;
                if (oldState != null) {
                    TextValue oldData = (TextValue) oldState.values.lookup(PropertyKeys.TEXT);
                    oldValue = oldData != null ? oldData.text : null;
                } else {
                    oldValue = null;
                }

                String newValueStr;
                CharSequence newValueSeq;
                if (newState != null) {
                    TextValue data = (TextValue) newState.values.lookup(PropertyKeys.TEXT);
                    if (data != null) {
                        newValueStr = data.text;
                        newValueSeq = newValueStr;
                    } else {
                        newValueStr = null;
                        newValueSeq = null;
                    }
                } else {
                    newValueStr = null;
                    newValueSeq = null;
                }

                // Compared with equality. Text that appears or disappears toggles autofillability,
                // and a value change is sent only for the TEXT type.
                if (!Intrinsics.areEqual(oldValue, newValueSeq)) {
                    // Text appearing or vanishing changes autofillability even when the data type
                    // is not TEXT.
                    if (oldValue == null) {
                        callback.setAutofillable(handler, viewId, true);
                    } else if (newValueSeq == null) {
                        callback.setAutofillable(handler, viewId, false);
                    } else if (Intrinsics.areEqual(newDataType, DataTypes.TEXT)) {
                        // Limit the text to 5000 chars without splitting a surrogate pair.
                        if (newValueStr.length() > 5000) {
                            // For a 6000-char string whose chars 4999 and 5000 form a surrogate
                            // pair, 4999 chars are kept so the pair is dropped whole; otherwise
                            // exactly 5000 are kept.
                            if (Character.isHighSurrogate(newValueStr.charAt(4999)) &&
                                    Character.isLowSurrogate(newValueStr.charAt(5000))) {
                                newValueSeq = TextUtil.takeFirst(4999, newValueStr);
                            } else {
                                newValueSeq = TextUtil.takeFirst(5000, newValueStr);
                            }
                        }

                        AutofillValue autofillValue = AutofillValues.forText(newValueSeq);
                        PlatformCompat.notifyValueChanged(callback.manager(), handler, viewId, autofillValue);
                    }
                }

                CheckState oldToggleValue;
                if (oldState != null) {
                    oldToggleValue = (CheckState) oldState.values.lookup(PropertyKeys.TOGGLE_STATE);
                } else {
                    oldToggleValue = null;
                }

                CheckState newToggleValue;
                if (newState != null) {
                    newToggleValue = (CheckState) newState.values.lookup(PropertyKeys.TOGGLE_STATE);
                } else {
                    newToggleValue = null;
                }

                // Toggle states are compared by identity, and a value is sent only when both
                // states are present and the data type is TOGGLE.
                if (oldToggleValue != newToggleValue) {
                    if (oldToggleValue == null) {
                        callback.setAutofillable(handler, viewId, true);
                    } else if (newToggleValue == null) {
                        callback.setAutofillable(handler, viewId, false);
                    } else if (Intrinsics.areEqual(newDataType, DataTypes.TOGGLE)) {
                        Boolean checked;
                        // Ordinal 0 sends true and ordinal 1 sends false; any other ordinal sends
                        // no value at all.
                        switch (newToggleValue.ordinal()) {
                            case 0:
                                checked = Boolean.TRUE;
                                break;
                            case 1:
                                checked = Boolean.FALSE;
                                break;
                            default:
                                checked = null;
                        }

                        if (checked != null) {
                            AutofillValue autofillValue = AutofillValues.forToggle(checked);
                            PlatformCompat.notifyValueChanged(callback.manager(), handler, viewId, autofillValue);
                        }
                    }
                }

                SelectedOption oldSelectedOption;
                if (oldState != null) {
                    oldSelectedOption = (SelectedOption) oldState.values.lookup(PropertyKeys.SELECTED_OPTION);
                } else {
                    oldSelectedOption = null;
                }

                SelectedOption newSelectedOption;
                if (newState != null) {
                    newSelectedOption = (SelectedOption) newState.values.lookup(PropertyKeys.SELECTED_OPTION);
                } else {
                    newSelectedOption = null;
                }

                // Selected options are compared with equals, and unlike text and toggle, a change
                // is sent whatever the data type is.
                if (!Intrinsics.areEqual(oldSelectedOption, newSelectedOption)) {
                    if (oldSelectedOption == null) {
                        callback.setAutofillable(handler, viewId, true);
                    } else if (newSelectedOption == null) {
                        callback.setAutofillable(handler, viewId, false);
                    } else {
                        // The new option's stored AutofillValue is passed on as is, with no
                        // conversion.
                        AutofillValue autofillValue = newSelectedOption.value;
                        PlatformCompat.notifyValueChanged(callback.manager(), handler, viewId, autofillValue);
                    }
                }
            }

            // Runs for every session, including the NONE case, because tracking clickable ids does
            // not depend on the data type.
            boolean wasClickable;
            if (oldState != null) {
                wasClickable = oldState.values.contains(PropertyKeys.CLICKABLE);
            } else {
                wasClickable = false;
            }

            boolean isClickable;
            if (newState != null) {
                isClickable = newState.values.contains(PropertyKeys.CLICKABLE);
            } else {
                isClickable = false;
            }

            // Only a change in presence touches the set, so a view that stays clickable is not
            // added again.
            if (wasClickable != isClickable) {
                IdSet cache = change.trackedIds;
                if (isClickable) {
                    cache.add(viewId);
                } else {
                    cache.remove(viewId);
                }
            }
        }
    }
}

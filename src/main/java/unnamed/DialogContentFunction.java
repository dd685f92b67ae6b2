/*
 * Packs many small Compose callbacks behind one three-argument invoke, with kind choosing the
 * branch. Kinds 0 and 1 are measure blocks that pad a child by a rounded 10 on one axis. Kinds 2
 * to 25 and 28 take a row or column scope, a Composer and change flags, and then emit button text
 * from a string resource, report a screen name, show a message, or emit nothing. Kinds 26 and 27
 * work out their own change bits before running a content lambda or a Snackbar. Any other kind
 * shows a progress indicator and then a preparing message, and each branch other than the two
 * layout branches returns Unit.
 */
package unnamed;

import com.calnorel.brilevan.R;

public final class DialogContentFunction implements ComposeFunction3 {
    /**
     * Set at construction and read on every invoke, so one instance always runs the same branch.
     */
    public final int kind;

    public DialogContentFunction(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.ComposeFunction3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        // Passed only by the two layout branches, as the alignment-lines argument.
        EmptyAlignmentLines alignmentLines = EmptyAlignmentLines.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                MeasureScope scope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                // The padding comes from scope.roundToPx(10.0f); if that returns 25, total is 50.
                int padding = scope.roundToPx(10.0f);
                long value = constraints.value;
                int total = padding * 2;
                // Kind 0 offsets the constraints by total in the first offset argument and 0 in
                // the second, then reports a width reduced by total: with total 50, a 300-wide
                // placeable reports 250 and keeps its height.
                Placeable placeable = measurable.measure(ConstraintsUtils.offset(total, 0, value));
                int height = placeable.height;
                // PaddedPlacement receives the padding, mode 0 and the measured child, and serves
                // as the placement block.
                return scope.layout(placeable.width - total, height, alignmentLines, new PaddedPlacement(padding, 0, placeable));
            }
            case 1: {
                MeasureScope scope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                Constraints constraints = (Constraints) p3;
                int padding = scope.roundToPx(10.0f);
                long value = constraints.value;
                int total = padding * 2;
                // Kind 1 mirrors kind 0 on the second offset argument and shrinks the reported
                // height instead: with total 50, a 120-high placeable reports 70 at full width.
                Placeable placeable = measurable.measure(ConstraintsUtils.offset(0, total, value));
                int height = placeable.height - total;
                return scope.layout(placeable.width, height, alignmentLines, new PaddedPlacement(padding, 1, placeable));
            }
            case 2: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                // The flags are reduced to two arguments: bit 1, and whether bits 1 and 16
                // together differ from just 16. Flags 16 give (0, false), 17 give (1, true), and 0
                // give (0, true).
                if (!composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    composer.skipToGroupEnd();
                }
                // Kinds 2 and 3 emit nothing on either path; their only effect is the skip when
                // shouldExecute returns false.
                return unit;
            }
            case 3: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                if (!composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                // A null scope throws NullPointerException here, before the composer is used;
                // every later branch that takes a scope starts with the same check.
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // Emits the storage_permission_allow string, with every optional Text argument
                    // left at zero or null and the same trailing constants used by every Text call
                    // in this method.
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.storage_permission_allow, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // Same shape as kind 4, but with the deny string.
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.storage_permission_deny, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // Reports the screen name NoReferenceActivity; kinds 7, 8, 21, 25 and 28 do
                    // the same with their own names.
                    ScreenTracker.TrackScreen("NoReferenceActivity", null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    ScreenTracker.TrackScreen("NoSpaceActivity", null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    ScreenTracker.TrackScreen("NotBrokenActivity", null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // The only ColumnScope branch besides the default; it shows
                    // input_not_broken_message with 384 and 10 as the trailing arguments.
                    MessageComposables.Message(ComposeHelpers.stringResource(R.string.input_not_broken_message, composer), null, true, null, composer, 384, 10);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // Kinds 10 to 20 and 22 to 24 are Text buttons that differ only in their
                    // string resource.
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.premium_feature_buy_button, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.cancel_button, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.success_confirmation_positive, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.rating_dialog_positive, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.feedback_dialog_positive, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // dialog_no_thanks is shared by kinds 15, 17 and 20, so changing that resource
                    // changes all three buttons.
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.dialog_no_thanks, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.success_confirmation_negative, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.dialog_no_thanks, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    // Kinds 18 and 19 use rating_dialog_positive_play and
                    // rating_dialog_positive_facebook, which are separate resources from the
                    // rating_dialog_positive of kind 13.
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.rating_dialog_positive_play, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.rating_dialog_positive_facebook, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.dialog_no_thanks, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    ScreenTracker.TrackScreen("ReadyActivity", null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.ready_change_reference_button, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.invalid_reference_select_button, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    TextComposable.Text(ComposeHelpers.stringResource(R.string.cancel_repair_button, composer), null, 0L, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(1 & flags, (flags & 17) != 16)) {
                    ScreenTracker.TrackScreen("RepairingActivity", null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Function2 content = (Function2) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                // When the caller set neither bit 2 nor bit 4, the branch probes the composer
                // itself: it adds 4 if changedInstance reports the content as changed, otherwise
                // 2. Bits that the caller already set are kept as they are.
                if ((flags & 6) == 0) {
                    flags |= !composer.changedInstance(content) ? 2 : 4;
                }
                // Mask 19 adds bit 2 to the usual check. Flags 0 with unchanged content become 2,
                // which gives (0, true); flags 18 skip the probe and give (0, false).
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    // Only bits 2, 4 and 8 are forwarded to the content, so the change state goes
                    // with the call while bit 1 and the higher bits are dropped.
                    content.invoke(composer, flags & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                SnackbarData data = (SnackbarData) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                // Probes the same way as kind 26, but asks composer.changed about the snackbar
                // data instead of making an instance check.
                if ((flags & 6) == 0) {
                    flags |= !composer.changed(data) ? 2 : 4;
                }
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    // The Snackbar gets the data, zero or null for every optional argument, and
                    // the same masked bits.
                    SnackbarComposables.Snackbar(data, null, null, 0L, 0L, 0L, 0L, 0L, composer, flags & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                // Reports the screen name StartActivity, in the same pattern as the other tracker
                // kinds.
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    ScreenTracker.TrackScreen("StartActivity", null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Catches kind 29 and every value outside 0 to 28, including negative values.
            default: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // The indicator is emitted before the message, so it comes first in the
                    // column.
                    MessageComposables.ProgressIndicator(0, composer);
                    MessageComposables.Message(ComposeHelpers.stringResource(R.string.preparing_message, composer), null, true, null, composer, 384, 10);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

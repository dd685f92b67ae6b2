/*
 * Callback class that serves two roles chosen by mode. Mode 0 places a row of measured items
 * during layout, and every other mode reacts to a MediaAction from the UI. The six Object fields
 * are untyped and are read differently in each mode. The constructor arguments must therefore
 * match the casts in invoke for the chosen mode, or a ClassCastException follows. A media action
 * either forwards a value to one of two callbacks, launches a request coroutine, or opens a system
 * chooser to play or share a video.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.calnorel.brilevan.R;

import java.util.List;

public final class MediaActionHandler implements DrawStep {
    public final int mode;
    public final Object data;
    public final Object context;
    public final Object primary;
    public final Object secondary;
    public final Object dataSource;
    public final Object scope;

    public MediaActionHandler(Object data, Object context, Object primary, Object secondary, Object dataSource, Object scope, int mode) {
        this.mode = mode;
        this.data = data;
        this.context = context;
        this.primary = primary;
        this.secondary = secondary;
        this.dataSource = dataSource;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any mode other than 0 falls through to the media branch; no separate check rejects
        // unknown modes.
        switch (mode) {
            case 0:
                ItemSource[] items = (ItemSource[]) data;
                List<ItemMeasure> measures = (List<ItemMeasure>) context;
                LayoutScope layoutScope = (LayoutScopeImpl) primary;
                IntHolder totalMainSize = (IntHolder) secondary;
                IntHolder totalCrossSize = (IntHolder) dataSource;
                SpacingHolder spacing = (SpacingHolder) scope;
                PlacementScope placementScope = (PlacementScope) obj;

                int index = 0;
                // Items and measures are matched by position, so measures must hold at least as
                // many entries as items, or get throws IndexOutOfBoundsException.
                for (ItemSource itemSource : items) {
                    // Every item receives the same layout direction, totals and spacing; only the
                    // item and its measure change on each pass.
                    Painting.placeItem(
                            placementScope,
                            itemSource,
                            measures.get(index),
                            layoutScope.getLayoutDirection(),
                            totalMainSize.value,
                            totalCrossSize.value,
                            spacing.value
                    );
                    index++;
                }
                return Unit.INSTANCE;

            default:
                CoroutineScope coroutineScope = (CoroutineScope) data;
                Context context = (Context) this.context;
                DrawStep onVideoPlaybackStarted = (DrawStep) primary;
                DrawStep onVideoShareStarted = (DrawStep) secondary;
                RequestQueue requestQueue = (RequestQueue) dataSource;
                String videoUrl = (String) scope;
                MediaAction event = (MediaAction) obj;

                // Action types are tested in order, and an action that matches none of them
                // reaches the failure branch.
                if (event instanceof PrimaryAction) {
                    onVideoPlaybackStarted.invoke(((PrimaryAction) event).value);
                } else if (event instanceof SecondaryAction) {
                    onVideoShareStarted.invoke(((SecondaryAction) event).value);
                } else if (event instanceof LaunchAction) {
                    // The request runs asynchronously in the given scope with the queue, the video
                    // URL and the action itself, and invoke returns without waiting for it.
                    SharedUtils.launch(coroutineScope, null, new RequestCoroutine(requestQueue, videoUrl, event, null, 1), 3);
                } else if (event instanceof PlayAction playAction) {
                    // Play the video with a player picked from a chooser
                    Uri videoUri = playAction.uri;
                    // The view intent carries the uri with an explicit MP4 type plus flag bits 67.
                    // It is wrapped in a chooser so the user picks the player.
                    Intent videoIntent = new Intent("android.intent.action.VIEW")
                            .setDataAndType(videoUri, "video/mp4")
                            .addFlags(67);
                    // A missing handler and a SecurityException from startActivity both become a
                    // short toast instead of propagating.
                    try {
                        context.startActivity(
                                Intent.createChooser(
                                        videoIntent,
                                        context.getString(R.string.play_with_chooser)
                                )
                        );
                    } catch (ActivityNotFoundException | SecurityException ex) {
                        Toast.makeText(
                                context,
                                R.string.error_starting_media_player_toast,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } else if (event instanceof ShareAction) {
                    // Share with system chooser
                    Uri fileUri = ((ShareAction) event).uri;
                    // Share sends the uri as the stream extra with type MP4 and flag bits 65,
                    // again through a chooser.
                    Intent shareIntent = new Intent("android.intent.action.SEND")
                            .setType("video/mp4")
                            .putExtra("android.intent.extra.STREAM", fileUri)
                            .addFlags(65);
                    // Only ActivityNotFoundException is caught here, so any other exception from
                    // startActivity propagates to the caller.
                    try {
                        context.startActivity(
                                Intent.createChooser(
                                        shareIntent,
                                        context.getString(R.string.share_with_chooser)
                                )
                        );
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(
                                context,
                                R.string.error_sharing_toast,
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    // The null return is reached only if Assertions.fail returns normally.
                    Assertions.fail();
                    return null;
                }
                // Every handled action returns Unit, whatever the outcome of the launch or the
                // chooser.
                return Unit.INSTANCE;
        }
    }
}

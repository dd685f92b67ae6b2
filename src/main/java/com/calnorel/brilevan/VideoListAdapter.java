/*
 * Adapts a list of videos to list rows using two row layouts: an ordinary row with size,
 * directory, date and icon, and a row with diagnosis text for videos that cannot be recovered and
 * are not repaired. getItemViewType picks the layout, getView dispatches to the matching bind
 * method, and a view type count of two lets the list recycle each row only into a row of the same
 * layout.
 */
package com.calnorel.brilevan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorel.brilevan.model.RepairStatus;
import com.calnorel.brilevan.model.Video;

public class VideoListAdapter extends ArrayAdapter<Video> {
    private final LayoutInflater inflater;
    private final VideoTextFormatter formatter;

    public VideoListAdapter(final Context context) {
        super(context, R.layout.video_list_item, R.id.name_text);
        // The inflater and formatter are created once per adapter and shared by every row bind.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        formatter = new VideoTextFormatter(context);
    }

    /**
     * A reused view is assumed to have this layout already, which holds because the list hands
     * back only views of the same view type.
     */
    private View bindNotRecoverableView(int position, View view, ViewGroup parent) {
        view = inflateOrReuse(R.layout.video_list_not_recoverable_item, view, parent);
        Video video = getItem(position);
        ((TextView) view.findViewById(R.id.name_text)).setText(video.getDisplayName());
        ((TextView) view.findViewById(R.id.diagnose_text)).setText(formatter.formatDiagnosis(video));
        ((TextView) view.findViewById(R.id.size_text)).setText(formatter.formatSize(video));
        return view;
    }

    private View bindVideoView(final int position, View view, final ViewGroup parent) {
        view = inflateOrReuse(R.layout.video_list_item, view, parent);
        Video video = getItem(position);
        ((TextView) view.findViewById(R.id.name_text)).setText(video.getDisplayName());
        ((TextView) view.findViewById(R.id.size_text)).setText(formatter.formatSize(video));
        ((TextView) view.findViewById(R.id.directory_and_date_text)).setText(directoryAndDate(video));
        ((ImageView) view.findViewById(R.id.icon_image)).setImageResource(
                video.getRepairStatus() == RepairStatus.NOT_REPAIRED ?
                        R.drawable.ic_broken_image_black_24dp :
                        R.drawable.ic_movie_black_24dp
        );
        return view;
    }

    private String directoryAndDate(Video video) {
        final String directory = formatter.formatDirectory(video);
        final String date = formatter.formatDate(video);
        // Both parts are required; if either is null the whole text is null, which a TextView
        // shows as empty.
        return directory != null && date != null ?
                getContext().getString(R.string.tab_separator, directory, date) :
                null
                ;
    }

    private View inflateOrReuse(int layoutResId, View view, ViewGroup parent) {
        return (view == null ? inflater.inflate(layoutResId, parent, false) : view);
    }

    // 1: video that is not repaired and cannot be recovered, 0: any other video
    @Override
    public int getItemViewType(final int position) {
        final Video video = getItem(position);
        // For example, a NOT_REPAIRED video with an unrecoverable diagnosis gives 1, while a
        // REPAIRED video gives 0 whatever its diagnosis.
        return video.getRepairStatus() != RepairStatus.REPAIRED && !video.getDiagnosis().isRecoverable() ? 1 : 0;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        return getItemViewType(position) == 0 ?
                bindVideoView(position, view, parent) :
                bindNotRecoverableView(position, view, parent)
                ;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, here 0 and 1.
        return 2;
    }
}

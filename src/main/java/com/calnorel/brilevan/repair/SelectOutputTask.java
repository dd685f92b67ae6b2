package com.calnorel.brilevan.repair;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import unnamed.MediaSource;
import unnamed.OutputDirChecker;

/**
 * Picks where the repaired video is written: beside the input, else in the app's movies folder,
 * in the first that is writable and has room for the aligned input size.
 */
public class SelectOutputTask extends AsyncTask<Void, Void, File> {
    private final MediaSource input;
    private final Context context;
    private final RepairController listener;
    private OutputDirChecker checker;
    private long spaceAvailable;

    public SelectOutputTask(MediaSource input, Context context, RepairController listener) {
        this.input = input;
        this.context = context;
        this.listener = listener;
    }

    /** The size rounded up to whole 4 KiB blocks. */
    public static long alignedSize(long size) {
        return (size + 4095) / 4096 * 4096;
    }

    @Override
    protected File doInBackground(Void... voids) {
        checker = new OutputDirChecker(input, context);
        String name = input.getName().replaceFirst("\\.[^.]*$", "") + "_fixed.mp4";
        File inputDir = input.getFile() == null ? null : input.getFile().getParentFile();
        // The input's own volume is where an in-place repair would need its space.
        spaceAvailable = inputDir == null ? 0 : inputDir.getUsableSpace();
        for (File dir : new File[] {inputDir, context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}) {
            if (checker.hasEnoughSpace(dir, alignedSize(input.getSize()), name)) {
                return new File(dir, name);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(File outputFile) {
        listener.onOutputSelected(this, outputFile, checker.notWritable, outputFile != null, spaceAvailable);
    }
}

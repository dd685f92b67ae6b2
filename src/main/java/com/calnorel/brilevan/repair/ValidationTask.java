package com.calnorel.brilevan.repair;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.mp4.repair.SampleTrack;
import com.mp4.repair.core.SampleValidator;
import unnamed.AppLog;
import unnamed.IoUtils;
import unnamed.MediaSource;
import unnamed.SampleTable;

import java.io.RandomAccessFile;

/**
 * Task that:
 * <ol>
 * <li>Validates whether samples table of the video track is correct.</li>
 * <li>Reports success or failure to the {@link RepairController}.</li>
 * </ol>
 * It uses a {@link com.mp4.repair.core.SampleValidator} to check the samples.
 */
public class ValidationTask extends AsyncTask<Void, Void, Boolean> {
	private final MediaSource video;
	private final RepairController listener;
	/**
	 * Written on the background thread in doInBackground and read in reportResult on the main
	 * thread; stays null when validation finishes within the limit.
	 */
	private volatile String error;

	public ValidationTask(MediaSource video, RepairController listener) {
		this.video = video;
		this.listener = listener;
	}

	/**
	 * Reports result/error to the controller.
	 *
	 * @param valid whether samples table is correct
	 */
	protected void reportResult(Boolean valid) {
		listener.onSamplesValidated(this, valid, error);
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		RandomAccessFile raf = null;
		try {
			AppLog.log(1, "Validating samples of: " + video);
			long startTime = SystemClock.uptimeMillis();
			raf = new RandomAccessFile(video.getPath(), "r");
			SampleValidator validator = new SampleValidator(raf, new SampleTrack(new SampleTable(video.getTrack(), true)));
			// time limit of 120 s; a run that took at least that long is reported as a timeout
			boolean valid = validator.validate(120L);
			long elapsed = SystemClock.uptimeMillis() - startTime;
			AppLog.log(1, "Video " + (valid ? "VALID" : "INVALID") + " processed in " + elapsed + "ms");
			// 120000 ms matches the 120 s limit passed above; the validity result is still
			// returned alongside the timeout error.
			if (elapsed >= 120000L) {
				error = "timeout";
			}
			return valid;
		} catch (Exception e) {
			// After cancellation the exception is expected, so it is logged without setting error.
			if (!isCancelled()) {
				AppLog.logError(4, "Error validating video: " + video, e);
				error = e.getClass().getName();
			} else {
				AppLog.logError(3, "Cancelled and interrupted by exception", e);
			}
			// Any exception reports the samples as valid, with error holding the exception class
			// name.
			return true;
		} finally {
			IoUtils.closeQuietly(raf);
		}
	}

	@Override
	protected void onPostExecute(Boolean valid) {
		reportResult(valid);
	}

}

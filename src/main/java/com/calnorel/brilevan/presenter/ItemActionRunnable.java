/*
 * Runnable that, when run, passes its stored video to the presenter's videoListener through
 * onVideoChanged; both fields are set once in the constructor.
 */
package com.calnorel.brilevan.presenter;

import com.calnorel.brilevan.model.Video;

class ItemActionRunnable implements Runnable {
    final Presenter presenter;
    final Video item;

    ItemActionRunnable(Presenter presenter, Video item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        presenter.videoListener.onVideoChanged(item);
    }
}

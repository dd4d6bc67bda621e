/*
 * Ends the account screen's load-more state after a one-second pause off the main thread.
 */
package cn.garvoza.app.main;

import android.os.AsyncTask;

class AccountLoadingTask extends AsyncTask<Void, Void, Void> {
    final FragmentAccount fragment;

    AccountLoadingTask(FragmentAccount f) {
        this.fragment = f;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread after the sleep; refreshLayout is not null-checked here, unlike
        // in AccountFragmentHandler.
        this.fragment.refreshLayout.endLoadingMore();
    }
}

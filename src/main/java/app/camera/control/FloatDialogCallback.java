/*
 * Ignores the incoming code and shows a confirm dialog whose message is formatted with the stored
 * amount. The answer goes to a RetryCallback of kind 2 with the same owner and index, which posts
 * a camera action on -1 and otherwise advances to the next index.
 */
package app.camera.control;

public final class FloatDialogCallback implements ResultCallback {

    public final DownloadSizeListener owner;
    public final float amount;
    public final int index;
    public FloatDialogCallback(DownloadSizeListener owner, float amount, int index) {
        this.owner = owner;
        this.amount = amount;
        this.index = index;
    }

    @Override
    public final void onResult(int code) {
        DownloadSizeListener owner = this.owner;
        AppState.showConfirmDialog(AppState.appContext.getString(2131821204), AppState.appContext.getString(2131820976, Float.valueOf((float)this.amount)), AppState.appContext.getString(2131821056), AppState.appContext.getString(2131820895), new RetryCallback(owner, this.index, 2));
    }
}

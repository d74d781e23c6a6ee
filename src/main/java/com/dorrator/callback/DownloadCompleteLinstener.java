/*
 * Callback signalled when a download finishes, passing its integer download ID.
 */
package com.dorrator.callback;

public interface DownloadCompleteLinstener {

        void onDownloadComplate(int downloadId);

}

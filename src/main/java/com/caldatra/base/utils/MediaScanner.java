/*
 * Scans one file over an asynchronous connection: scanFile stores the path and type and connects,
 * onMediaScannerConnected starts the scan with them, and onScanCompleted disconnects.
 */
package com.caldatra.base.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/** Registers one file with the media store, disconnecting when the scan is done. */
public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private String path;
    private String mimeType;

    public MediaScanner(Context context) {
        connection = new MediaScannerConnection(context, this);
    }

    /**
     * The fields must be set before connect, since the connected callback reads them; a second
     * call before completion overwrites them.
     */
    public void scanFile(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}

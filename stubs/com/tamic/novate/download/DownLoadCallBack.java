package com.tamic.novate.download;

/**
 * Stand-in for Novate's com.tamic.novate.download.DownLoadCallBack (not served by any registry): the
 * result of a download, on the main thread: onSucess (sic) with the URL, the folder and file name
 * of the saved file and the number of bytes read, or onError.
 */
public abstract class DownLoadCallBack {
    public abstract void onError(com.tamic.novate.Throwable e);

    public abstract void onSucess(String url, String path, String fileName, long readBytes);
}

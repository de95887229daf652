// Stand-in for the outside download manager: it logs each request it gets.
package com.sanqi.android.download;

import android.content.Context;
import android.util.Log;

public class DownLoadManager {
    private static final DownLoadManager instance = new DownLoadManager();

    public static DownLoadManager getInstance() {
        return instance;
    }

    public void download(Context context, int id, String name, String version, String extra) {
        Log.i("DownLoadManager", "download " + context + " " + id + " " + name + " " + version + " " + extra);
    }
}

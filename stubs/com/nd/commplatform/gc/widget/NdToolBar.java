// Stand-in for the SDK's floating toolbar: it logs each call.
package com.nd.commplatform.gc.widget;

import android.content.Context;
import android.util.Log;

public class NdToolBar {
    public static NdToolBar create(Context context, int place) {
        Log.i("NdToolBar", "create " + context + " " + place);
        return new NdToolBar();
    }

    public void show() {
        Log.i("NdToolBar", "show");
    }

    public void recycle() {
        Log.i("NdToolBar", "recycle");
    }
}

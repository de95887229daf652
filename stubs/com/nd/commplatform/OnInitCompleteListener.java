// Stand-in for the SDK's init listener.
package com.nd.commplatform;

import android.util.Log;

public abstract class OnInitCompleteListener {
    protected abstract void onComplete(int ndFlag);

    public void destroy() {
        Log.i("OnInitCompleteListener", "destroy");
    }
}

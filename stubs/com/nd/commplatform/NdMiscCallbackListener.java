// Stand-in for the SDK's sign-in and background listeners.
package com.nd.commplatform;

public interface NdMiscCallbackListener {
    interface OnLoginProcessListener {
        void finishLoginProcess(int code);
    }

    interface OnPlatformBackground {
        void onPlatformBackground();
    }
}

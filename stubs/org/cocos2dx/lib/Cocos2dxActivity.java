// Stand-in for the Cocos2d-x engine's activity: a plain view where the GL view would be, and
// one engine thread that runs the Runnables handed to runOnGLThread in order.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Cocos2dxActivity", "onCreate " + savedInstanceState);
        View glView = new View(this);
        glView.setBackgroundColor(Color.DKGRAY);
        setContentView(glView);
    }

    /**
     * Uses one static executor; real Cocos2d-x queues each task on its GL surface view.
     */
    public void runOnGLThread(Runnable runnable) {
        Log.i("Cocos2dxActivity", "runOnGLThread " + runnable);
        glThread.execute(runnable);
    }
}

/*
 * Stand-in for the cocos2d-x game engine's activity, which is not part of this build. It holds
 * only what AppActivity calls; the lifecycle methods pass through to Activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up no GL view or native libraries, unlike the engine's onCreate.
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /**
     * There is no GL thread without the engine, so the runnable runs on the UI thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}

/*
 * Fails only if AppActivity's startup throws, since nothing is asserted after the launch.
 */
package com.jalrerex.sumisumi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the host's part only. Robolectric launches AppActivity as Android would, and
 * the log goes to stdout. Run with: mvn -B test -Dtest=StartAppActivity
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivity {

    @Test
    public void start() {
        // Set before the launch so that log lines written during onCreate reach stdout too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
    }
}

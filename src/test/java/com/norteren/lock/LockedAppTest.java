/*
 * Checks that an expired build shows an "App has expired" toast and kills the process one second
 * after start, and again one second after LockedApp.inform is called.
 */
package com.norteren.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockedAppTest {

    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void expiredBuildEndsASecondAfterStartAndAfterInform() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LockedApp);
        expiresInASecond();

        // Clears the kill mark left by the first round, so the second check starts fresh.
        ShadowProcess.clearKilledProcesses();
        LockedApp.inform(RuntimeEnvironment.getApplication());
        expiresInASecond();
    }

    private void expiresInASecond() {
        int toasts = ShadowToast.shownToastCount();
        // Nothing has happened at 999 ms, and both the toast and the kill have at 1000 ms, which
        // pins the delay to exactly one second.
        looper.idleFor(Duration.ofMillis(999));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("App has expired", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

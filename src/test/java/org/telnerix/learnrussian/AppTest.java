/*
 * Checks the app's first two steps: the splash, left to its own timer, starts mainScreen and
 * finishes, and each menu button starts its activity. The static wait helper is shared with the
 * AppStart runner.
 */
package org.telnerix.learnrussian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.garrorex.learnrussianalphabet.test;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Waits for the splash's own timer thread, which opens mainScreen and then finishes. */
    static Intent passSplash(Activity splash) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, stopping early once the splash is
        // finishing; if it never finishes, the next intent may be null.
        for (int wait = 0; wait < 100 && !splash.isFinishing(); wait++) {
            Thread.sleep(100);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensMainScreenAndFinishes() throws Exception {
        Activity splash = Robolectric.setupActivity(FullscreenActivity.class);
        // Checked before waiting, so the splash must not finish during setup, only from its timer.
        assertFalse(splash.isFinishing());
        Intent next = passSplash(splash);
        assertTrue(splash.isFinishing());
        assertEquals(mainScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenOpensAlphabetAndQuiz() {
        Activity main = Robolectric.setupActivity(mainScreen.class);
        main.findViewById(R.id.alphabet).performClick();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // quiz intent.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.quiz).performClick();
        assertEquals(test.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the quiz activity under Robolectric after reaching it through the menu's button, and
 * keeps its three answer buttons as fields for both tests. The first test plays the page clip,
 * marks a right and a wrong answer, moves between pages and quits. The second walks ten pages and
 * checks that the button matching that page's entry in mCorrectAnswers is marked right.
 */
package org.garrorex.learnrussianalphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.telnerix.learnrussian.Clips;
import org.telnerix.learnrussian.mainScreen;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    test quiz;
    Button one, two, three;

    /** Opens the quiz the way the app does: from mainScreen's button. */
    @Before
    public void setUp() throws Exception {
        // Registering the clips first gives the shadow player a known length for every raw source
        // the quiz may load.
        Clips.register();
        Activity menu = Robolectric.setupActivity(mainScreen.class);
        menu.findViewById(R.id.quiz).performClick();
        // The quiz is built from the very intent the menu started, so it sees the same extras it
        // would get in the app.
        quiz = Robolectric.buildActivity(test.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        one = (Button) quiz.findViewById(R.id.t1);
        two = (Button) quiz.findViewById(R.id.t2);
        three = (Button) quiz.findViewById(R.id.t3);
    }

    private static int createdFrom(Button button) {
        // The shadow reports the drawable resource the background was loaded from, which is how a
        // right, wrong or plain button is told apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private String choices() {
        // The leading empty string makes this string concatenation of the three CharSequences, so
        // buttons reading Б, А and Д give "БАД".
        return "" + one.getText() + two.getText() + three.getText();
    }

    @Test
    public void answersAreMarkedAndPagesMoveWithinTheQuiz() {
        quiz.findViewById(R.id.spklayout).performClick();
        assertEquals(R.raw.e1, shadowOf(quiz.russianword).getSourceResId());
        // Advancing the clock by the registered clip length lets playback complete; END is the
        // state after release, so the quiz releases its player once the clip ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Clips.DURATION));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(quiz.russianword).getState());
        assertEquals("БАД", choices());
        one.performClick();
        assertEquals(R.drawable.shape2, createdFrom(one));
        assertFalse(one.isEnabled());
        assertEquals("\nYour answer is right.\n", ShadowToast.getTextOfLatestToast());
        // A second answer on the same page is still accepted, and each button is disabled on its
        // own.
        two.performClick();
        assertEquals(R.drawable.shape3, createdFrom(two));
        assertFalse(two.isEnabled());
        assertEquals("\nYour answer is wrong.\n", ShadowToast.getTextOfLatestToast());

        // Moving to another page re-enables every button and restores its plain card background.
        quiz.findViewById(R.id.next).performClick();
        assertEquals("ДЖА", choices());
        assertTrue(one.isEnabled() && two.isEnabled());
        assertEquals(R.drawable.shapecard, createdFrom(one));
        assertEquals(R.drawable.shapecard, createdFrom(two));
        quiz.findViewById(R.id.spklayout).performClick();
        assertEquals(R.raw.e2, shadowOf(quiz.russianword).getSourceResId());

        // From the second page, ten next presses and then ten previous presses land back on the
        // first page's choices, which holds only if next stops at the last page.
        for (int i = 0; i < 10; i++) {
            quiz.findViewById(R.id.next).performClick();
        }
        assertEquals("ПБН", choices());
        three.performClick();
        assertEquals(R.drawable.shape3, createdFrom(three));
        // Marks are not kept per page: after coming back, the third button is enabled and plain
        // again.
        for (int i = 0; i < 10; i++) {
            quiz.findViewById(R.id.privious).performClick();
        }
        assertEquals("БАД", choices());
        assertTrue(three.isEnabled());
        assertEquals(R.drawable.shapecard, createdFrom(three));

        quiz.findViewById(R.id.quit2).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void everyPageHasItsRightAnswerAmongTheChoices() {
        for (int page = 0; page < 10; page++) {
            // Picks the button whose text equals this page's answer, falling back to three without
            // checking it; if three is also wrong, the shape2 assertion fails.
            Button right = one.getText().toString().equals(quiz.mCorrectAnswers[page]) ? one
                    : two.getText().toString().equals(quiz.mCorrectAnswers[page]) ? two : three;
            right.performClick();
            assertEquals(R.drawable.shape2, createdFrom(right));
            quiz.findViewById(R.id.next).performClick();
        }
    }
}

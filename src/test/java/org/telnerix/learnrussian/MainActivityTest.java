/*
 * Tests the alphabet activity opened from the menu: a tapped letter's dialog, its speakers and
 * navigation, the close counter kept in the "ads" preferences, background music with mute, exit
 * and back, the drawer's intents, the floating button's snackbar, and pause and resume. Helpers
 * tap a letter by its id name, run the main looper for a given time, and read dialog text, a
 * player's source or a view's background resource.
 */
package org.telnerix.learnrussian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is kept so tests can drive pause and resume on the same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    /** Opens the alphabet the way the app does: from mainScreen's button. */
    @Before
    public void setUp() throws Exception {
        Clips.register();
        Activity menu = Robolectric.setupActivity(mainScreen.class);
        menu.findViewById(R.id.alphabet).performClick();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        main = controller.get();
    }

    private static void idle(long millis) {
        // Robolectric's main looper is paused; advancing it by the given time runs posted and
        // delayed tasks due by then, and zero runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Dialog tap(int letter) {
        // Letter ids are found by name, so letter 3 is "a3"; an unknown name yields id 0, a null
        // view and a NullPointerException.
        main.findViewById(main.getResources().getIdentifier("a" + letter, "id", main.getPackageName())).performClick();
        idle(0);
        // If the tap opens no dialog, this returns the previous dialog, which the ignored tap test
        // relies on.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    private static int sourceOf(android.media.MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    private static int createdFrom(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void letterOpensItsDialogAndStaysDisabled() {
        Dialog dialog = tap(3);
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled by back or an outside touch; only its close button ends
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("В", text(dialog, R.id.russianaplpha));
        Spanned letter = (Spanned) ((TextView) dialog.findViewById(R.id.russianaplpha)).getText();
        // Only the first character carries the spans: red, at twice the size.
        assertEquals(Color.RED, letter.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(2f, letter.getSpans(0, 1, RelativeSizeSpan.class)[0].getSizeChange(), 0f);
        assertEquals("Вертолёт", text(dialog, R.id.russianword));
        assertEquals("Vertolot", text(dialog, R.id.pron));
        assertEquals("Helicopter", text(dialog, R.id.word));
        assertNotNull(((BitmapDrawable) ((android.widget.ImageView) dialog.findViewById(R.id.im)).getDrawable()).getBitmap());
        assertFalse(main.findViewById(R.id.a3).isEnabled());
        // Background music stops while a letter dialog is open.
        assertFalse(main.background.isPlaying());

        // Other letters are ignored while the dialog shows.
        main.findViewById(R.id.a5).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The second tap leaves no trace: no new dialog, its letter stays enabled and the shown
        // letter is unchanged.
        assertTrue(main.findViewById(R.id.a5).isEnabled());
        assertEquals("В", text(dialog, R.id.russianaplpha));
    }

    @Test
    public void speakersPlayTheirClipAndLockTheDialogUntilDone() {
        Dialog dialog = tap(3);
        click(dialog, R.id.spk);
        // spk plays the b-series clip of the shown letter on russianword2 and spk2 the a-series
        // clip on russianword; for letter 3 that is b3 and a3.
        assertEquals(R.raw.b3, sourceOf(main.russianword2));
        assertTrue(main.russianword2.isPlaying());
        for (int id : new int[]{R.id.spk, R.id.spk2, R.id.cls}) {
            assertFalse(dialog.findViewById(id).isEnabled());
        }
        // After the registered clip length playback completes and all three buttons unlock.
        idle(Clips.DURATION);
        for (int id : new int[]{R.id.spk, R.id.spk2, R.id.cls}) {
            assertTrue(dialog.findViewById(id).isEnabled());
        }
        click(dialog, R.id.spk2);
        assertEquals(R.raw.a3, sourceOf(main.russianword));
        // spk2 locks close as well while its clip plays.
        assertFalse(dialog.findViewById(R.id.cls).isEnabled());
        idle(Clips.DURATION);
        assertTrue(dialog.findViewById(R.id.cls).isEnabled());
    }

    @Test
    public void nextAndPreviousMoveOneLetterAndStopAtTheEnds() {
        // Tapping letter 32 and pressing next twice stays on Я, so the dialog holds 33 letters;
        // spk then plays b33, and two previous presses give letter 31, Э, whose spk2 clip is a31.
        Dialog dialog = tap(32);
        click(dialog, R.id.nxt);
        assertEquals("Я", text(dialog, R.id.russianaplpha));
        assertEquals("Yabloko", text(dialog, R.id.pron));
        click(dialog, R.id.nxt);
        assertEquals("Я", text(dialog, R.id.russianaplpha));
        // The speakers follow the letter shown.
        click(dialog, R.id.spk);
        assertEquals(R.raw.b33, sourceOf(main.russianword2));
        // Waiting out each clip releases the lock on close before the test moves on.
        idle(Clips.DURATION);
        click(dialog, R.id.priv);
        click(dialog, R.id.priv);
        assertEquals("Э", text(dialog, R.id.russianaplpha));
        assertEquals("Energy", text(dialog, R.id.word));
        click(dialog, R.id.spk2);
        assertEquals(R.raw.a31, sourceOf(main.russianword));
        idle(Clips.DURATION);
        // The dialog is closed first because taps on letters are ignored while one shows.
        click(dialog, R.id.cls);

        dialog = tap(1);
        // Previous on the first letter leaves А in place.
        click(dialog, R.id.priv);
        assertEquals("А", text(dialog, R.id.russianaplpha));
    }

    @Test
    public void closeCountsReenablesTheLetterAndRestartsMusic() {
        android.content.SharedPreferences ads = main.getSharedPreferences("ads", 0);
        // Each close adds one to the stored count, which starts at 0 when absent and goes 1, 2,
        // then back to 1.
        int[] expected = {1, 2, 1};
        for (int count : expected) {
            click(tap(4), R.id.cls);
            assertEquals(count, ads.getInt("ad", 0));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(main.findViewById(R.id.a4).isEnabled());
        assertTrue(main.background.isPlaying());
    }

    @Test
    public void closeAfterMovingStillFreesTheTappedLetterAndCounts() {
        Dialog dialog = tap(4);
        click(dialog, R.id.nxt);
        click(dialog, R.id.cls);
        assertTrue(main.findViewById(R.id.a4).isEnabled());
        assertEquals(1, main.getSharedPreferences("ads", 0).getInt("ad", 0));
        dialog = tap(4);
        click(dialog, R.id.priv);
        click(dialog, R.id.cls);
        assertTrue(main.findViewById(R.id.a4).isEnabled());
        assertEquals(2, main.getSharedPreferences("ads", 0).getInt("ad", 0));
    }

    @Test
    public void closeKeepsMusicOffWhenMuted() {
        // Muting before the dialog keeps close from restarting the music.
        main.findViewById(R.id.mute).performClick();
        click(tap(1), R.id.cls);
        assertFalse(main.background.isPlaying());
    }

    @Test
    public void musicLoopsAndMuteTogglesIt() {
        assertEquals(R.raw.baby, sourceOf(main.background));
        assertTrue(main.background.isPlaying());
        assertTrue(main.background.isLooping());
        View mute = main.findViewById(R.id.mute);
        mute.performClick();
        assertFalse(main.background.isPlaying());
        // While muted the button shows speakern; playing again restores muten.
        assertEquals(R.drawable.speakern, createdFrom(mute));
        mute.performClick();
        assertTrue(main.background.isPlaying());
        assertEquals(R.drawable.muten, createdFrom(mute));
    }

    @Test
    public void exitAndBackStopMusicAndFinish() {
        // The player is captured first so the assertion checks the instance that was playing when
        // exit was pressed.
        android.media.MediaPlayer music = main.background;
        main.findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
        assertFalse(music.isPlaying());

        // Built directly rather than through the menu; the back press alone must stop its music
        // and finish.
        MainActivity other = Robolectric.setupActivity(MainActivity.class);
        music = other.background;
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertFalse(music.isPlaying());
    }

    @Test
    public void drawerItemsSendTheirIntentsAndCloseTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        android.view.Menu menu = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The first three items open views of these prefixes; the fourth, share, falls through to
        // the chooser branch.
        String[] expected = {"market://details?id=", "market://search?q=pub:", "http://publisher.example/privacy-policy.php"};
        int[] items = {R.id.nav_camera, R.id.nav_gallery, R.id.privacy, R.id.nav_share};
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START);
            // Idling a second lets the drawer's open and close animations settle before checking
            // its state.
            idle(1000);
            menu.performIdentifierAction(items[i], 0);
            idle(1000);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent sent = shadowOf(main).getNextStartedActivity();
            if (i < expected.length) {
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                assertTrue(sent.getDataString().startsWith(expected[i]));
            } else {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                assertEquals("choose one", sent.getStringExtra(Intent.EXTRA_TITLE));
                Intent share = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertEquals("text/plain", share.getType());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
            }
        }
    }

    @Test
    public void fabShowsItsSnackbar() {
        main.findViewById(R.id.fab).performClick();
        idle(0);
        // The snackbar adds its own view to the window, so the decor tree is searched for its
        // text.
        assertTrue(contains(main.getWindow().getDecorView(), "Replace with your own action"));
    }

    private static boolean contains(View view, String text) {
        // Depth-first search; contentEquals compares the text whatever CharSequence type the view
        // holds, spanned or plain.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pauseDismissesTheDialogAndStopsMusicResumeRestartsIt() {
        Dialog dialog = tap(2);
        // Pausing dismisses the open dialog, frees its letter and stops the music; resuming
        // restarts looping playback.
        controller.pause();
        assertFalse(dialog.isShowing());
        assertTrue(main.findViewById(R.id.a2).isEnabled());
        assertFalse(main.background.isPlaying());
        controller.resume();
        assertTrue(main.background.isPlaying());
        assertTrue(main.background.isLooping());

        main.findViewById(R.id.mute).performClick();
        // Mute survives a pause and resume: the music stays off.
        controller.pause().resume();
        assertFalse(main.background.isPlaying());
    }
}

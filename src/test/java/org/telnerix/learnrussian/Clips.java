package org.telnerix.learnrussian;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Robolectric plays no sound: each raw clip is registered as a one-second media source. */
public class Clips {
    public static final int DURATION = 1000;

    public static void register() throws IllegalAccessException {
        for (java.lang.reflect.Field clip : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://org.telnerix.learnrussian/" + clip.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        }
    }
}

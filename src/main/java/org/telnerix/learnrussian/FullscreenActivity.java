/*
 * Shows a splash layout, then a background thread waits two seconds, opens mainScreen unless the
 * activity is already finishing, and finishes the splash so it is not left behind the main screen.
 */
package org.telnerix.learnrussian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FullscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        Thread logoTimer = new Thread(){
            public void run() {
                try {
                    // The wait runs on its own thread so the main thread stays free to draw the
                    // splash layout.
                    sleep(2000);
                    // Back during the delay has already finished the splash; mainScreen then stays shut.
                    if (!isFinishing()) {
                        Intent mainScreenActivity = new Intent(getBaseContext(), mainScreen.class);
                        startActivity(mainScreenActivity);
                    }
                    finish();
                }catch (Exception e ){
                }
            }
        };
        logoTimer.start();

    }
}

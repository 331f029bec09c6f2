/*
 * Inflates the menu layout and gives each of its two buttons a click listener that starts another
 * activity by explicit class; the menu never calls finish, so it stays on the back stack behind
 * whichever screen it opened.
 */
package org.telnerix.learnrussian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.garrorex.learnrussianalphabet.test;

/**
 * Opened by the splash. One button opens the alphabet, the other the quiz.
 */
public class mainScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // attaching a listener throws.
        setContentView(R.layout.activity_main_screen);
        findViewById(R.id.alphabet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mainScreen.this, MainActivity.class));
            }
        });
        findViewById(R.id.quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mainScreen.this, test.class));
            }
        });
    }
}

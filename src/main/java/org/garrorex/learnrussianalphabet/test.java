/*
 * Runs a ten-question listening quiz: tapping the listen area plays the current question's sound,
 * and three buttons show candidate letters for it. All click handlers share the page index, which
 * selects the row in three parallel arrays: mcqs for the sound, mChoices for the button labels and
 * mCorrectAnswers for the expected letter. Next and previous move page within 0 to 9, reset every
 * button's background and enabled state, then reload the labels. A tapped button is checked
 * against the correct letter and marked with shape2 or shape3, then disabled; a right answer also
 * replays the sound.
 */
package org.garrorex.learnrussianalphabet;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

public class test extends AppCompatActivity {

    /**
     * Tapping this layout plays the sound for the current page without answering.
     */
    LinearLayout listenletter;
    Button next,priv,quit;
    Button one,two,three;
    /**
     * Current question index shared by every handler, starting at 0; next and previous keep it
     * between 0 and 9, matching the ten rows of each array.
     */
    int page=0;
    /**
     * Holds only the most recently created player; each tap that plays a sound overwrites it with
     * a new one.
     */
    MediaPlayer russianword;
    // Each player releases itself once its sound has played, so taps don't pile up players.
    final MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    /**
     * Sound for each question, in the same order as the rows of mChoices and mCorrectAnswers, so
     * one index selects all three.
     */
    final int[] mcqs = {R.raw.e1,
    R.raw.e2,
    R.raw.e3,
    R.raw.e4,
    R.raw.e5,
    R.raw.e6,
    R.raw.e7,
    R.raw.e8,
    R.raw.e9,
    R.raw.e10
    };

    /**
     * Three labels per question, in button order one, two, three; one of them must equal the
     * matching entry of mCorrectAnswers or no button can score as right.
     */
    public String[][] mChoices = {
            {"Б", "А", "Д"},
            {"Д", "Ж", "А"},
            {"М", "Ж", "Б"},
            {"А", "Б", "Л"},
            {"М", "Л", "Д"},
            {"Н", "П", "М"},
            {"Ф", "Ж", "Ю"},
            {"Ю", "А", "М"},
            {"А", "Ю", "Н"},
            {"П", "Б", "Н"}
    };

    /**
     * Expected letter per question, compared by content with the tapped button's text.
     */
    public String[] mCorrectAnswers = {
            "Б",
            "Д",
            "Ж",
            "Л",
            "М",
            "Н",
            "Ф",
            "Ю",
            "А",
            "П"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        listenletter = findViewById(R.id.spklayout);
        next = findViewById(R.id.next);
        priv=findViewById(R.id.privious);
        one=findViewById(R.id.t1);
        two=findViewById(R.id.t2);
        three=findViewById(R.id.t3);
        quit =findViewById(R.id.quit2);
        if(page>9){
            finish();
        }
        // Fills the buttons with row 0 before any handler can run.
        one.setText(mChoices[page][0]); two.setText(mChoices[page][1]); three.setText(mChoices[page][2]);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listenletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh player is created for every tap and freed by the release listener once
                // it finishes.
                russianword=MediaPlayer.create(test.this,mcqs[page]);
                russianword.start();
                russianword.setOnCompletionListener(release);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 8 a tap moves to 9, the last row; at 9 the tap is ignored, so page never
                // reaches 10 and indexes past the arrays.
                if(page<=8) {
                    // Answers on the previous page left buttons recoloured and disabled, so all
                    // three are reset before the new labels appear.
                    one.setBackground(getResources().getDrawable(R.drawable.shapecard));
                    two.setBackground(getResources().getDrawable(R.drawable.shapecard));
                    three.setBackground(getResources().getDrawable(R.drawable.shapecard));
                    one.setEnabled(true);
                    two.setEnabled(true);
                    three.setEnabled(true);
                    page = (page + 1);
                    one.setText(mChoices[page][0]);
                    two.setText(mChoices[page][1]);
                    three.setText(mChoices[page][2]);
                }
            }
        });
        priv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the next guard: page 1 steps to 0, and a tap at 0 does nothing.
                if(page>=1){
                    one.setBackground(getResources().getDrawable(R.drawable.shapecard));
                    two.setBackground(getResources().getDrawable(R.drawable.shapecard));
                    three.setBackground(getResources().getDrawable(R.drawable.shapecard));
                    one.setEnabled(true);
                    two.setEnabled(true);
                    three.setEnabled(true);
                    page=(page-1);
                    one.setText(mChoices[page][0]);
                    two.setText(mChoices[page][1]);
                    three.setText(mChoices[page][2]);
                }
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contentEquals compares the button's CharSequence with the String character by
                // character; on page 0 the row is Б, А, Д with answer Б, so only button one
                // matches.
                if(mCorrectAnswers[page].contentEquals(one.getText())){
                    one.setBackground(getResources().getDrawable(R.drawable.shape2));
                    Toast.makeText(getApplicationContext(),"\nYour answer is right.\n",Toast.LENGTH_LONG).show();
                    russianword=MediaPlayer.create(test.this,mcqs[page]);
                    russianword.start();
                    russianword.setOnCompletionListener(release);
                    // Disabling the answered button stops it being scored again, while the other
                    // two stay active for further tries.
                    one.setEnabled(false);
                }else{
                    // Wrong picks get shape3 and are disabled too, so each button can be tried
                    // once per visit to the page.
                    one.setBackground(getResources().getDrawable(R.drawable.shape3));
                    one.setEnabled(false);
                    Toast.makeText(getApplicationContext(),"\nYour answer is wrong.\n",Toast.LENGTH_LONG).show();
                }
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as button one, applied to the middle label of the row.
                if(mCorrectAnswers[page].contentEquals(two.getText())){
                    two.setBackground(getResources().getDrawable(R.drawable.shape2));
                    Toast.makeText(getApplicationContext(),"\nYour answer is right.\n",Toast.LENGTH_LONG).show();
                    russianword=MediaPlayer.create(test.this,mcqs[page]);
                    russianword.start();
                    russianword.setOnCompletionListener(release);
                    two.setEnabled(false);
                }else{
                    two.setBackground(getResources().getDrawable(R.drawable.shape3));
                    two.setEnabled(false);
                    Toast.makeText(getApplicationContext(),"\nYour answer is wrong.\n",Toast.LENGTH_LONG).show();
                }
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check again for the third label; on page 0 that is Д, which does not match
                // Б.
                if(mCorrectAnswers[page].contentEquals(three.getText())){
                    three.setBackground(getResources().getDrawable(R.drawable.shape2));
                    Toast.makeText(getApplicationContext(),"\nYour answer is right.\n",Toast.LENGTH_LONG).show();
                    russianword=MediaPlayer.create(test.this,mcqs[page]);
                    russianword.start();
                    russianword.setOnCompletionListener(release);
                    three.setEnabled(false);
                }else{
                    three.setBackground(getResources().getDrawable(R.drawable.shape3));
                    three.setEnabled(false);
                    Toast.makeText(getApplicationContext(),"\nYour answer is wrong.\n",Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}

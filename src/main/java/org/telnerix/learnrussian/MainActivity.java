/*
 * Runs a Russian alphabet screen with 33 letter tiles, a looping background tune, a mute toggle
 * and a navigation drawer. Tapping a tile builds a dialog that shows the letter, an example word,
 * its transliteration, an English meaning and an asset image, with one button for the letter sound
 * and one for the word sound. The fields `background`, `mute`, `index`, `dialog` and `letter` are
 * shared by all the anonymous listeners and the lifecycle methods. Music stops when a dialog opens
 * and restarts when it closes unless muted, and every close bumps an "ad" counter in preferences.
 * onPause dismisses any open dialog and stops the music, and onResume starts it again.
 */
package org.telnerix.learnrussian;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Registered as the drawer's item listener at the end of onCreate, so onNavigationItemSelected
 * receives the menu taps.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The letter dialog that is open or was last open. A new Dialog replaces it on each tile tap,
     * and onCreate creates one so that onPause can call isShowing before any tile has been tapped.
     */
    Dialog dialog;
    /**
     * The tile that opened the current dialog. onPause re-enables it when it dismisses the dialog
     * itself.
     */
    ImageView letter;
    /**
     * Preference handle and editor for the "ad" counter. The close handlers take a fresh editor
     * each time before writing.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * True after the mute button is pressed. Close handlers and onResume check it before they
     * start the background tune again.
     */
    boolean mute = false;
    /**
     * `background` is the looping tune. Each path that stops it also releases it and replaces it
     * with a prepared but unstarted player, so `isPlaying()` being false means the player is ready
     * to start. `russianword` and `russianword2` hold the current letter-sound and word-sound
     * players.
     */
    MediaPlayer background, russianword, russianword2;
    /**
     * `index` is the position shown in the open dialog, and the next and previous buttons move it.
     * `i` is the tile loop counter.
     */
    int index = 0, i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Opens the "ads" preference file in private mode. It holds only the "ad" counter
        // updated when a dialog closes.
        pref = getApplicationContext().getSharedPreferences("ads", MODE_PRIVATE);
        editor = pref.edit();

        pref.getInt("ad", 0);


        // Starts the tune as soon as the screen is built. onResume then finds it already playing
        // and leaves it alone.
        background = MediaPlayer.create(MainActivity.this, R.raw.baby);
        background.start();
        background.setLooping(true);
        // Gives `dialog` a value so that onPause can call isShowing safely before any tile is
        // tapped.
        dialog = new Dialog(this);

        // The seven arrays below each hold 33 entries and are aligned by position. Tile i shows
        // words[i], pron[i], eng[i] and chars[i] and plays alphabet[i] and pronouncation[i]. Its
        // image is the asset "img/(i+1).jpg". Adding or removing a letter means changing every
        // array and the bounds checks in the next and previous handlers together.
        final String[] words = new String[]{"Автобус","Бабочка","Вертолёт","Гусь","Дельфин","Енот","Ёж","Жираф","Заяц",
                "Индюк","Йена","Клубника","Лев","Машина","Носорог","Облако","Помидор","Рак","Собака","Телефон","Утка",
                "Флаг","Хлеб","Цветок","Часы","Шар","Щетка","Объект","Сыр","Якорь","Энергия","Юбка","Яблоко"};
        final String[] pron = new String[]{"Avtobus","Babochka","Vertolot","Gus'","Del'fin","Enot","Yozh","Zhiraf","Zayats",
                "\u0130ndyuk","I\u0306ena","Klubnika","Lev","Mashina","Nosorog","Oblako","Pomidor","Rak","Sobaka","Telefon","Utka",
                "Flag","Khleb","Tsvetok","Chasy","Shar","Shchetka","Ob'yekt","Syr","Yakor","Energiya","Yubka","Yabloko"};
        final String[] eng = new String[]{"Bus","Butterfly","Helicopter","Goose","Dolphin","Raccoon","Hedgehog","Giraffe","Hare",
                "Turkey cock","Jena (city in Germany)","Strawberry","Lion","Car","Rhinoceros","Cloud","Tomato","Cray fish","Dog",
                "Telephone","Duck","Flag","Bread","Flower","Clock","Ball","Brush","Object","Cheese","Anchor","Energy","Skirt","Apple"};
        // The letter shown large in the dialog. Its first character gets the red, double-size
        // span.
        final String[] chars = new String[]{"А","Б","В","Г","Д","E","Ё","Ж","З","И","Й","К","Л","М","Н","О","П","Р","С","T","У",
                "Ф","Х","Ц","Ч","Ш","Щ","Ъ","Ы","Ь","Э","Ю","Я",
        };
        // View ids of the 33 tiles in alphabet order, so the loop position of a tile is its letter
        // index.
        final int[] buttons = new int[]{R.id.a1,R.id.a2,R.id.a3, R.id.a4, R.id.a5,
                R.id.a6, R.id.a7,  R.id.a8, R.id.a9,R.id.a10,
                R.id.a11, R.id.a12,R.id.a13,R.id.a14,R.id.a15,R.id.a16,R.id.a17,
                R.id.a18,R.id.a19, R.id.a20, R.id.a21,R.id.a22,R.id.a23,R.id.a24,R.id.a25,R.id.a26,
                R.id.a27 ,R.id.a28,R.id.a29, R.id.a30, R.id.a31,R.id.a32,R.id.a33};

        // Letter sounds, played by the spk2 button. The array is not declared final, but it is
        // never reassigned, so the inner listeners can capture it.
        int[] alphabet = new int[]{R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7,
                R.raw.a8, R.raw.a9,R.raw.a10, R.raw.a11,R.raw.a12, R.raw.a13, R.raw.a14, R.raw.a15, R.raw.a16,
                R.raw.a17, R.raw.a18, R.raw.a19, R.raw.a20, R.raw.a21, R.raw.a22, R.raw.a23, R.raw.a24, R.raw.a25,
                R.raw.a26,R.raw.a27, R.raw.a28, R.raw.a29, R.raw.a30, R.raw.a31,R.raw.a32,R.raw.a33
        };
        // Example-word sounds, played by the spk button.
        final int[] pronouncation = new int[]{R.raw.b1, R.raw.b2, R.raw.b3, R.raw.b4, R.raw.b5, R.raw.b6, R.raw.b7,
                R.raw.b8, R.raw.b9,R.raw.b10, R.raw.b11,R.raw.b12, R.raw.b13, R.raw.b14, R.raw.b15, R.raw.b16,
                R.raw.b17, R.raw.b18, R.raw.b19, R.raw.b20, R.raw.b21, R.raw.b22, R.raw.b23, R.raw.b24, R.raw.b25,
                R.raw.b26,R.raw.b27, R.raw.b28, R.raw.b29, R.raw.b30, R.raw.b31,R.raw.b32,R.raw.b33
        };
        for (i = 0; i < buttons.length; i++) {
            final ImageView button = findViewById(buttons[i]);
            // The loop counter i is a field, so it reads 33 once the loop ends. This final local
            // snapshots the current position so each anonymous listener keeps its own letter.
            final int index1 = i;
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Taps are ignored while a dialog is showing, so only one letter dialog is
                    // open at a time.
                    if (!dialog.isShowing()) {
                        // The tapped letter stays disabled until its dialog is closed through
                        // closeBtn or onPause, which re-enable it.
                        button.setEnabled(false);
                        // Records the tile and its position so that onPause and the next and
                        // previous handlers know which letter is open.
                        letter = button;
                        index = index1;
                        // The tune is stopped and swapped for a fresh unstarted player, which the
                        // close handler can later release and restart.
                        if (background.isPlaying()) {
                            background.stop();
                            background.release();
                            background = MediaPlayer.create(MainActivity.this, R.raw.baby);

                        }
                        // Each tap builds a new dialog. The views found below belong to it and are
                        // captured by the listeners that follow.
                        dialog = new Dialog(MainActivity.this);
                        dialog.getWindow();
                        // requestWindowFeature has to be called before setContentView, or Android
                        // throws an exception.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dilog);
                        final ImageView spk = dialog.findViewById(R.id.spk);
                        final ImageView spk2 = dialog.findViewById(R.id.spk2);
                        final ImageView closeBtn= dialog.findViewById(R.id.cls);
                        final TextView word = dialog.findViewById(R.id.word);
                        final TextView russianaplpha = dialog.findViewById(R.id.russianaplpha);
                        final TextView russianwordView = dialog.findViewById(R.id.russianword);
                        TextView pr = dialog.findViewById(R.id.pron);
                        pr.setText(pron[index1]);
                        russianaplpha.setText(chars[index1]);

                        russianwordView.setText(words[index1]);
                        word.setText(eng[index1]);
                        // Copies the letter text into a SpannableString and styles the range 0..1.
                        // For chars[0] = "А", that one letter becomes red and twice the normal
                        // size.
                        Spannable spannable = new SpannableString(russianaplpha.getText());
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 0);
                        spannable.setSpan(new RelativeSizeSpan(2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        russianaplpha.setText(spannable);
                        ImageView img = dialog.findViewById(R.id.im);
                        Bitmap bitmap = null ;


                        try {
                            // The path is built from the one-based position. Tile 0 loads
                            // "img/1.jpg". If the asset fails to open, the error is logged and a
                            // null bitmap is set, which leaves the image view empty.
                            bitmap = getBitmapFromAsset("img/"+(index1+1)+".jpg");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        img.setImageBitmap(bitmap);
                        // Plays the example word. All three dialog buttons are disabled until
                        // playback finishes, so no second player is started over this one and the
                        // dialog stays open while the sound plays.
                        spk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                closeBtn.setEnabled(false);
                                spk.setEnabled(false);
                                spk2.setEnabled(false);
                                 // A new player is created for every press and released in its
                                 // completion callback.
                                 russianword2 = MediaPlayer.create(MainActivity.this, pronouncation[index1]);
                                russianword2.start();
                                russianword2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        spk.setEnabled(true);
                                        spk2.setEnabled(true);
                                        closeBtn.setEnabled(true);
                                        // Once playback ends, the buttons come back and the
                                        // finished player's resources are freed.
                                        russianword2.reset();
                                        russianword2.release();

                                    }
                                });
                            }
                        });

                        // Same pattern as spk, but it plays the letter sound from `alphabet`.
                        spk2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeBtn.setEnabled(false);
                                spk.setEnabled(false);
                                spk2.setEnabled(false);
                                russianword = MediaPlayer.create(MainActivity.this, alphabet[index1]);
                                russianword.start();
                                russianword.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        spk.setEnabled(true);
                                        spk2.setEnabled(true);
                                        closeBtn.setEnabled(true);
                                        russianword.reset();
                                        russianword.release();

                                    }
                                });
                            }
                        });

                        // Closing dismisses the dialog, updates the counter, re-enables the tile
                        // and restarts the tune unless it is muted.
                        closeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();



                                // The "ad" counter cycles after its first write. From 0 it goes to
                                // 1 and then 2. A stored 2 is reset to 1, so 2 then 1 then 2
                                // follows. commit writes it synchronously.
                                editor = pref.edit();
                                pref.getInt("ad", 0);
                                if (pref.getInt("ad", 0) == 2) {
                                    editor.putInt("ad", 1);
                                    editor.commit();
                                } else {
                                    editor.putInt("ad", pref.getInt("ad", 0) + 1);
                                    editor.commit();
                                }

                                // Undoes the setEnabled(false) from the tile tap, so the letter
                                // can be opened again.
                                button.setEnabled(true);
                                // `background` is a prepared but unstarted player at this point,
                                // so it is released and a new one is created and started in a
                                // loop.
                                if (!mute) {
                                    background.release();
                                    background = MediaPlayer.create(MainActivity.this, R.raw.baby);
                                    background.start();
                                    background.setLooping(true);
                                }


                            }
                        });
                        // Shows the following letter in the same dialog. It rewrites the texts and
                        // image and replaces the spk, spk2 and close listeners so that they use
                        // the new position.
                        dialog.findViewById(R.id.nxt).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Allows index up to 31, so index1 reaches at most 32, the last
                                // entry. On the last letter the button does nothing.
                                if (index <= 31) {
                                    if (index < 32) {
                                        if (background.isPlaying()) {
                                            background.stop();
                                            background.release();
                                            background = MediaPlayer.create(MainActivity.this, R.raw.baby);

                                        }
                                        // A fresh final copy of the new position for the
                                        // replacement listeners. It shadows the tile's own index1.
                                        final int index1 = index + 1;
                                        // These lookups return the same views as the tile handler
                                        // found, because the dialog is the same one.
                                        final TextView word = dialog.findViewById(R.id.word);
                                        final TextView russianaplpha = dialog.findViewById(R.id.russianaplpha);
                                        final TextView russianwordView = dialog.findViewById(R.id.russianword);
                                        TextView pr = dialog.findViewById(R.id.pron);
                                        pr.setText(pron[index1]);
                                        russianaplpha.setText(chars[index1]);

                                        russianwordView.setText(words[index1]);
                                        word.setText(eng[index1]);
                                        Spannable spannable = new SpannableString(russianaplpha.getText());
                                        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 0);
                                        spannable.setSpan(new RelativeSizeSpan(2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        russianaplpha.setText(spannable);
                                        ImageView img = dialog.findViewById(R.id.im);
                                        Bitmap bitmap1 = null ;


                                        try {
                                            // For index 4 the next position is 5 and the image
                                            // loaded is "img/6.jpg".
                                            bitmap1 = getBitmapFromAsset("img/"+(index1+1)+".jpg");
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        img.setImageBitmap(bitmap1);
                                        spk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                closeBtn.setEnabled(false);
                                                spk.setEnabled(false);
                                                spk2.setEnabled(false);
                                                russianword2 = MediaPlayer.create(MainActivity.this, pronouncation[index1]);
                                                russianword2.start();
                                                russianword2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        spk.setEnabled(true);
                                                        spk2.setEnabled(true);
                                                        closeBtn.setEnabled(true);
                                                        russianword2.reset();
                                                        russianword2.release();

                                                    }
                                                });
                                            }
                                        });

                                        spk2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                closeBtn.setEnabled(false);
                                                spk.setEnabled(false);
                                                spk2.setEnabled(false);
                                                russianword = MediaPlayer.create(MainActivity.this, alphabet[index1]);
                                                russianword.start();
                                                russianword.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                    @Override
                                                    public void onCompletion(MediaPlayer mp) {
                                                        spk.setEnabled(true);
                                                        spk2.setEnabled(true);
                                                        closeBtn.setEnabled(true);
                                                        russianword.reset();
                                                        russianword.release();

                                                    }
                                                });
                                            }
                                        });

                                        // The replacement close listener still re-enables
                                        // `button`, the tile that opened this dialog, not the
                                        // letter now shown.
                                        closeBtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                button.setEnabled(true);

                                                // Same "ad" cycle as the first close listener.
                                                editor = pref.edit();
                                                pref.getInt("ad", 0);
                                                if (pref.getInt("ad", 0) == 2) {
                                                    editor.putInt("ad", 1);
                                                    editor.commit();
                                                } else {
                                                    editor.putInt("ad", pref.getInt("ad", 0) + 1);
                                                    editor.commit();
                                                }
                                                dialog.dismiss();
                                                if (!mute) {
                                                    background.release();
                                                    background = MediaPlayer.create(MainActivity.this, R.raw.baby);
                                                    background.start();
                                                    background.setLooping(true);
                                                }


                                            }
                                        });

                                        // Moves the shared position only after rebinding, because
                                        // index1 above was computed from the old value.
                                        index = index + 1;

                                    }
                                }
                            }
                        });
                        // Mirror of the next button, stepping back one letter. The `index != 0`
                        // check stops it at the first letter.
                        dialog.findViewById(R.id.priv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (index != 0) {
                                    if (background.isPlaying()) {
                                        background.stop();
                                        background.release();
                                        background = MediaPlayer.create(MainActivity.this, R.raw.baby);

                                    }
                                    // For index 3 this gives 2, and the image loaded is
                                    // "img/3.jpg".
                                    final int index1 = index - 1;
                                    final TextView word = dialog.findViewById(R.id.word);
                                    final TextView russianaplpha = dialog.findViewById(R.id.russianaplpha);
                                    final TextView russianwordView = dialog.findViewById(R.id.russianword);
                                    TextView pr = dialog.findViewById(R.id.pron);
                                    pr.setText(pron[index1]);
                                    russianaplpha.setText(chars[index1]);

                                    russianwordView.setText(words[index1]);
                                    word.setText(eng[index1]);
                                    Spannable spannable = new SpannableString(russianaplpha.getText());
                                    spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, 0);
                                    spannable.setSpan(new RelativeSizeSpan(2), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    russianaplpha.setText(spannable);
                                    ImageView img = dialog.findViewById(R.id.im);
                                    Bitmap bitmap1 = null ;


                                    try {
                                        bitmap1 = getBitmapFromAsset("img/"+(index1+1)+".jpg");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    img.setImageBitmap(bitmap1);
                                    spk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            closeBtn.setEnabled(false);
                                            spk.setEnabled(false);
                                            spk2.setEnabled(false);
                                            russianword2 = MediaPlayer.create(MainActivity.this, pronouncation[index1]);
                                            russianword2.start();
                                            russianword2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    spk.setEnabled(true);
                                                    spk2.setEnabled(true);
                                                    closeBtn.setEnabled(true);
                                                    russianword2.reset();
                                                    russianword2.release();

                                                }
                                            });
                                        }
                                    });

                                    spk2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            closeBtn.setEnabled(false);
                                            spk.setEnabled(false);
                                            spk2.setEnabled(false);
                                            russianword = MediaPlayer.create(MainActivity.this, alphabet[index1]);
                                            russianword.start();
                                            russianword.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    spk.setEnabled(true);
                                                    spk2.setEnabled(true);
                                                    closeBtn.setEnabled(true);
                                                    russianword.reset();
                                                    russianword.release();

                                                }
                                            });
                                        }
                                    });

                                    // Same close behaviour as in the next handler, rebound for the
                                    // earlier letter.
                                    closeBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            button.setEnabled(true);

                                            // Same "ad" cycle as the other close listeners.
                                            editor = pref.edit();
                                            pref.getInt("ad", 0);
                                            if (pref.getInt("ad", 0) == 2) {
                                                editor.putInt("ad", 1);
                                                editor.commit();
                                            } else {
                                                editor.putInt("ad", pref.getInt("ad", 0) + 1);
                                                editor.commit();
                                            }

                                            dialog.dismiss();
                                            if (!mute) {
                                                background.release();
                                                background = MediaPlayer.create(MainActivity.this, R.raw.baby);
                                                background.start();
                                                background.setLooping(true);

                                            }


                                        }
                                    });

                                    // Keeps `index` equal to the letter now shown, so a later next
                                    // or previous step starts from here.
                                    index = index - 1;
                                }
                            }
                        });

                        // With setCancelable(false), Back and outside taps do not dismiss the
                        // dialog. Closing goes through closeBtn or onPause, and both re-enable the
                        // tile.
                        dialog.show();
                        dialog.setCancelable(false);
                    }
                }

            });
        }

        // The exit button stops and releases the tune when it is playing and then finishes the
        // activity. onDestroy releases the replacement player.
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (background.isPlaying()) {
                    background.stop();
                    background.release();
                    background = MediaPlayer.create(MainActivity.this, R.raw.baby);

                    finish();
                } else {
                    finish();
                }

            }
        });
        // Toggles `mute` and swaps the button icon. Muting stops the tune, and unmuting starts a
        // fresh player.
        findViewById(R.id.mute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mute) {
                    mute = true;
                    // Context.getDrawable(int) exists from API 21 (Lollipop). Older devices use
                    // Resources.getDrawable instead.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){ findViewById(R.id.mute).setBackground(getDrawable(R.drawable.speakern));}
                    else{ findViewById(R.id.mute).setBackground(getResources().getDrawable(R.drawable.speakern));}

                    // Stopping goes through the usual stop, release and recreate sequence, so the
                    // unmute branch can release and replace the player again.
                    if (background.isPlaying()) {
                        background.stop();
                        background.release();
                        background = MediaPlayer.create(MainActivity.this, R.raw.baby);

                    } else {
                        mute = true;
                    }
                } else if (mute) {
                    mute = false;

                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){ findViewById(R.id.mute).setBackground(getDrawable(R.drawable.muten));
                    }else{ findViewById(R.id.mute).setBackground(getResources().getDrawable(R.drawable.muten));}
                    // When the tune is not playing, the idle player is released and a new looping
                    // one is started. If it is already playing, only the flag changes.
                    if (!background.isPlaying()) {
                        background.release();
                        background = MediaPlayer.create(MainActivity.this, R.raw.baby);
                        background.start();
                        background.setLooping(true);
                    } else {
                        mute = false;
                    }
                }
            }
        });


        // The floating button only shows a long Snackbar with fixed text and an action that has a
        // null listener.
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The toggle links the drawer to the toolbar's menu icon. syncState sets the icon to match
        // the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Menu taps are delivered to onNavigationItemSelected below.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }
    /**
     * Opens the named file from the app's assets, decodes it with BitmapFactory and closes the
     * stream. decodeStream returns null when the data cannot be decoded. An IOException from open
     * goes to the caller, and the dialog handlers log it.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = getAssets();

        InputStream istr = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();

        return bitmap;
    }

    /**
     * Back stops the tune when it is playing, using the same sequence as the exit button, and then
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {

        if (background.isPlaying()) {
            background.stop();
            background.release();
            background = MediaPlayer.create(MainActivity.this, R.raw.baby);

            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "org.example.learnrussianalphabet")));
        } else if (id == R.id.nav_gallery) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:" + "Example+Apps")));
        } else if (id == R.id.privacy) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://publisher.example/privacy-policy.php" )));

        } else if (id == R.id.nav_share) {
            // Builds a plain-text share message with a store link and opens the system chooser.
            // Any exception from this is caught and ignored.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Learn Russian");
                String shareMessage = "\nLet me recommend you this application\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "org.example.learnrussianalphabet" + " \n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        }

        // The drawer is closed after every item. Returning true marks the item as handled and
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();

        // The dialog is dismissed here without going through closeBtn, so the letter button that
        // opened it is re-enabled here.
        if(dialog.isShowing()){
            dialog.dismiss();
            letter.setEnabled(true);
        }


        // Stops the tune and leaves a prepared player behind, which onResume starts again unless
        // muted.
        if(background.isPlaying()){
            background.stop();
            background.release();
            background = MediaPlayer.create(MainActivity.this, R.raw.baby);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onPause the player exists but is idle, so this branch restarts it. Right after
        // onCreate it is already playing and is left alone. If `mute` is set, nothing starts.
        if (background != null) {
            if (!background.isPlaying()&&!mute) {
                background.start();
                background.setLooping(true);
            }
        }else if (!mute) {
            background = MediaPlayer.create(MainActivity.this, R.raw.baby);
            background.start();
            background.setLooping(true);
        }

    }

    @Override
    protected void onDestroy() {

        // Calls super.onDestroy first and then frees the tune player, which is not used after this
        // point.
        super.onDestroy();
        // The player is stopped if it is playing, and released in any case.
        if(background.isPlaying()){
            background.stop();
        }
        background.release();


    }
}

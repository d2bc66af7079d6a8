/*
 * Runs one quiz session. It shows a round background and a numbered question, takes a typed answer
 * in a dialog, checks it against the accepted answers, and reports the result with a custom toast
 * and a sound. Every resource name is built from the "screen" extra plus a suffix, and GameManager
 * resolves it. updateScreen calls updateText, which calls updateAnswer, so the question text and
 * its answer list are always read for the same qNum before GameManager moves on. Correct answers
 * advance qCount and rCount until endGame.
 */
package ru.galbeto.quest.lite;

import adclick.mod.AdClick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class GameActivity extends Activity implements OnClickListener {

	public static final boolean DEBUG = false;
	// Всего раундов в игре
	private static final int TOTAL_ROUNDS = 5;
	// Вопросов в раунде
	private static final int ROUND_LENGTH = 3;
	
	private GameManager manager;
	SoundManager sound;
	
	/**
	 * Question number within the current round, from 1 to ROUND_LENGTH, shown as the prefix of the
	 * question text.
	 */
	private int qCount = 1;
	/**
	 * Current round, also used as the suffix of the background image name. Reaching TOTAL_ROUNDS
	 * ends the game, so with 5 and 3 four rounds are played, 12 correct answers in all, matching
	 * the 12 questions given to GameManager.
	 */
	private int rCount = 1;
	/**
	 * Accepted answers for the question on screen; empty until updateAnswer first runs.
	 */
	private String[] rightAnswer = {};
	
	/**
	 * Prefix for every drawable, string and array name used here, read from the launching intent.
	 */
	private String screen = "";

    /** Вызывается при запуске активити */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Полноэкранный режим 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.game);
        
        AdClick ADS = new AdClick();
        ADS.CONTX = this;
        ADS.PUB_ID = "YOUR_PUB_ID";
        ADS.AdBox = findViewById(R.id.AdBox);
        ADS.ShowAD();
        
        findViewById(R.id.answer).setOnClickListener(this);
        
        // Создаем менеджер игры
        manager = new GameManager(this, 12);
        
        screen = getIntent().getStringExtra("screen");

        // Needs manager and screen set above, since it builds the first background and question
        // from them.
        updateScreen();
        
        sound = new SoundManager(this);
        
        // Hardware volume keys then adjust the music stream that SoundManager plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
    
    private void updateAnswer() {
    	String answer = screen + "_" + manager.qNum;
    	// getAnswer also advances manager.qNum, so this must run after getText has read the same
    	// number.
    	rightAnswer = manager.getAnswer(answer);
    }
    
    private void updateScreen() {
    	String name = screen + "_" + rCount;
    	
    	ImageView back = findViewById(R.id.background);
    	back.setBackgroundDrawable(manager.getScreen(name));
    	updateText();
    }
    
    private void updateText() {
    	String name = screen + "_" + manager.qNum;
    	
    	TextView chat = findViewById(R.id.chat);
    	chat.setText(qCount + ". " + manager.getText(name));
    	updateAnswer();
    }
    
    private void endGame() {
    	// Disabling the button stops further guesses; the final background uses rCount, which
    	// equals TOTAL_ROUNDS here.
    	findViewById(R.id.answer).setEnabled(false);
    	
    	TextView chat = findViewById(R.id.chat);
    	chat.setText(getResources().getString(R.string.win));
    	
    	String name = screen + "_" + rCount;
    	ImageView back = findViewById(R.id.background);
    	back.setBackgroundDrawable(manager.getScreen(name));
    }
    
    private void testAnswer(String ans) {
    	Resources res = getResources();
    	String toastText = res.getString(R.string.wrong_answer);
    	int soundId = SoundManager.LOSE;
    	
    	// Input arrives trimmed and lowercased, so only array entries stored in that form can
    	// match. A wrong answer leaves every counter unchanged and only shows the wrong-answer
    	// toast and the lose sound.
    	if (Arrays.asList(rightAnswer).contains(ans)) {
    		++qCount;
    		// Example: the third correct answer of round 1 makes qCount 4, which resets it to 1
    		// and moves to round 2.
    		if (qCount > ROUND_LENGTH) {
    			qCount = 1;
    			++rCount;
    			if (rCount == TOTAL_ROUNDS) {
    				endGame();
    			} else {
    				updateScreen();
    			}
    		} else {
    			updateText();
    		}
    		toastText = res.getString(R.string.right_answer);
    		// Uses rCount after any increment, so that third answer lights the step2 view.
    		findViewById(res.getIdentifier(
    			"step" + rCount, "id", getPackageName())).setBackgroundResource(R.drawable.pts_on);
    		soundId = SoundManager.WIN;
    	} 
    	
    	LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast,
		                               findViewById(R.id.toast_layout_root));
		ImageView image = layout.findViewById(R.id.toast_image);
		// The toast image is the drawable named screen + "_a".
		image.setBackgroundResource(res.getIdentifier(
				screen + "_a", "drawable", getPackageName()));
		TextView text = layout.findViewById(R.id.toast_text);
		text.setText(toastText);
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
		
		sound.playSound(soundId);
    }
    
    private void userAnswer() {
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		// 200 dp converted to pixels, e.g. 400 px at density 2.
		input.setWidth((int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 200.0F, getResources().getDisplayMetrics()));
		alert.setView(input);

    	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int whichButton) {
    			String value = input.getText().toString().trim().toLowerCase();
    			// Blank input closes the dialog without counting as a wrong answer.
    			if (!value.equals("")) testAnswer(value);
    		}
    	});

    	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int whichButton) {
    			dialog.cancel();
    		}
    	});
    	
    	final AlertDialog dialog = alert.show();
		
        // Показываем клавиатуру, когда поле ввода получает фокус
		input.setOnFocusChangeListener(new OnFocusChangeListener() {
		    @Override
			public void onFocusChange(View v, boolean hasFocus) {
		        if(hasFocus) {
		            // Keeps the keyboard shown for the dialog once the field gains focus.
		            dialog.getWindow().setSoftInputMode(
		                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		        }
		    }
		});
    }
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.answer:
			userAnswer();
			break;
		}
	}
    
    @Override
    protected void onDestroy() {
    	// Frees the SoundPool; sound must not be played after this.
    	sound.release();
    	super.onDestroy();
    }
}

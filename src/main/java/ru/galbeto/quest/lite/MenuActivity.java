/*
 * Main menu screen with three buttons: one opens the selection screen, one opens the about screen
 * and one closes the menu. Each click plays the click sound first. Window setup mirrors the game
 * screen, and AdClick is pointed at the AdBox view of this layout.
 */
package ru.galbeto.quest.lite;

import adclick.mod.AdClick;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

public class MenuActivity extends Activity implements OnClickListener {

	SoundManager sound;

    /** Вызывается при запуске активити */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Полноэкранный режим 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.menu);
        
        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.exit).setOnClickListener(this);
        
        // Owned by this activity and released in onDestroy.
        sound = new SoundManager(this);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        AdClick ADS = new AdClick();
        ADS.CONTX = this;
        ADS.PUB_ID = "YOUR_PUB_ID";
        ADS.AdBox = findViewById(R.id.AdBox);
        ADS.ShowAD();
   
    }
    
    @Override
	public void onClick(View v) {
    	// Played for every click before the branch, including exit.
    	sound.playSound(SoundManager.CLICK);
		switch (v.getId()) {
		case R.id.start:
			Intent girlSelect = new Intent(this, SelectActivity.class);
			startActivity(girlSelect);
			break;
		case R.id.about:
			Intent about = new Intent(this, AboutActivity.class);
			startActivity(about);
			break;
		case R.id.exit:
			// Only closes this activity; onDestroy then releases its sounds.
			finish();
			break;
		}
	}
    
    @Override
    protected void onDestroy() {
    	sound.release();
    	super.onDestroy();
    }
}

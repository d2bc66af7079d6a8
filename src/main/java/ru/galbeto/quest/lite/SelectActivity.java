/*
 * Lets the player pick a heroine. Every click on one of the three portraits plays the click sound.
 * Only g1 opens GameActivity, passing "g_1" as the "screen" extra; g2 and g3 only show the lite
 * toast. The SoundManager is built in onCreate and released in onDestroy, so clicks are handled
 * between those two calls.
 */
package ru.galbeto.quest.lite;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class SelectActivity extends Activity implements OnClickListener {

	SoundManager sound;

    /** Выбор героини */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Полноэкранный режим 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.select);
        
        findViewById(R.id.g1).setOnClickListener(this);
        findViewById(R.id.g2).setOnClickListener(this);
        findViewById(R.id.g3).setOnClickListener(this);
        
        sound = new SoundManager(this);
        
        // While this screen is up, the hardware volume keys change the music stream rather than
        // the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
    
    @Override
	public void onClick(View v) {
    	sound.playSound(SoundManager.CLICK);
		switch (v.getId()) {
		case R.id.g1:
			Intent game = new Intent(this, GameActivity.class);
			game.putExtra("screen", "g_1");
			startActivity(game);
			break;
		default:
			// Остальные героини есть только в полной версии
			Toast.makeText(this, R.string.lite, Toast.LENGTH_SHORT).show();
			break;
		}
	}
    
    @Override
    protected void onDestroy() {
    	sound.release();
    	super.onDestroy();
    }
}

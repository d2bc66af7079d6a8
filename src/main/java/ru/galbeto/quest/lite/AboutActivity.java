/*
 * Shows the static how-to-play page from the about layout in a full-screen window with no title
 * bar.
 */
package ru.galbeto.quest.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class AboutActivity extends Activity {

    /** Об игре: как играть */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Полноэкранный режим 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // This must come after requestWindowFeature, because Android only accepts window features
        // before the content is set.
        setContentView(R.layout.about);
    }
}

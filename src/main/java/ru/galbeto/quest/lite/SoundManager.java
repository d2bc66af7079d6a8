/*
 * Preloads three short effects into a SoundPool and plays them by the CLICK, WIN and LOSE
 * constants. Each constant maps to the sample ID returned by load.
 */
package ru.galbeto.quest.lite;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	
	public static final int CLICK = 0;
	public static final int WIN = 1;
	public static final int LOSE = 2;
	
	private SoundPool pool;
	private HashMap<Integer, Integer> map;
	
	public SoundManager(Context context) {
		map = new HashMap<Integer, Integer>();
		// At most two effects play at once.
		pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		
		map.put(CLICK, pool.load(context, R.raw.click, 1));
		map.put(WIN, pool.load(context, R.raw.win, 1));
		map.put(LOSE, pool.load(context, R.raw.lose, 1));
	}
	
	public void playSound(int id) {
		// Plays at full volume on both channels with no loop and normal rate. An id other than the
		// three constants has no mapping, so unboxing the lookup fails.
		pool.play(map.get(id), 1, 1, 1, 0, 1f);
	}
	
	public void release() {
		pool.release();
	}
}

/*
 * Hands out question numbers 0 to total-1 in random order without repeats. It also looks up
 * drawables, strings and string arrays by name in the app's own resources. qNum is set by the
 * constructor and advances only when getAnswer is called.
 */
package ru.galbeto.quest.lite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameManager {
	
	public int qNum;	
	
	final Random random = new Random();
	
	private List<Integer> questions = new ArrayList<Integer>();
	
	private String pack;
	
	private Resources res;
	
    public GameManager(Context context, int total) {
		this.pack = context.getPackageName();
		this.res = context.getResources();
		for (int i=0; i<total; i++) {
			questions.add(i);
		}
		setNextNum();
	}

    /**
     * Draws a random remaining number into qNum and removes it from the list. Once the list is
     * empty, qNum keeps its last value.
     */
    private void setNextNum() {
		if (questions.size() > 0) {
			int element = 0;
			if (questions.size() > 1) {
				element = random.nextInt(questions.size());
			}
			qNum = questions.get(element);
			questions.remove(element);
		}
	}
	
	public Drawable getScreen(String name) {
		return res.getDrawable(res.getIdentifier
		        (name, "drawable", pack));
	}
	
	public String getText(String name) {
        return res.getString(res.getIdentifier
        		(name, "string", pack));
	}
	
	/**
	 * Reads the answer array for name, then advances qNum so the next getText call gets a new
	 * question.
	 */
	public String[] getAnswer(String name) {
		String[] answers = res.getStringArray(res.getIdentifier
				(name, "array", pack));

		setNextNum();
		return answers;
	}
}

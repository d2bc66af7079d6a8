/*
 * Stand-in for the AdClick ad SDK, which can't be had here. It loads no ads and
 * uses no network: ShowAD() puts one plain placeholder view into AdBox.
 */
package adclick.mod;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdClick {

	public Context CONTX;
	public String PUB_ID;
	public LinearLayout AdBox;

	public void ShowAD() {
		TextView placeholder = new TextView(CONTX);
		placeholder.setText("Реклама");
		AdBox.addView(placeholder);
	}
}

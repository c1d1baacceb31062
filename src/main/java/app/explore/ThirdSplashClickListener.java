/*
 * Handles a tap on a third-splash row by opening the app's appLink with an ACTION_VIEW intent. No
 * mark is recorded here, since ThirdSplashAdapter shows no badge.
 */
package app.explore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/** Handle OnClick listener **/
public class ThirdSplashClickListener implements View.OnClickListener {
	
	public final int position;
	public final ThirdSplashAdapter adapter;
	
	/** Constructor **/
	public ThirdSplashClickListener(ThirdSplashAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) 
	{
		try 
		{
			// The position captured at bind time indexes the adapter's current list.
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(adapter.apps.get(position).appLink)));
		} 
		catch (ActivityNotFoundException anfe)
		{
			// Shown only when no installed activity can handle the link's URI.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

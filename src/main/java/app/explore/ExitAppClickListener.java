/*
 * Handles a tap on an exit-list row. For the first six positions it first marks the app as seen,
 * then opens its appLink with an ACTION_VIEW intent, showing a toast if nothing can handle it.
 */
package app.explore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import util.NetworkUtil;

/** Handle OnClick listener **/
public class ExitAppClickListener implements View.OnClickListener {
	
	public final int position;
	public final ExitAppAdapter adapter;
	
	/** Constructor **/
	public ExitAppClickListener(ExitAppAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) 
	{
		if(position<6)
		{
			// Uses the same id that ExitAppAdapter.bindData checks, so the badge disappears on the
			// next bind. appLink must contain "id=".
			NetworkUtil.setExitMarked(adapter.context,adapter.apps.get(position).appLink.split("id=")[1],true);
		}
		try 
		{
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(adapter.apps.get(position).appLink)));
		} 
		catch (ActivityNotFoundException anfe)
		{
			// Reached only when no installed activity can handle the link's URI.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

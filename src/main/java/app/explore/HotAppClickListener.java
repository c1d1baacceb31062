/*
 * Handles a tap on a hot-list row. For positions 0 to 5 it marks the app as seen, then opens
 * appLink with an ACTION_VIEW intent, showing a toast when nothing can handle it.
 */
package app.explore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import util.NetworkUtil;

/** Handle OnClick listener **/
public class HotAppClickListener implements View.OnClickListener {
	
	public final int position;
	public final HotAppAdapter adapter;
	
	/** Constructor **/
	public HotAppClickListener(HotAppAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) 
	{
		if(position<6)
		{
			// Sets the same mark HotAppAdapter reads, clearing the badge on the next bind. appLink
			// must contain "id=".
			NetworkUtil.setExitMarked(adapter.context,adapter.apps.get(position).appLink.split("id=")[1],true);
		}
		try 
		{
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

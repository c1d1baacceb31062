/*
 * Handles a tap on a more-list row. It marks the app as seen for the first six positions, then
 * opens appLink with an ACTION_VIEW intent, falling back to a toast when nothing handles it.
 */
package app.explore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import util.NetworkUtil;

/** Handle OnClick listener **/
public class MoreAppClickListener implements View.OnClickListener {

	public final int position;
	public final MoreAppAdapter adapter;

	/** Constructor **/
	public MoreAppClickListener(MoreAppAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		if(position<6)
		{
			// Sets the mark MoreAppAdapter checks, hiding the badge on the next bind. appLink must
			// contain "id=".
			NetworkUtil.setExitMarked(adapter.context,adapter.apps.get(position).appLink.split("id=")[1],true);
		}
		try
		{
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(adapter.apps.get(position).appLink)));
		}
		catch (ActivityNotFoundException anfe)
		{
			// Runs only if no installed activity accepts the link's URI.
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

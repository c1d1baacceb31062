package app.explore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import util.NetworkUtil;

/** Handle OnClick listener **/
public class SecondSplashClickListener implements View.OnClickListener {
	
	public final int position;
	public final SecondSplashAdapter adapter;
	
	/** Constructor **/
	public SecondSplashClickListener(SecondSplashAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) 
	{
		// Only rows 0 to 5 are recorded, the same range in which the adapter shows a badge.
		if(position<6)
		{
			// remember in the "splash" preferences that this app was opened
			Context context = adapter.context;
			// The key is the text after the first "id=" in appLink; a link without it throws here.
			String appId = adapter.apps.get(position).appLink.split("id=")[1];
			String prefsName = NetworkUtil.PREFS_NAME;
			// Written to the "splash" preferences file rather than through
			// NetworkUtil.setExitMarked, so the adapter reads it back with isSplashMarked.
			SharedPreferences.Editor editor = context.getSharedPreferences("splash", Context.MODE_PRIVATE).edit();
			editor.putBoolean(appId, true);
			// commit writes synchronously, so the flag is stored before the link opens.
			editor.commit();
		}
		try 
		{
			adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(adapter.apps.get(position).appLink)));
		} 
		catch (ActivityNotFoundException anfe)
		{
			Toast.makeText(adapter.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}

}

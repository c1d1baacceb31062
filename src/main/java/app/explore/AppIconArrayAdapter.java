/*
 * Supplies list rows that each show an icon and a label taken from one TaggedLabel in a fixed
 * array, inflating a fresh row from the given layout for every position.
 */
package app.explore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import appinfo.TaggedLabel;

public class AppIconArrayAdapter extends ArrayAdapter<TaggedLabel>{

	public Context context; 
	public int layoutResourceId;    
	public TaggedLabel[] items = null;

	public AppIconArrayAdapter(Context context, int layoutResourceId, TaggedLabel[] items) {
		super(context, layoutResourceId, items);
		this.layoutResourceId = layoutResourceId;  
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
		View row; 
		// The context is cast to Activity to reach its inflater, so the adapter must be built with
		// an Activity context. convertView is never reused, so each call inflates a new row.
		LayoutInflater _inf = ((Activity) context).getLayoutInflater();
		row = _inf.inflate(layoutResourceId, parent, false);
		
		ImageView imgIcon;
		TextView txtName;
		imgIcon = (ImageView)row.findViewById(R.id.imageViewIcon);
		txtName = (TextView)row.findViewById(R.id.textViewName);

		// The position indexes the array kept by this class. item.code is passed to
		// setImageResource as a drawable resource id, and item.label becomes the row text.
		TaggedLabel item = items[position];
		imgIcon.setImageResource(item.code);
		txtName.setText(item.label);

		return row;
	}

}

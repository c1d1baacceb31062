/*
 * Shows a RecyclerView list of AppInfo entries, each with a name, a Glide-loaded icon and a "new"
 * badge, and attaches a MoreAppClickListener to every row. The badge follows NetworkUtil's exit
 * mark for the id after "id=" in appLink, the same key the listener marks on a tap, so a tapped
 * app loses its badge when its row is bound again. Positions from 6 onward never show the badge.
 */
package app.explore;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import connect.app.santafakevideocall.facetime.livevideocall.R;

import java.util.ArrayList;

import appinfo.AppInfo;
import util.NetworkUtil;

public class MoreAppAdapter extends RecyclerView.Adapter{
	public ArrayList<AppInfo> apps = new ArrayList<>();
	public Context context;
	public View inflatedView;
	public LayoutInflater inflater;

	public MoreAppAdapter(Context context, ArrayList<AppInfo> apps) {
		this.context=context;
		this.apps = apps;
		//inflate XML Layout Files into View Objects
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getItemViewType(int position) {
		// Returning the position makes every row a distinct view type, so holders are never shared
		// between positions.
		return position;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The field keeps only the last row inflated and is overwritten on every call.
		inflatedView = inflater.inflate(R.layout.m_ad_list_item_more, parent, false);

		return new MoreAppHolder(inflatedView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MoreAppHolder moreHolder = (MoreAppHolder) holder;

		bindData(moreHolder, position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/** Updates data belonging to view in a view-holder object **/
	private void bindData(MoreAppHolder holder, int position) {

		holder.nameView.setText(apps.get(position).appName);
		// At positions 0 to 5, the badge stays visible until the id is marked. A link
		// "...id=com.example.app" is looked up as "com.example.app". Without "id=" in appLink,
		// index 1 is missing and an exception is thrown.
		if(position<6) {
			if (NetworkUtil.isExitMarked(context, apps.get(position).appLink.split("id=")[1])) {
				holder.newBadgeView.setVisibility(View.GONE);
			} else {
				holder.newBadgeView.setVisibility(View.VISIBLE);
			}
		}
		// Positions 6 and above hide the badge regardless of any stored mark.
		if (position > 5) {
			holder.newBadgeView.setVisibility(View.GONE);
		}
		// A new listener is made on every bind and holds this position.
		holder.rootLayout.setOnClickListener(new MoreAppClickListener(this, position));
		// The launcher mipmap shows until the icon URL loads.
		Glide.with(context).load(apps.get(position).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(holder.iconView);

	}

	/** Holds UI objects for View **/
	public class MoreAppHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public ImageView iconView;
		public ImageView newBadgeView;
		public RelativeLayout rootLayout;

		public MoreAppHolder(View view) {
			super(view);

			nameView = (TextView) view.findViewById(R.id.txt_explore_app_name);
			// Selecting the TextView is needed for a marquee to scroll, if the layout sets one on
			// the name.
			nameView.setSelected(true);
			iconView = (ImageView) view.findViewById(R.id.img_explore_app_icon);
			newBadgeView = (ImageView) view.findViewById(R.id.iv_new);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
		}
	}

}

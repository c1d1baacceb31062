/*
 * Shows a RecyclerView list of AppInfo entries, each with a name, an icon loaded through Glide and
 * a "new" badge, and attaches an ExitAppClickListener to every row. The badge state comes from
 * NetworkUtil's exit mark, keyed by the text after "id=" in appLink. The listener sets that same
 * mark when a row is tapped, so the tapped app's badge is hidden the next time its row is bound.
 * Only positions 0 to 5 take part in this badge logic.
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

public class ExitAppAdapter extends RecyclerView.Adapter{
	public ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	public Context context;
	public View inflatedView;
	public LayoutInflater inflater;

	public ExitAppAdapter(Context context, ArrayList<AppInfo> apps) {
		this.context=context;
		this.apps = apps;
		//inflate XML Layout Files into View Objects
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so RecyclerView only reuses a
		// holder for the same position.
		return position;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The row inflated last is kept in the public field, which each call overwrites.
		inflatedView = inflater.inflate(R.layout.m_ad_list_item_exit, parent, false);

		return new ExitAppHolder(inflatedView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ExitAppHolder exitHolder = (ExitAppHolder) holder;

		bindData(exitHolder, position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/** Updates data belonging to view in a view-holder object **/
	private void bindData(ExitAppHolder holder, int position) {

		holder.nameView.setText(apps.get(position).appName);
		// Positions 0 to 5 show the badge until the app's id has been marked. For example, a link
		// ending in "id=com.example.app" is checked under "com.example.app". The split needs
		// appLink to contain "id=", otherwise index 1 does not exist and an exception is thrown.
		if(position<6) {
			if (NetworkUtil.isExitMarked(context, apps.get(position).appLink.split("id=")[1])) {
				holder.newBadgeView.setVisibility(View.GONE);
			} else {
				holder.newBadgeView.setVisibility(View.VISIBLE);
			}
		}
		// From position 6 onward the badge is hidden without consulting any stored mark.
		if (position > 5) {
			holder.newBadgeView.setVisibility(View.GONE);
		}
		// A new listener is created on every bind and captures this position.
		holder.rootLayout.setOnClickListener(new ExitAppClickListener(this,position));
		// The launcher mipmap is shown while the icon URL loads.
		Glide.with(context).load(apps.get(position).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(holder.iconView);

	}

	/** Holds UI objects for View **/
	public class ExitAppHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public ImageView iconView;
		public ImageView newBadgeView;
		public RelativeLayout rootLayout;

		public ExitAppHolder(View view) {
			super(view);

			nameView = (TextView) view.findViewById(R.id.txt_explore_app_name);
			// A TextView must be selected for a marquee to run, if the layout gives the name one.
			nameView.setSelected(true);
			iconView = (ImageView) view.findViewById(R.id.img_explore_app_icon);
			newBadgeView = (ImageView) view.findViewById(R.id.iv_new);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
		}
	}

}

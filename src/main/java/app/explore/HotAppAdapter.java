/*
 * Shows a RecyclerView list of AppInfo entries with a name, a Glide-loaded icon and a "new" badge,
 * and attaches a HotAppClickListener to each row. The badge reflects NetworkUtil's exit mark for
 * the id after "id=" in appLink. Tapping a row sets that mark, so the badge is hidden on the next
 * bind. Only the first six positions can show the badge.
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

public class HotAppAdapter extends RecyclerView.Adapter{
	public ArrayList<AppInfo> apps = new ArrayList<>();
	public Context context;
	public View inflatedView;
	public LayoutInflater inflater;

	public HotAppAdapter(Context context, ArrayList<AppInfo> apps) {
		this.context=context;
		this.apps = apps;
		//inflate XML Layout Files into View Objects
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so holders are only reused for the same position.
		return position;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The public field holds whichever row was inflated most recently.
		inflatedView = inflater.inflate(R.layout.m_ad_list_item_hot, parent, false);

		return new HotAppHolder(inflatedView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HotAppHolder hotHolder = (HotAppHolder) holder;

		bindData(hotHolder, position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/** Updates data belonging to view in a view-holder object **/
	private void bindData(HotAppHolder holder, int position) {

		holder.nameView.setText(apps.get(position).appName);
		// The launcher mipmap is the placeholder until the icon URL has loaded.
		Glide.with(context).load(apps.get(position).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(holder.iconView);

		// For positions 0 to 5, the badge is visible while isExitMarked returns false for the id.
		// For "...id=com.example.app" the key is "com.example.app". A link without "id=" throws at
		// index 1.
		if(position<6) {
			if (NetworkUtil.isExitMarked(context, apps.get(position).appLink.split("id=")[1])) {
				holder.newBadgeView.setVisibility(View.GONE);
			} else {
				holder.newBadgeView.setVisibility(View.VISIBLE);
			}
		}
		// Rows at position 6 and beyond never show the badge.
		if (position > 5) {
			holder.newBadgeView.setVisibility(View.GONE);
		}
		// Each bind creates a fresh listener bound to this position.
		holder.rootLayout.setOnClickListener(new HotAppClickListener(this,position));
	}

	/** Holds UI objects for View **/
	public class HotAppHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public ImageView iconView;
		public ImageView newBadgeView;
		public RelativeLayout rootLayout;

		public HotAppHolder(View view) {
			super(view);

			nameView = (TextView) view.findViewById(R.id.txt_explore_app_name);
			iconView = (ImageView) view.findViewById(R.id.img_explore_app_icon);
			newBadgeView = (ImageView) view.findViewById(R.id.iv_new);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
		}
	}

}

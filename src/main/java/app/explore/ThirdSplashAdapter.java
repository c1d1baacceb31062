/*
 * Shows a RecyclerView list of AppInfo entries, each with a name and a Glide-loaded icon, and
 * attaches a ThirdSplashClickListener to each row. Unlike the other app lists, it has no "new"
 * badge and reads no stored marks, so every position is bound the same way.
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

public class ThirdSplashAdapter extends RecyclerView.Adapter{
	public ArrayList<AppInfo> apps = new ArrayList<>();
	public Context context;
	public View inflatedView;
	public LayoutInflater inflater;

	public ThirdSplashAdapter(Context context, ArrayList<AppInfo> array) {
		this.context=context;
		this.apps = array;
		//inflate XML Layout Files into View Objects
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getItemViewType(int position) {
		// Returning the position gives each row its own view type, so holders are only reused for
		// the same position.
		return position;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Only the most recently inflated row is kept in the public field.
		inflatedView = inflater.inflate(R.layout.m_ad_list_item_third_splash, parent, false);

		return new ThirdSplashHolder(inflatedView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ThirdSplashHolder splashHolder = (ThirdSplashHolder) holder;

		bindData(splashHolder, position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/** Updates data belonging to view in a view-holder object **/
	private void bindData(ThirdSplashHolder holder, int position) {

		holder.nameView.setText(apps.get(position).appName);
		// The launcher mipmap stands in until the icon URL has loaded.
		Glide.with(context).load(apps.get(position).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(holder.iconView);
		// A new listener holding this position is created on every bind.
		holder.rootLayout.setOnClickListener(new ThirdSplashClickListener(this, position));


	}

	/** Holds UI objects for View **/
	public class ThirdSplashHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public ImageView iconView;
		public RelativeLayout rootLayout;

		public ThirdSplashHolder(View view) {
			super(view);

			nameView = (TextView) view.findViewById(R.id.txt_explore_app_name);
			// Selecting the name view lets a marquee run, if the layout sets one.
			nameView.setSelected(true);
			iconView = (ImageView) view.findViewById(R.id.img_explore_app_icon);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
		}
	}

}

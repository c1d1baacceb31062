/*
 * Shows a RecyclerView list of AppInfo entries with a name, a Glide-loaded icon and a "new" badge,
 * and wires each row to a SecondSplashClickListener. Unlike the exit, hot and more lists, the
 * badge here is driven by NetworkUtil.isSplashMarked. On a tap, SecondSplashClickListener stores
 * true under the same id in the "splash" SharedPreferences. The id is the text after "id=" in
 * appLink, and only the first six positions can show the badge.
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

public class SecondSplashAdapter extends RecyclerView.Adapter{
	public ArrayList<AppInfo> apps = new ArrayList<>();
	public Context context;
	public View inflatedView;
	public LayoutInflater inflater;

	public SecondSplashAdapter(Context context, ArrayList<AppInfo> array) {
		this.context=context;
		this.apps = array;
		//inflate XML Layout Files into View Objects
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a holder is only reused for the same position.
		return position;
	}

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The public field is overwritten with each newly inflated row.
		inflatedView = inflater.inflate(R.layout.m_ad_list_item_second_splash, parent, false);

		return new SecondSplashHolder(inflatedView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SecondSplashHolder splashHolder = (SecondSplashHolder) holder;

		bindData(splashHolder, position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/** Updates data belonging to view in a view-holder object **/
	private void bindData(SecondSplashHolder holder, int position) {

		// For positions 0 to 5, the badge is visible while isSplashMarked is false for the id. For
		// example, "...id=com.example.app" is checked as "com.example.app". appLink must contain
		// "id=", or index 1 throws.
		if(position<6) {
			if (NetworkUtil.isSplashMarked(context, apps.get(position).appLink.split("id=")[1])) {
				holder.newBadgeView.setVisibility(View.GONE);
			} else {
				holder.newBadgeView.setVisibility(View.VISIBLE);

			}
		}
		// From position 6 on, the badge is always hidden.
		if(position>5)
		{
			holder.newBadgeView.setVisibility(View.GONE);
		}
		holder.nameView.setText(apps.get(position).appName);
		// The launcher mipmap is the placeholder while the icon loads.
		Glide.with(context).load(apps.get(position).iconLink).apply(RequestOptions.placeholderOf(R.mipmap.m_ad_ic_launcher)).into(holder.iconView);
		// A fresh listener capturing this position is attached on every bind.
		holder.rootLayout.setOnClickListener(new SecondSplashClickListener(this, position));


	}

	/** Holds UI objects for View **/
	public class SecondSplashHolder extends RecyclerView.ViewHolder {

		public TextView nameView;
		public ImageView iconView;
		public ImageView newBadgeView;
		public RelativeLayout rootLayout;

		public SecondSplashHolder(View view) {
			super(view);

			nameView = (TextView) view.findViewById(R.id.txt_explore_app_name);
			// Selecting the name view lets a marquee run, if the layout defines one.
			nameView.setSelected(true);
			iconView = (ImageView) view.findViewById(R.id.img_explore_app_icon);
			newBadgeView = (ImageView) view.findViewById(R.id.iv_new);
			rootLayout = (RelativeLayout) view.findViewById(R.id.rl_explore_app_single_main);
		}
	}

}

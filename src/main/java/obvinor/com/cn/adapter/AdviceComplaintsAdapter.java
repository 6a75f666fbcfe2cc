/*
 * Shows advice and complaint records in a list, one row per record. setItems swaps in a new
 * backing list and redraws the rows. getView inflates item_advice_complaints only for new rows and
 * keeps their views in an AdviceComplaintsViewHolder stored as the row's tag. For each position it
 * fills the content and time from the record, and the name view from AppPrefs.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.AdviceComplaintsList;

public final class AdviceComplaintsAdapter extends BaseAdapter
{
  private Activity activity;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Starts empty, so getCount returns 0 until setItems is first called.
   */
  private List<AdviceComplaintsList.Data> items = new ArrayList();

  public AdviceComplaintsAdapter(Context context, Activity activity)
  {
    this.context = context;
    this.activity = activity;
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  public final void setItems(List<AdviceComplaintsList.Data> items)
  {
    // Stores the caller's list itself, not a copy. It must not be null, since getCount calls size
    // on it.
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return null;
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AdviceComplaintsViewHolder holder;
    // A recycled row already carries its holder as its tag, so inflation and the findViewById
    // lookups run only once per new row.
    if (convertView == null)
    {
      holder = new AdviceComplaintsViewHolder(this);
      convertView = this.inflater.inflate(R.layout.item_advice_complaints, null);
      holder.contentView = ((TextView)convertView.findViewById(R.id.tv_advice_item_content));
      holder.timeView = ((TextView)convertView.findViewById(R.id.tv_advice_item_time));
      holder.iconView = ((ImageView)convertView.findViewById(R.id.iv_advice_item_user_avatar));
      holder.statusView = ((TextView)convertView.findViewById(R.id.tv_advice_item_user_name));
      convertView.setTag(holder);
    }
    else
    {
      holder = (AdviceComplaintsViewHolder)convertView.getTag();
    }
    AdviceComplaintsList.Data data = this.items.get(position);
    String content = data.content;
    String storeName = data.store_name;
    String addTime = data.add_time;
    String commitType = data.commit_type;
    // Read from preferences, not from the record, so every row shows the same name.
    String userName = AppPrefs.getUserName((Context)this.activity);
    if (!TextUtils.isEmpty(content))
      holder.contentView.setText(content);
    if (!TextUtils.isEmpty(addTime))
      holder.timeView.setText(addTime);
    holder.statusView.setText(userName);
    return convertView;
  }
}

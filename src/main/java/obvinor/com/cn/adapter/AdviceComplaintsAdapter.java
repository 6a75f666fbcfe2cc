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

/**
 * Adapter for advice and complaint entries.
 */
public final class AdviceComplaintsAdapter extends BaseAdapter
{
  private Activity activity;
  private Context context;
  private LayoutInflater inflater;
  private List<AdviceComplaintsList.Data> items = new ArrayList();

  public AdviceComplaintsAdapter(Context paramContext, Activity paramActivity)
  {
    this.context = paramContext;
    this.activity = paramActivity;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  /**
   * Keeps the caller's list, and a null list makes getCount throw NullPointerException.
   */
  public final void setItems(List<AdviceComplaintsList.Data> paramList)
  {
    this.items = paramList;
    notifyDataSetChanged();
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  /**
   * Always returns null, so rows cannot be looked up through getItem.
   */
  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AdviceComplaintsViewHolder holder;
    if (paramView == null)
    {
      holder = new AdviceComplaintsViewHolder(this);
      paramView = this.inflater.inflate(R.layout.item_advice_complaints, null);
      holder.contentView = ((TextView)paramView.findViewById(R.id.tv_advice_item_content));
      holder.timeView = ((TextView)paramView.findViewById(R.id.tv_advice_item_time));
      holder.iconView = ((ImageView)paramView.findViewById(R.id.iv_advice_item_user_avatar));
      holder.statusView = ((TextView)paramView.findViewById(R.id.tv_advice_item_user_name));
      paramView.setTag(holder);
    }
    else
    {
      holder = (AdviceComplaintsViewHolder)paramView.getTag();
    }
    AdviceComplaintsList.Data data = this.items.get(paramInt);
    String str1 = data.content;
    String str2 = data.store_name;
    String str3 = data.add_time;
    String commitType = data.commit_type;
    String str4 = AppPrefs.getUserName((Context)this.activity);
    // Content and time are set only when non-empty, so a recycled row can keep the previous text.
    if (!TextUtils.isEmpty(str1))
      holder.contentView.setText(str1);
    if (!TextUtils.isEmpty(str3))
      holder.timeView.setText(str3);
    // The status view shows the stored user name, the same on every row.
    holder.statusView.setText(str4);
    return paramView;
  }
}

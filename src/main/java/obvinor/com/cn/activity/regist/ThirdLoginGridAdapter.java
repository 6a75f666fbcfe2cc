/*
 * Fills a grid with one icon per drawable id in ThirdLoginActivity's mResids array, reading the
 * array live so its length is the item count. getView inflates a cell only when none is recycled.
 * It caches the cell's ImageView in a ThirdLoginGridHolder tag so reused cells skip findViewById.
 */
package obvinor.com.cn.activity.regist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import obvinor.com.cn.R;

final class ThirdLoginGridAdapter extends BaseAdapter
{
  final ThirdLoginActivity activity;
  private LayoutInflater inflater;

  ThirdLoginGridAdapter(ThirdLoginActivity activity)
  {
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  public final int getCount()
  {
    return this.activity.mResids.length;
  }

  public final Object getItem(int position)
  {
    // The item is the drawable resource id itself, boxed.
    return Integer.valueOf(this.activity.mResids[position]);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.griditem_third_login, parent, false);
      ThirdLoginGridHolder holder = new ThirdLoginGridHolder();
      holder.iconView = ((ImageView)convertView.findViewById(R.id.iv_third_login));
      convertView.setTag(holder);
    }
    // Both new and recycled cells reach here with a holder tag, so only the icon is rebound for
    // each position.
    ThirdLoginGridHolder thirdLoginGridHolder = (ThirdLoginGridHolder)convertView.getTag();
    thirdLoginGridHolder.iconView.setImageResource(this.activity.mResids[position]);
    return convertView;
  }
}

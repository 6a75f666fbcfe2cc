/*
 * Holds the four views of one comment row, so CommentListAdapter looks them up once per inflated
 * row.
 */
package obvinor.com.cn.activity.comments;

import android.widget.ImageView;
import android.widget.TextView;

final class CommentViewHolder {

	CommentViewHolder( CommentListAdapter adapter )
	{
		this.adapter = adapter;
	}

	public ImageView photo;
	public TextView userName;
	public TextView content;
	public TextView time;
	final CommentListAdapter adapter;
}

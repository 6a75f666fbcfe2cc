/*
 * List adapter for comment rows. It keeps an in-memory list of CommentList.Data and inflates
 * layout_comments_item rows, caching a CommentViewHolder in each view's tag. For every position it
 * fills the user name, comment text, time and avatar. Callers empty it with clearComments and
 * append pages with addComments.
 */
package obvinor.com.cn.activity.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.CommentList;

public final class CommentListAdapter	extends BaseAdapter {

	public CommentListAdapter( Context context )
	{
		this.logTag = "WaresDiscussdapter";
		this.context = context;
		comments = new ArrayList< CommentList.Data >();
		comments.clear();
	}

	public final void clearComments()
	{
		// Observers are notified, so the list shows empty right away.
		comments.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends in order and ignores a null list; it does not notify, so new rows appear only after
	 * a notifyDataSetChanged call.
	 */
	public final void addComments( List< CommentList.Data > list )
	{
		if ( list != null )
			comments.addAll( list );
	}

	@Override
	public final int getCount()
	{
		if ( comments != null )
			return comments.size();
		return 0;
	}

	@Override
	public final Object getItem( final int position )
	{
		if ( comments != null )
			return comments.get( position );
		return null;
	}

	@Override
	public final long getItemId( final int position )
	{
		// The id is the row's position, so it names a slot rather than a particular comment.
		return position;
	}

	@Override
	public final View getView( final int position,
									View view,
									final ViewGroup viewGroup )
	{
		CommentViewHolder commentViewHolder;
		// A recycled row reuses the holder from its tag, so findViewById runs once per inflated
		// row; a new row is inflated without attaching it, because the list attaches it.
		if ( view == null ) {
			view = LayoutInflater.from( context )
					.inflate( R.layout.layout_comments_item, viewGroup, false );
			commentViewHolder = new CommentViewHolder( this );

			commentViewHolder.photo = ( ImageView )view.findViewById(
																		R.id.comments_item_photoImageView );
			commentViewHolder.userName = ( TextView )view
					.findViewById( R.id.comments_item_usernameTextView );
			commentViewHolder.content = ( TextView )view
					.findViewById( R.id.comments_item_contentTextView );
			commentViewHolder.time = ( TextView )view
					.findViewById( R.id.comments_item_timeTextView );
			view.setTag( commentViewHolder );
		} else {
			commentViewHolder = ( CommentViewHolder )view.getTag();
		}
		if ( comments != null ) {
			CommentList.Data discuss = comments
					.get( position );
			commentViewHolder.userName.setText( discuss.user_name );
			commentViewHolder.content.setText( discuss.comment );
			commentViewHolder.time.setText( discuss.time );
			// The default image must be set when photo_url is null, or a recycled row would keep
			// the previous comment's photo; otherwise loadImage gets it as a placeholder, and any
			// exception is printed while the row is still returned.
			if ( discuss.photo_url != null ) {
				try {
					ApiRequest.loadImage( commentViewHolder.photo,
										discuss.photo_url,
											R.drawable.default_photo );
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			} else {
				commentViewHolder.photo.setImageResource( R.drawable.default_photo );
			}
		}
		return view;
	}

	private Context context;
	private List< CommentList.Data > comments;
	private final String logTag;
}

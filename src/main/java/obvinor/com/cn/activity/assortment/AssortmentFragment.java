/*
 * Three-level category browser. loadAssortments requests the category tree, and onSuccess turns
 * its top level into an icon grid inside the pull-to-refresh list. Two sliding layers then show
 * the second and third levels. OuterTouchInterceptListener records the touched row into
 * levelOneIndex or levelTwoIndex, and the slider listeners rebuild the inner or outer list from
 * getLevelNames and retitle the screen. The package-visible fields are the state those listener
 * classes share with this fragment, and item click listeners are attached only after a successful
 * load.
 */
package obvinor.com.cn.activity.assortment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseFragment;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.adapter.IconGridAdapter;
import obvinor.com.cn.adapter.TextAdapter;
import obvinor.com.cn.adapter.TruncatedTextAdapter;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AssortmentList;
import obvinor.com.cn.view.AnimationSildingLayoutInlayer;
import obvinor.com.cn.view.AnimationSildingLayoutOuter;
import obvinor.com.cn.view.PullRefreshListView;

public class AssortmentFragment extends BaseFragment implements
	ResponseListener {
	
	PullRefreshListView refreshList;
	ListView levelTwoList;
	ListView levelOneList;
	
	TruncatedTextAdapter levelOneAdapter;
	TextAdapter levelTwoAdapter;
	IconGridAdapter categoryAdapter;
	AnimationSildingLayoutOuter outerSlider;
	AnimationSildingLayoutInlayer innerSlider;
	
	/**
	 * Index into assortmentData.data of the chosen top-level category; it is set from the touch
	 * position before the inner slider's data listener reads it.
	 */
	int levelOneIndex;
	/**
	 * Index of the chosen second-level category inside the chosen top level's list, set from a
	 * touch on levelOneList.
	 */
	int levelTwoIndex;
	AssortmentList assortmentData;
	
	/**
	 * Mirror the slider states reported by InlayerSlidingListener and OuterSlidingListener;
	 * OuterTouchInterceptListener reads both flags to decide which list a touch belongs to.
	 */
	boolean innerExpanded = false;
	boolean outerExpanded = false;
	
	/**
	 * Name of the chosen top-level category, restored as the title when the outer layer closes.
	 */
	String currentCategoryName = "";
	private String[] categoryNames;
	private String[] categoryDescriptions;
	private String[] categoryImages;

	/**
	 * Bundled icons for the grid shown before any server data arrives; onSuccess maps server icon
	 * file names back to these same drawables.
	 */
	private int[] categoryIconIds = { R.drawable.assortment_cwqjj,
			R.drawable.assortment_ytfj, R.drawable.assortment_jj,
			R.drawable.assortment_myyp, R.drawable.assortment_jyd,
			R.drawable.assortment_rftgr, R.drawable.assortment_nz,
			R.drawable.assortment_mrhl, R.drawable.assortment_jk,
			R.drawable.assortment_xx, R.drawable.assortment_sp };
	
	Activity activity;
	private RequestManager requestParams = new RequestManager();
	/**
	 * Passed to every IconGridAdapter as its selection; nothing in this class assigns it, so it
	 * stays -1.
	 */
	private int selectedIndex = -1;
	private boolean firstVisit = true;

	
	@Override
	public void onAttach( Activity activity )
	{
		super.onAttach( activity );
		// The grid built in initViews needs these resource arrays, so they must be loaded before
		// it.
		this.activity = activity;
		categoryNames = this.activity.getResources().getStringArray( R.array.category_names );
		categoryDescriptions = this.activity.getResources().getStringArray( R.array.category_descriptions );
	}
	
	// Position of the visible item under the touch Y; the last one when the touch is below it, else 0
	int findItemIndex( ListView listView, int touchEventY )
	{
		// The title bar height is subtracted before comparing with item positions; for example, a
		// touch at 300 with a 100-pixel bar tests y = 200.
		int y = touchEventY - this.titleBar.getHeight();
		View itemView = null;
		int index = 0;
		
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		// listSize holds the last visible position and serves as an inclusive loop bound.
		int listSize = listView.getLastVisiblePosition();
		
		for ( int i = firstVisiblePosition; i <= listSize; i++ ) {
			
			// Rows come from the adapter's view cache keyed by position, so the adapter must be a
			// TruncatedTextAdapter, and positions with no cached view are skipped.
			itemView = ( ( TruncatedTextAdapter )listView.getAdapter() )
					.getViewCache().get( Integer.valueOf( i ) );
			if ( itemView != null ) {
				float top = itemView.getY();
				float bottom = top + itemView.getHeight();
				
				// Top is inclusive and bottom exclusive, so a y lying exactly on a shared edge
				// selects the lower row.
				if ( ( y < top ) || ( y >= bottom ) )
					continue;

				index = i;
				break;
			}
		}
		// Example: the last visible position is 7 and its row spans y 400 to 450; y = 500 returns
		// 7, while a y above every row falls back to 0.
		itemView = ( ( TruncatedTextAdapter )listView.getAdapter() )
				.getViewCache().get( Integer.valueOf( listSize ) );
		if ( itemView != null ) {
			float top = itemView.getY();
			float bottom = top + itemView.getHeight();
			if ( y > bottom )
				return listSize;
		}
		return index;
	}

	/**
	 * The same hit test as findItemIndex, but on the pull-to-refresh grid, whose adapter exposes
	 * its view cache without a cast; OuterTouchInterceptListener uses it to set levelOneIndex.
	 */
	int findRefreshItemIndex( PullRefreshListView refreshListView,
		int touchEventY )
	{
		int y = touchEventY - titleBar.getHeight();
		View itemView = null;
		float top;
		float bottom;
		int index = 0;
		int firstVisiblePosition = refreshListView.getFirstVisiblePosition();
		int listSize = refreshListView.getLastVisiblePosition();

		for ( int i = firstVisiblePosition; i <= listSize; i++ ) {

			itemView = refreshListView.getAdapter().getViewCache()
					.get( Integer.valueOf( i ) );
			if ( itemView != null ) {
				top = itemView.getY();
				bottom = top + itemView.getHeight();

				if ( ( y < top ) || ( y >= bottom ) )
					continue;

				index = i;
				break;
			}
		}
		itemView = refreshListView.getAdapter().getViewCache()
				.get( Integer.valueOf( listSize ) );
		if ( itemView != null ) {
			top = itemView.getY();
			bottom = top + itemView.getHeight();
			if ( y > bottom )
				return listSize;
		}
		return index;
	}

	// Names of the second (level 1) or third (level 2) category level; level 2 starts with an "all" entry
	String[] getLevelNames( int level )
	{
		// Returns null before the first load and when the tree is empty; the data listeners pass
		// that result straight into a new adapter.
		if ( assortmentData == null )
			return null;
		if ( ( assortmentData.data == null )
				|| ( assortmentData.data.size() == 0 ) ) {
			return null;
		}
		String[] allLevelNames = null;
		AssortmentList.OneLevel oneLevel = null;
		AssortmentList.OneLevel.TowLevel twoLevel = null;

		int i = 0;
		if ( level == 1 ) {
			// levelOneIndex must lie within data, or List.get throws IndexOutOfBoundsException.
			oneLevel = assortmentData.data.get( this.levelOneIndex );
			if ( oneLevel == null )
				return null;
			List< AssortmentList.OneLevel.TowLevel > twoLevelList = oneLevel.findList();
			if ( twoLevelList == null )
				return null;

			allLevelNames = new String[ twoLevelList.size() ];
			for ( i = 0; i < allLevelNames.length; i++ ) {
				allLevelNames[ i ] = twoLevelList.get( i ).category_name;
			}
			return allLevelNames;
		} else if ( level == 2 ) {
			oneLevel = assortmentData.data.get( this.levelOneIndex );
			if ( oneLevel == null )
				return null;
			List< AssortmentList.OneLevel.TowLevel > twoLevelList = oneLevel.findList();
			if ( twoLevelList == null )
				return null;
			twoLevel = twoLevelList.get( this.levelTwoIndex );
			if ( twoLevel == null )
				return null;
			List< AssortmentList.OneLevel.TowLevel.ThreeLevel > threeLevelList = twoLevel.findList();
			if ( threeLevelList == null )
				return null;

			// One extra slot holds the leading entry; for example, three third-level categories
			// give four names, with name i taken from list entry i - 1.
			allLevelNames = new String[ threeLevelList.size() + 1 ];
			allLevelNames[ 0 ] = "全部";
			i = 1;
			while ( i < allLevelNames.length ) {
				allLevelNames[ i ] = threeLevelList.get( i - 1 ).category_name;
				++i;
			}
			return allLevelNames;
		}
		// Any level other than 1 or 2 yields null.
		allLevelNames = null;
		return allLevelNames;
	}

	
	/**
	 * Sends the sort-list request with an empty parameter map; the result comes back through this
	 * fragment's onSuccess or onFailure.
	 */
	public final void loadAssortments() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		ApiRequest.listSorts( params, this.requestParams, this );
	}

	
	/**
	 * Binds the inner slider to the grid and levelOneList, and the outer slider to the inner
	 * slider and levelTwoList, then attaches the listener classes that share this fragment's
	 * fields. The first load is started last, after all wiring is in place.
	 */
	@Override
	protected final void initViews( Bundle savedInstanceState )
	{
		this.inflateContent( R.layout.layout_assortment_main );
		this.setTitle( R.string.menu_name_assortment );

		refreshList = ( PullRefreshListView )findView( R.id.assortment_categoryListView );
		levelOneList = ( ListView )findView( R.id.assortment_list_inlayer );
		levelTwoList = ( ListView )findView( R.id.assortment_list_outer );

		innerSlider = ( AnimationSildingLayoutInlayer )findView( R.id.sliding_inlayer );
		innerSlider.bind(refreshList, levelOneList );
		innerSlider.setOnSildingFinishListener( new InlayerSlidingListener(this));
		innerSlider.setOnDataChangedListener( new InlayerDataListener(this));
		
		// This first grid uses the resource names and bundled icons; server image URLs appear only
		// once onSuccess replaces the adapter.
		categoryAdapter = new IconGridAdapter( activity, categoryNames,
				categoryDescriptions, categoryImages, categoryIconIds,
					this.selectedIndex );
		refreshList.setAdapter(categoryAdapter);
		refreshList.setonRefreshListener( new AssortmentRefreshListener(this));
		
		outerSlider = ( AnimationSildingLayoutOuter )findView( R.id.sliding_outer );
		outerSlider.bind(innerSlider, levelTwoList);
		outerSlider.setOnSildingFinishListener( new OuterSlidingListener(this));
		outerSlider.setOnDataChangedListener( new OuterDataListener(this));
		outerSlider.setOnTouchInterceptedListener( new OuterTouchInterceptListener(this));
		
		loadAssortments();
	}

	
	@Override
	public final void onSuccess( Object data, int requestId )
	{
		// Only request id 9001 is handled; the refresh indicator is stopped first, so a pull ends
		// even when the response body is null.
		switch ( requestId ) {
		case 9001: {
			refreshList.onRefreshComplete();
			assortmentData = ( AssortmentList )data;
			// A null body returns before any click listener is attached, and the previous tree is
			// replaced with null.
			if ( assortmentData == null )
				return;

			if ( assortmentData != null && assortmentData.data != null ) {
				// These local arrays shadow the fields of the same names, so the fields keep their
				// resource values and only the new adapter sees server data.
				String[] categoryNames = new String[ assortmentData.data.size() ];
				String[] categoryDescriptions = new String[ assortmentData.data.size() ];
				String[] categoryImages = new String[ assortmentData.data.size() ];
				int[] categoryIconIds = new int[ assortmentData.data.size() ];
				for (int i = 0; i < categoryIconIds.length; ++i ) {
					categoryNames[ i ] = assortmentData.data.get( i ).name;
					categoryDescriptions[ i ] = assortmentData.data.get( i ).datasec;
					categoryImages[ i ] = "http://app.shop.example/resource/img/" + assortmentData.data.get( i ).icon;
					String icon = assortmentData.data.get( i ).icon;
					// Each known icon file name maps to a bundled drawable; a null or unknown name
					// leaves 0 in that slot.
					if ( ( icon != null ) && ( "jj.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_jj;
					} else if ( ( icon != null )
							&& ( "cwqjj.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_cwqjj;
					} else if ( ( icon != null )
							&& ( "jk.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_jk;
					} else if ( ( icon != null )
							&& ( "jyd.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_jyd;
					} else if ( ( icon != null )
							&& ( "mrhl.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_mrhl;
					} else if ( ( icon != null )
							&& ( "myyp.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_myyp;
					} else if ( ( icon != null )
							&& ( "rftgr.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_rftgr;
					} else if ( ( icon != null )
							&& ( "sp.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_sp;
					} else if ( ( icon != null )
							&& ( "xx.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_xx;
					} else if ( ( icon != null )
							&& ( "ytfj.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_ytfj;
					} else if ( ( icon != null )
							&& ( "nz.png".equals( icon ) ) ) {
						categoryIconIds[ i ] = R.drawable.assortment_nz;
					}
				}
				
				// A fresh adapter replaces the old one on every success and keeps the same
				// selectedIndex.
				categoryAdapter = new IconGridAdapter( activity,
						categoryNames, categoryDescriptions, categoryImages,
						categoryIconIds, this.selectedIndex );
				refreshList.setAdapter( categoryAdapter );
			}
			// Each success installs new click listeners, replacing the ones set by an earlier
			// load.
			refreshList.setOnItemClickListener( new LevelOneItemClickListener(this));
			levelOneList.setOnItemClickListener( new LevelTwoItemClickListener(this));
			levelTwoList.setOnItemClickListener( new ThreeLevelItemClickListener(this));
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final void onFailure( Object data, int requestId, int statusCode )
	{
		// Ends the pull indicator on failure too.
		refreshList.onRefreshComplete();
		// The toast appears for any request id and status code, and assortmentData keeps the last
		// tree that loaded.
		Toast.makeText( this.activity, R.string.tip_request_failed, Toast.LENGTH_SHORT ).show();
	}

	
	@Override
	public final void showLoading()
	{
		// Skips show on the first showLoading. Every later one shows appSession.
		if ( !firstVisit )
			MainActivity.appSession.show();
		firstVisit = false;
	}

	@Override
	public final void onFinish()
	{
		// Hides on every finish, including before any show has happened.
		MainActivity.appSession.hide();
	}
}

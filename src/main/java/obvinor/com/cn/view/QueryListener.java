/*
 * Callbacks for a submitted query and for a cell touch by position and type.
 */
package obvinor.com.cn.view;

public interface QueryListener {
	
	void onQuerySubmit(String query);
	boolean onCellTouch(int pos, int type);

}

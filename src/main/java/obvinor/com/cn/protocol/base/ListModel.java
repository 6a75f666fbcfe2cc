/*
 * List wrapper on the serializable base that carries a total, a message and an ArrayList of items,
 * which callers fill from either an ArrayList or an array.
 */
package obvinor.com.cn.protocol.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析Json数组，列表
 * @param <T>
 */
public class ListModel<T> extends BaseModel{
	private static final long serialVersionUID = 1L;
	private int total;
	private String message;
	private ArrayList<T> mdata;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<T> getList() {
		return mdata;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getList.
	 */
	public void setList(ArrayList<T> mdata) {
		this.mdata = mdata;
	}

	/**
	 * Always replaces the list with a new ArrayList, so a null array gives an empty list rather
	 * than null, and elements keep their array order.
	 */
	public void setList(T[] data) {
		mdata = new ArrayList<T>();
		if (data != null) {
			for (T obj : data) {
				mdata.add(obj);
			}
		}
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

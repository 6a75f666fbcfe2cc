/*
 * Holds a list of business entries and a total count; each entry has public descriptive fields and
 * a private store list reached through its getter and setter.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class BuList extends BaseInfo{
	private static final long serialVersionUID = -1711269634215486680L;
	public List<Data> data;
	public int total;

	public class Data implements Serializable{
	    private static final long serialVersionUID = 2034895559564033392L;
		public String bu_id;
		public String type;
		public String logo_id;
		public String is_subscribed;
		public String name;
		public String address;
		public String bus_info;
		public String distance;
		public String bus_image;

	    /**
	     * Set to "0" on each new instance, so an entry counts as unselected until it is changed to
	     * "1".
	     */
	    public String isSelected="0"; //"0":未选择，"1":选择

	    public String city;
	    private List<Store> store;

	    public String getCity() {
	        return city;
	    }

	    public List<Store> getStore() {
	        return store;
	    }

	    public void setCity(String city) {
	        this.city = city;
	    }

	    public void setStore(List<Store> store) {
	        this.store = store;
	    }
	}
}

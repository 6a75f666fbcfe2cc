/*
 * Wraps a single card number string in a private data object, read and written only through
 * getters and setters.
 */
package obvinor.com.cn.protocol.clazz;

public class CardOpen extends BaseInfo {

	private static final long serialVersionUID = -8624717815195678013L;
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data{
		private String card_no;

		public String getCard_no() {
			return card_no;
		}

		public void setCard_no(String card_no) {
			this.card_no = card_no;
		}
	}
}

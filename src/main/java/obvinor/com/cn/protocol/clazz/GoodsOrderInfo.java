/*
 * Parcelable goods-order record that, unlike the other types in this package, does not extend
 * BaseInfo and so has no status or message. writeToParcel and the private Parcel constructor
 * handle the seven fields in one fixed order, goods_num as an int and the rest as strings, and
 * CREATOR rebuilds instances from a parcel.
 */
package obvinor.com.cn.protocol.clazz;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsOrderInfo implements Parcelable{
	public String store_name;
	public int goods_num;
	public String goods_name;
	public String photo;
	
	public String price;
	public String total_price;
	public String specifications;
	
	/**
	 * Parcelable requires this public static CREATOR; createFromParcel delegates to the private
	 * constructor, and newArray returns an array of nulls.
	 */
	public static final Parcelable.Creator<GoodsOrderInfo> CREATOR = new Parcelable.Creator<GoodsOrderInfo>() {
		        @Override
		        public GoodsOrderInfo createFromParcel(Parcel in) {
		            return new GoodsOrderInfo(in);
		        }

		       @Override
		       public GoodsOrderInfo[] newArray(int size) {
		           return new GoodsOrderInfo[size];
		      }
		 };
		/**
		 * Zero, since no file descriptors are written.
		 */
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(store_name);
			dest.writeInt(goods_num);
			dest.writeString(goods_name);
			dest.writeString(photo);
			dest.writeString(price);
			dest.writeString(total_price);
			dest.writeString(specifications);
		}
		/**
		 * Reads must mirror writeToParcel exactly; swapping two reads would put a value into the
		 * wrong field.
		 */
		private GoodsOrderInfo(Parcel in){
			store_name = in.readString();
			goods_num = in.readInt();
			goods_name = in.readString();
			photo = in.readString();
			price = in.readString();
			total_price = in.readString();
			specifications = in.readString();
		}
		/**
		 * No-arg constructor leaves every field null or zero for callers to fill.
		 */
		public GoodsOrderInfo() {
		}
	
	
}

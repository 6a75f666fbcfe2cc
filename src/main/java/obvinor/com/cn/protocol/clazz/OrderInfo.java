/*
 * Holds one order reply: the inherited BaseInfo part plus a Data payload with the order id, the
 * total and a list of SplitOrder sub-orders. Data and SplitOrder are non-static inner classes, so
 * each instance keeps a reference to the object that created it and is built as info.new Data() or
 * data.new SplitOrder(). Every value, including money and times, is a String, so callers parse
 * before any arithmetic or comparison. All three classes are Serializable, and writing a
 * SplitOrder also writes its Data and that Data's OrderInfo.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 *
 * ClassName: OrderInfo
 *
 */
public class OrderInfo extends BaseInfo implements java.io.Serializable {

    /**
     * Fixed stream id. Changing it makes previously serialized OrderInfo objects fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5388519268020171103L;
    
    
    
    /**
     * Public as well as reachable through the accessors, so code may read or replace it directly.
     * It stays null until set.
     */
    public  Data data;
    

    public Data getData() {
        return data;
    }


    public void setData(Data data) {
        this.data = data;
    }

  

 /**
  * 我的订单 
  *
  */
 public class Data implements java.io.Serializable {
     
     /**
      * Data has its own stream id, and it must also stay unchanged for stored Data objects to
      * load.
      */
     private static final long serialVersionUID = 1573752036632193431L;
     
     public String order_id;//订单号
     /**
      * Kept as text. Parse it, for example with BigDecimal, before adding or comparing amounts.
      */
     public String total_amount;//合计
     /**
      * Sub-orders of this order. The field is null until assigned, so check it before iterating.
      */
     public List<SplitOrder> split_order;
     
     
     /**
      * The Data accessors below only read or assign one field each, with no checks or conversion.
      */
     public String getOrder_id() {
		return order_id;
	}





	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}





	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes show up in this
	 * Data.
	 */
	public List<SplitOrder> getSplit_order() {
		return split_order;
	}





	/**
	 * Keeps the caller's list, so later changes to it are visible here. Null is accepted.
	 */
	public void setSplit_order(List<SplitOrder> split_order) {
		this.split_order = split_order;
	}





	public String getTotal_amount() {
		return total_amount;
	}





	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}





   /**
    * One sub-order split out of the order. Its own order_id and total_amount are separate from the
    * enclosing Data's fields, and nothing here keeps them equal.
    */
   public class SplitOrder implements  java.io.Serializable{
    
	private static final long serialVersionUID = 3524899645748273504L;
    public String id;//拆分订单id
    public String order_id;
    public String bu_id;
    public String bu_name;//业务单元名称
    public String bu_shoppe_id;//业务单元商铺码
    public String create_time;//创建时间
    public String pay_time;//付款时间
    public String logistics_status;//物流状态
    public String logistics_mode;//物流方式
    public String logistics_charge;//付款方式
    public String logistics_info;//配送信息
    public String logistics_number;//物流单号
    public String pick_up_time;//自提时间
    public String update_time;//最后更新
    public String order_type;
    public String remark;//备注信息
    public String address;//自提地址
    /**
     * logistics_amount, goods_amount, order_integral and total_amount are independent strings.
     * Nothing here derives total_amount from the others, so it need not equal their sum.
     */
    public String logistics_amount;//物流费用
    public String goods_amount;//商品金额
    public String order_integral;//积分金额
    public String total_amount;
    public String pay_status;//支付状态
    public String do_order_id;//订单码
    public String return_order_id;
    /**
     * address, tel, net_bu_name, shop_name and net_bu_address have no getter or setter. Use the
     * public fields for them.
     */
    public String tel;

    
    public String goods_style;
    public String logistics_day;
    public String net_bu_name;//网店订单: 网店名称
    public String shop_name;
    public String net_bu_address;
    
    
    /**
     * Each SplitOrder accessor reads or assigns exactly one field. A getter returns null for a
     * field that was never set.
     */
    public String getId() {

        return id;
    }
   public void setId(String id) {
   
           this.id = id;
   }
   public String getOrder_id() {
   
           return order_id;
   }
   public void setOrder_id(String order_id) {
   
           this.order_id = order_id;
   }
   public String getBu_id() {
   
           return bu_id;
   }
   public void setBu_id(String bu_id) {
   
           this.bu_id = bu_id;
   }
   public String getBu_shoppe_id() {
   
           return bu_shoppe_id;
   }
   public void setBu_shoppe_id(String bu_shoppe_id) {
   
           this.bu_shoppe_id = bu_shoppe_id;
   }
   public String getBu_name() {
   
           return bu_name;
   }
   public void setBu_name(String bu_name) {
   
           this.bu_name = bu_name;
   }
   public String getDo_order_id() {
   
           return do_order_id;
   }
   public void setDo_order_id(String do_order_id) {
   
           this.do_order_id = do_order_id;
   }
   public String getReturn_order_id() {
   
           return return_order_id;
   }
   public void setReturn_order_id(String return_order_id) {
   
           this.return_order_id = return_order_id;
   }
   /**
    * Returns the sub-order's own amount, not the whole order's total held in Data.
    */
   public String getTotal_amount() {
   
           return total_amount;
   }
   public void setTotal_amount(String total_amount) {
   
           this.total_amount = total_amount;
   }
   public String getLogistics_amount() {
   
           return logistics_amount;
   }
   public void setLogistics_amount(String logistics_amount) {
   
           this.logistics_amount = logistics_amount;
   }
   public String getGoods_amount() {
   
           return goods_amount;
   }
   public void setGoods_amount(String goods_amount) {
   
           this.goods_amount = goods_amount;
   }
   public String getOrder_integral() {
   
           return order_integral;
   }
   public void setOrder_integral(String order_integral) {
   
           this.order_integral = order_integral;
   }
   public String getOrder_type() {
   
           return order_type;
   }
   public void setOrder_type(String order_type) {
   
           this.order_type = order_type;
   }
   public String getPay_status() {
   
           return pay_status;
   }
   public void setPay_status(String pay_status) {
   
           this.pay_status = pay_status;
   }
   public String getPay_time() {
   
           return pay_time;
   }
   public void setPay_time(String pay_time) {
   
           this.pay_time = pay_time;
   }
   public String getLogistics_status() {
   
           return logistics_status;
   }
   public void setLogistics_status(String logistics_status) {
   
           this.logistics_status = logistics_status;
   }
   public String getLogistics_mode() {
   
           return logistics_mode;
   }
   public void setLogistics_mode(String logistics_mode) {
   
           this.logistics_mode = logistics_mode;
   }
   public String getLogistics_charge() {
   
           return logistics_charge;
   }
   public void setLogistics_charge(String logistics_charge) {
   
           this.logistics_charge = logistics_charge;
   }
   public String getLogistics_info() {
   
           return logistics_info;
   }
   public void setLogistics_info(String logistics_info) {
   
           this.logistics_info = logistics_info;
   }
   public String getLogistics_number() {
   
           return logistics_number;
   }
   public void setLogistics_number(String logistics_number) {
   
           this.logistics_number = logistics_number;
   }
   public String getPick_up_time() {
   
           return pick_up_time;
   }
   public void setPick_up_time(String pick_up_time) {
   
           this.pick_up_time = pick_up_time;
   }
   public String getUpdate_time() {
   
           return update_time;
   }
   public void setUpdate_time(String update_time) {
   
           this.update_time = update_time;
   }
   public String getGoods_style() {
   
           return goods_style;
   }
   public void setGoods_style(String goods_style) {
   
           this.goods_style = goods_style;
   }
   public String getRemark() {
   
           return remark;
   }
   public void setRemark(String remark) {
   
           this.remark = remark;
   }
   public String getCreate_time() {
   
           return create_time;
   }
   public void setCreate_time(String create_time) {
   
           this.create_time = create_time;
   }
   public String getLogistics_day() {
   
           return logistics_day;
   }
   public void setLogistics_day(String logistics_day) {
   
           this.logistics_day = logistics_day;
   }
   
    



	
  
 }
 

	

	
 }

}

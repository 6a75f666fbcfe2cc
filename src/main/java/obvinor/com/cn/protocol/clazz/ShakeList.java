package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * ClassName: ShakeList.java
 * Function:   摇一摇 领奖历史列表
 *
 */
public class ShakeList extends BaseInfo {
	
	public int total;
	/**
	 * Past prize records. data stays null, not empty, until set, while total reads 0.
	 */
	public List<Data> data;
	/**
	 * One shake record. It has the same fields as Shake.Data minus address and id, plus is_hit, a
	 * string flag.
	 */
	public class Data {
          public String prize_id ;
          public String bu_id ;
          public String shake_id  ;
          public String type   ;
          public String is_hit   ;
          public String name    ;
          public String money    ;
          public String code     ;
          public String description  ;
          public String start_time   ;
          public String end_time     ;
          public String image_url   ;
	}
	


}

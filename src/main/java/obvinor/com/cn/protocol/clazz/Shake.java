/*
 * Maps the result of one shake: a total count and a single Data prize record rather than a list.
 * Every Data field is a String, money and start and end times included, so parse them before
 * comparing.
 */
package obvinor.com.cn.protocol.clazz;

/**
 * ClassName: Shake.java
 * Function:   摇一摇
 *
 */
public class Shake extends BaseInfo {

	public int total;
	public Data data;
	public class Data {
          public String id ; 
          public String   shake_id    ;
          public String   type        ;
          public String   description ;
          public String   name        ;
          public String   money       ;
          public String   code        ;
          public String   start_time  ;
          public String   end_time    ;
          public String   address     ;
          public String   prize_id    ;
          public String   image_url   ;
          public String   bu_id       ;
	}	

}

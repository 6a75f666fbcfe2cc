/*
 * Models a flash-sale response: a current-time string plus a list of groups, each with its
 * activity, start and end dates and a list of product entries whose prices and stock are kept as
 * strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BaseSeckill extends BaseInfo {
    public String currenttime;
    public List<Data> data;

    public class Data implements Serializable {
        public String bundleGroupId; //分组ID
        public String bundleGroup_Name; //分组名称
        public String activityCode; //活动ID
        public String activityTitle; //活动主题
        public String startDate;
        public String endDate;
        /**
         * Unlike the string fields, isStart is a primitive int that reads 0 until assigned, and
         * currentDate is a Date object rather than a string.
         */
        public int isStart;
        public Date currentDate;
        public List<ProductId> productIds;

        public class ProductId implements Serializable {
            public String productId;
            public String buGoodsId;
            public String goods_name;
            public String objectId;
            public String objectType;
            public String marketPrice; //原价
            public String scarePrice; //新价
            public String sortNum;
            public String scareStock; //商品数量
            public String discount;
            public String pic;
        }
    }
}

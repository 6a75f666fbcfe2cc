/*
 * Models a group-purchase response in which one data block carries the activity, its product list,
 * paging figures and a flat category list. Apart from the lists, every value is a public string
 * field. Every nested type is a non-static inner class, so each instance is tied to an instance of
 * the class enclosing it.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class BaseGroupPurchase extends BaseInfo {
    public Data data;

    public class Data implements Serializable {
        public MyActivity activity;
        public List<Products> products;
        public Pager pager;
        public List<MyCategoryTree> categoryTree;

        public class MyActivity implements Serializable {
            public String id;
            public String name;
            public String info;
            public String startDate;
            public String endStart;
            public String homePage;
        }

        public class MyCategoryTree implements Serializable {
            public String id;
            public String pId;
            public String name;
            public String catalogId;
            public String level;
            public String count;
        }

        /**
         * Paging values stay strings, so callers must parse them before doing arithmetic, and a
         * null or non-numeric value makes that parsing fail.
         */
        public class Pager implements Serializable {
            public String pageCount;
            public String totalCount;
            public String pageNumber;
            public String pageSize;
            public String orderBy;
            public String orderType;
        }

        /**
         * Prices, discount and counts are strings, so comparing groupPrice with price needs
         * parsing first.
         */
        public class Products implements Serializable {
            public String id;
            public String skuId;
            public String pId;
            public String endDate;
            public String title;
            public String promoPic;
            public String categoryId;
            public String groupPrice;
            public String price;
            public String buGoodsId;
            public String discount;
            public String groupType;
            public String startDate;
            public String hasStockFlag;
            public String marketPrice;
            public String paidCount;
        }
    }
}

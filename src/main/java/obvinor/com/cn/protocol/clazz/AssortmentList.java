/*
 * Holds a three-level category tree: a list of top-level entries, each with a second-level list,
 * each of which holds a third-level list of id and name pairs.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class AssortmentList extends BaseInfo{
    public List<OneLevel> data;

    public class OneLevel {
        public String id;
        public String code;
        public String name;
        public String memo;
        public String icon;
        public String datasec;
        public String is_delete;
        public List<TowLevel> sort2;

        /**
         * Returns the sort2 list itself rather than a copy, so changes through it show in this
         * entry; it is null until sort2 is assigned.
         */
        public List<TowLevel> findList() {
            return sort2;
        }

        public class TowLevel {
            public String category_id;
            public String category_name;
            public List<ThreeLevel> sort3;

            public List<ThreeLevel> findList() {
                return sort3;
            }

            public class ThreeLevel {
                public String category_id;
                public String category_name;
            }
        }
    }
}

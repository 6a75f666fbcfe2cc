/*
 * Five int constants for arrays share the prefix 0x7f0b; default_smiley_texts holds the lowest
 * value, 0x7f0b0000, although it is declared second.
 */
package obvinor.com.cn;

public final class R$array {
    public static final int default_smiley_icon_names=0x7f0b0001;
    public static final int default_smiley_texts=0x7f0b0000;
    public static final int sort_item=0x7f0b0002;
    public static final int assortment_one_title=0x7f0b0003;//精品组合标题
    public static final int assortment_one_des=0x7f0b0004;//精品组合描述
}

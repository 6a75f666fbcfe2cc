/*
 * Fourteen static final int constants name animations and are read as R$anim.alpha_in, with no
 * instance needed. All values share the high half 0x7f04, and their low halves run 0x0000 through
 * 0x000d with no gap, in declaration order.
 */
package obvinor.com.cn;

public final class R$anim {
   
    public static final int alpha_in = 0x7f040000;
   
    public static final int assortment_anim_layout = 0x7f040001;
    public static final int msp_alpha_out=0x7f040002;
    public static final int msp_left_in=0x7f040003;
    public static final int msp_left_out=0x7f040004;
    public static final int msp_right_in=0x7f040005;
    public static final int msp_right_out=0x7f040006;
    public static final int push_down_out=0x7f040007;
    public static final int push_top_in=0x7f040008;
    public static final int push_up_in=0x7f040009;
    public static final int translate_to_left=0x7f04000a;
    public static final int translate_to_left_hide=0x7f04000b;
    public static final int translate_to_right=0x7f04000c;
    public static final int translate_to_right_hide=0x7f04000d;
}

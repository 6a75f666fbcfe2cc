/*
 * Maps ten raw resource names to int IDs under the prefix 0x7f05, with entries 0x0000 to 0x0009 in
 * name order; as in the layout table, the constants are copied into the classes that read them at
 * compile time.
 */
package obvinor.com.cn;

public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int config_t = 0x7f050001;
    public static final int msg = 0x7f050002;
    public static final int play_completed = 0x7f050003;
    public static final int shake_match = 0x7f050004;
    public static final int shake_sound_male = 0x7f050005;
    public static final int upomp_lthj_authsupport = 0x7f050006;
    public static final int upomp_lthj_config_formal = 0x7f050007;
    public static final int upomp_lthj_config_test = 0x7f050008;
    public static final int upomp_lthj_quicksupport = 0x7f050009;
}

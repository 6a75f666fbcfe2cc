package obvinor.com.cn;

public final class R {}

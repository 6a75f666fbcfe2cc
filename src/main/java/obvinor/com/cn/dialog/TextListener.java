package obvinor.com.cn.dialog;

public abstract interface TextListener
{
    public abstract void onTextResult(String text);
}

/*
 * Its first character picks the section, and the whole string orders entries within it.
 */
package obvinor.com.cn.adapter;

public abstract interface LetterItem
{
  public abstract String getLetter();
}

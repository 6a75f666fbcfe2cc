/*
 * Base for lists grouped into letter sections: subclasses draw the headers and entries, while this
 * class tracks where they sit. items holds only the entries, ordered by section and then by
 * getLetter. letterPositions maps each section letter, in ascending order, to its header's
 * position in the combined list. Positions convert to item indexes by subtracting the headers
 * before them. With sections off, positions are plain item indexes.
 */
package obvinor.com.cn.adapter;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;

public abstract class LetterIndexAdapter<T extends LetterItem> extends BaseAdapter
{
  protected LinkedList<T> items = new LinkedList();
  // section letter -> list position of its header when sections are shown
  protected SparseIntArray letterPositions = new SparseIntArray();
  protected boolean sectionsEnabled = false;

  private boolean isHeaderPosition(int position)
  {
    return (this.sectionsEnabled) && (this.letterPositions.indexOfValue(position) != -1);
  }

  private static char normalizeLetter(char letter)
  {
    letter = Character.toUpperCase(letter);
    // After uppercasing, any character outside A–Z, such as a digit, goes to '#'. That section
    // sorts before 'A' because its character code is lower.
    if ((letter > 'Z') || (letter < 'A'))
      return '#';
    return letter;
  }

  protected abstract View getHeaderView(int section, View convertView);

  protected abstract View getItemView(LetterItem item, View convertView, ViewGroup parent);

  public void clear()
  {
    this.items.clear();
    this.letterPositions.clear();
    notifyDataSetChanged();
  }

  public final void addItem(T item)
  {
    int shift = 0;
    char c = normalizeLetter(item.getLetter().charAt(0));
    int position = this.letterPositions.get(c, -1);
    int end = -2;
    // A new letter is put with -1 first, so indexOfKey can return its section index. An existing
    // letter sets shift to 1 to count its own header.
    if (position == -1)
      this.letterPositions.put(c, -1);
    else
      shift = 1;
    int section = this.letterPositions.indexOfKey(c);
    int nextStart;
    if (section < this.letterPositions.size() - 1)
      nextStart = this.letterPositions.valueAt(section + 1) - section - shift;
    else
      nextStart = this.items.size();
    int index;
    if (position == -1)
    {
      index = nextStart;
      // a new section adds a header and an item
      shift = 2;
    }
    else
    {
      index = position - section;
      end = nextStart;
    }
    this.letterPositions.put(c, index + section);
    // Walks past entries whose letter string sorts lower, keeping the section in compareTo order.
    // For a new section end is -2, so this loop is skipped.
    while ((index < end) && (this.items.get(index).getLetter().compareTo(item.getLetter()) < 0))
      index += 1;
    this.items.add(index, item);
    int size = this.letterPositions.size();
    int j = section + 1;
    // Every later header moves down by shift. Example: with only B at 0, adding "Alice" puts A at
    // 0 and moves B to 2.
    while (j < size)
    {
      int value = this.letterPositions.valueAt(j) + shift;
      int key = this.letterPositions.keyAt(j);
      this.letterPositions.put(key, value);
      j += 1;
    }
  }

  @Override
  public int getCount()
  {
    if (this.sectionsEnabled)
      return this.items.size() + this.letterPositions.size();
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  public T getItemAt(int position)
  {
    if (isHeaderPosition(position))
      return null;
    if ((this.sectionsEnabled) && (!isHeaderPosition(position)))
    {
      int j = this.letterPositions.size();
      int i = 0;
      // Counts the headers at or before the position. For example, with headers at 0 and 2,
      // position 3 maps to item 1.
      while ((i < j) && (this.letterPositions.valueAt(i) <= position))
        i += 1;
      position -= i;
    }
    return this.items.get(position);
  }

  public final char[] getSectionLetters()
  {
    char[] arrayOfChar = new char[this.letterPositions.size()];
    int i = 0;
    while (i < arrayOfChar.length)
    {
      arrayOfChar[i] = (char)this.letterPositions.keyAt(i);
      i += 1;
    }
    return arrayOfChar;
  }

  public final int getPositionForLetter(char letter)
  {
    char c = normalizeLetter(letter);
    int i = this.letterPositions.get(c, -1);
    // Without headers, subtracting the section index turns a header position into the item index
    // of that section's first entry.
    if (!this.sectionsEnabled)
      return i - this.letterPositions.indexOfKey(c);
    return i;
  }

  public final void setSectionsEnabled(boolean enabled)
  {
    this.sectionsEnabled = enabled;
    notifyDataSetChanged();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (getItemViewType(position) == 1)
      return getHeaderView(this.letterPositions.indexOfValue(position), convertView);
    return getItemView(getItemAt(position), convertView, parent);
  }

  @Override
  public int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public int getItemViewType(int position)
  {
    return isHeaderPosition(position) ? 1 : 0;
  }
}

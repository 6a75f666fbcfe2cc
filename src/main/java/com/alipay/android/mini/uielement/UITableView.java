/*
 * A table row view that inflates the mini_ui_table layout into itself and reads its styleable
 * attributes into fields. initViews then finds the child views and applies the arrow, background,
 * texts, icon and icon size from those fields. Position and style codes choose the background
 * selector, and the text and right-image setters make a hidden child visible before changing it. A
 * static pressed flag makes touch-down on every instance share one pressed state.
 */
package com.alipay.android.mini.uielement;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.util.ResourceUtil;
import app.image2.KeyboardUtil;

public class UITableView
  extends RelativeLayout
{
  /**
   * Position codes share values with the align codes: POSITION_NORMAL and ALIGN_NORMAL are both
   * 16, POSITION_TOP and ALIGN_TOP both 17, and setPositionAndStyle compares style against 17
   * directly.
   */
  public static final int ALIGN_NORMAL = 16;
  public static final int ALIGN_TOP = 17;
  /**
   * Arrow state codes read by setArrowState; any value other than 32 or 34 shows the down arrow.
   */
  public static final int ARROW_DOWN = 33;
  public static final int ARROW_NORMAL = 32;
  public static final int ARROW_UP = 34;
  public static final int POSITION_BOTTOM = 18;
  public static final int POSITION_CENTER = 19;
  public static final int POSITION_NORMAL = 16;
  public static final int POSITION_TOP = 17;
  // Shared by all rows so that only one row is pressed at a time
  public static boolean pressed = false;
  private int arrowState;
  private ImageView arrowView;
  private boolean arrowVisible;
  protected LinearLayout container;
  private float dimensionLarge;
  private float dimensionSmall;
  private Drawable iconDrawable;
  protected ImageView iconView;
  private TextView leftText;
  private String leftTextInit;
  /**
   * position and style keep the last values passed to setPositionAndStyle, so setPosition and
   * setStyle can each change one value and reuse the other.
   */
  private int position;
  private Drawable rightDrawable;
  private ImageView rightImage;
  private String rightTextInit;
  private TextView secondaryText;
  private boolean showSeparator;
  private int style;
  private boolean useLargeIcon;
  
  public UITableView(Context context)
  {
    this(context, null);
  }
  
  public UITableView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public UITableView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    LayoutInflater.from(context).inflate(ResourceUtil.getLayout("mini_ui_table"), this, true);
    // Indexes 0 to 11 below address the entries of the tableView styleable in order, so reordering
    // that styleable shifts every field read here.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceUtil.getStyleable("tableView"));
    this.arrowState = typedArray.getInt(0, 0);
    this.showSeparator = typedArray.getBoolean(1, true);
    this.iconDrawable = typedArray.getDrawable(2);
    this.dimensionLarge = typedArray.getDimension(3, 29.0F);
    this.dimensionSmall = typedArray.getDimension(4, 29.0F);
    this.useLargeIcon = typedArray.getBoolean(5, false);
    this.leftTextInit = typedArray.getString(6);
    this.rightTextInit = typedArray.getString(7);
    this.rightDrawable = typedArray.getDrawable(8);
    this.arrowVisible = typedArray.getBoolean(9, true);
    // The defaults, 10 for style and 11 for position, match no constant, so without these
    // attributes setPositionAndStyle sets no background.
    this.style = typedArray.getInt(10, 10);
    this.position = typedArray.getInt(11, 11);
    initViews();
    typedArray.recycle();
  }
  
  private void initViews()
  {
    this.container = ((LinearLayout)findViewById(ResourceUtil.getId("linearLayout1")));
    this.leftText = ((TextView)findViewById(ResourceUtil.getId("table_left_text")));
    this.secondaryText = ((TextView)findViewById(ResourceUtil.getId("table_left_text_2")));
    this.iconView = ((ImageView)findViewById(ResourceUtil.getId("table_iconView")));
    this.rightImage = ((ImageView)findViewById(ResourceUtil.getId("table_right_image")));
    this.arrowView = ((ImageView)findViewById(ResourceUtil.getId("table_arrow")));
    if (this.arrowVisible)
    {
      this.arrowView.setVisibility(View.VISIBLE);
      setArrowState(this.arrowState);
    }
    else
    {
      this.arrowView.setVisibility(View.GONE);
    }
    // Both icon sizes come from dimension resources, and useLargeIcon picks which one is applied
    // to both width and height.
    float largeIconSize = getResources().getDimension(ResourceUtil.getDimen("item_left_icon_large"));
    float smallIconSize = getResources().getDimension(ResourceUtil.getDimen("item_left_icon_small"));
    setPositionAndStyle(this.position, this.style);
    if (this.leftTextInit != null) {
      setLeftText(this.leftTextInit);
    }
    if (this.rightTextInit != null) {
      setSecondaryText(this.rightTextInit);
    }
    if (this.iconDrawable != null) {
      setIconDrawable(this.iconDrawable);
    }
    if (this.useLargeIcon) {
      setIconSize(largeIconSize, largeIconSize);
    } else {
      setIconSize(smallIconSize, smallIconSize);
    }
    // Style 17 adds 3dp of horizontal padding on each side and keeps the existing top and bottom
    // padding.
    if (this.style == 17) {
      setPadding(KeyboardUtil.dipToPx(getContext(), 3.0F), getPaddingTop(), KeyboardUtil.dipToPx(getContext(), 3.0F), getPaddingBottom());
    }
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Runs initViews a second time after XML inflation, rebinding the children and reapplying the
    // attribute-driven state, so initViews must tolerate repeat calls.
    initViews();
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN: 
      // Another row is already pressed: consume the event
      if (pressed) {
        return true;
      }
      if ((isEnabled()) && (isClickable())) {
        // Only an enabled, clickable row claims the flag; other rows pass the down event on
        // without setting it.
        pressed = true;
      }
      break;
    // Up or cancel on any row clears the shared flag, not only on the row that set it.
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      pressed = false;
      break;
    default: 
      break;
    }
    // A down event rejected above never reaches the superclass, so that row gets no press feedback
    // or click from it.
    return super.onTouchEvent(event);
  }
  
  /**
   * Looks up a child view by the resource id stored in the enum constant.
   */
  public View findItemView(ItemId itemId)
  {
    return findViewById(itemId.getValue());
  }
  
  public ImageView getArrowView()
  {
    return this.arrowView;
  }
  
  public Drawable getIconDrawable()
  {
    return this.iconView.getDrawable();
  }
  
  public String getLeftText()
  {
    return this.leftText.getText().toString();
  }
  
  public Drawable getRightImageDrawable()
  {
    return this.rightImage.getDrawable();
  }
  
  public String getSecondaryText()
  {
    return this.secondaryText.getText().toString();
  }
  
  /**
   * For example, 32 shows table_arrow, 34 shows table_arrow_up, and 33 or any other value shows
   * table_arrow_down.
   */
  public void setArrowState(int state)
  {
    if (state == ARROW_NORMAL) {
      this.arrowView.setImageResource(ResourceUtil.getDrawable("table_arrow"));
    } else if (state == ARROW_UP) {
      this.arrowView.setImageResource(ResourceUtil.getDrawable("table_arrow_up"));
    } else {
      this.arrowView.setImageResource(ResourceUtil.getDrawable("table_arrow_down"));
    }
  }
  
  public void setArrowVisibility(int visibility)
  {
    this.arrowView.setVisibility(visibility);
    // Reapplies arrowState, which only the constructor assigns, so this replaces any image chosen
    // by an earlier direct setArrowState call.
    setArrowState(this.arrowState);
  }
  
  public void setIconBitmap(Bitmap bitmap)
  {
    this.iconView.setVisibility(View.VISIBLE);
    this.iconView.setImageBitmap(bitmap);
  }
  
  public void setIconDrawable(Drawable drawable)
  {
    this.iconView.setVisibility(View.VISIBLE);
    this.iconView.setImageDrawable(drawable);
  }
  
  public void setIconResource(int resId)
  {
    this.iconView.setVisibility(View.VISIBLE);
    this.iconView.setImageResource(resId);
  }
  
  /**
   * Writes width and height into the icon's existing RelativeLayout params, truncating the floats
   * to whole pixels, so 29.7 becomes 29.
   */
  public void setIconSize(float width, float height)
  {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.iconView.getLayoutParams();
    params.width = ((int)width);
    params.height = ((int)height);
  }
  
  public void setIconVisibility(int visibility)
  {
    this.iconView.setVisibility(visibility);
  }
  
  public void setLeftText(String text)
  {
    // A hidden label is made visible before its text is set, so after this call the left label is
    // always shown.
    if (this.leftText.getVisibility() != View.VISIBLE) {
      this.leftText.setVisibility(View.VISIBLE);
    }
    this.leftText.setText(text);
  }
  
  public void setPosition(int position)
  {
    setPositionAndStyle(position, this.style);
  }
  
  public void setPositionAndStyle(int position, int style)
  {
    this.position = position;
    this.style = style;
    // With style 17, top and center share one selector, and every other position, unknown codes
    // included, gets the bottom selector.
    if (style == 17) {
      switch (position)
      {
      case POSITION_TOP: 
      case POSITION_CENTER: 
        setBackgroundResource(ResourceUtil.getDrawable("table_item_top_center_selector"));
        return;
      default: 
        setBackgroundResource(ResourceUtil.getDrawable("table_item_bottom_normal_selector"));
        return;
      }
    }
    // Other styles map each of the four position codes to its own selector and leave the
    // background unchanged for an unknown code; for example, position 18 with style 10 gives
    // table_bottom_selector, while with style 17 it gives table_item_bottom_normal_selector.
    switch (position)
    {
    default: 
      return;
    case POSITION_TOP: 
      setBackgroundResource(ResourceUtil.getDrawable("table_top_selector"));
      return;
    case POSITION_CENTER: 
      setBackgroundResource(ResourceUtil.getDrawable("table_center_selector"));
      return;
    case POSITION_BOTTOM: 
      setBackgroundResource(ResourceUtil.getDrawable("table_bottom_selector"));
      return;
    case POSITION_NORMAL: 
      setBackgroundResource(ResourceUtil.getDrawable("table_normal_selector"));
      return;
    }
  }
  
  public void setRightImageResource(int resId)
  {
    if (this.rightImage.getVisibility() != View.VISIBLE) {
      this.rightImage.setVisibility(View.VISIBLE);
    }
    this.rightImage.setImageResource(resId);
  }
  
  public void setSecondaryText(String text)
  {
    if (this.secondaryText.getVisibility() != View.VISIBLE) {
      this.secondaryText.setVisibility(View.VISIBLE);
    }
    this.secondaryText.setText(text);
  }
  
  public void setStyle(int style)
  {
    setPositionAndStyle(this.position, style);
  }
  
  /**
   * Maps each child view to its resource id, resolved once when the enum class is initialized.
   */
  public static enum ItemId
  {
    LEFT_TEXT1(ResourceUtil.getId("table_left_text")),
    LEFT_TEXT2(ResourceUtil.getId("table_left_text_2")),
    RIGHT_IMAGE(ResourceUtil.getId("table_right_image")),
    ARROW_IMAGE(ResourceUtil.getId("table_arrow")),
    ICON_IMAGE(ResourceUtil.getId("table_iconView"));
    
    private int value;
    
    private ItemId(int value)
    {
      this.value = value;
    }
    
    public int getValue()
    {
      return this.value;
    }
    
    /**
     * Changes the id on the shared enum constant, which affects findItemView on every row.
     */
    public void setValue(int value)
    {
      this.value = value;
    }
  }
}

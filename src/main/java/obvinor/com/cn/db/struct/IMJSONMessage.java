/*
 * Adds a subType to IMMessage, taken from the type key of the object nested under data in the JSON
 * payload.
 */
package obvinor.com.cn.db.struct;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class IMJSONMessage extends IMMessage
{
  private static final long serialVersionUID = -8599392429752377647L;

  public final static String ATTR_TYPE = "type";

  public final static String CONTENT_SUB_TYPE_GOODS = "goods";
  public final static String CONTENT_SUB_TYPE_DM = "dm";

  protected String subType;

  /**
   * 解析Cursor对象。
   * 
   * @param cursor
   */
  public void initWith(Cursor cursor)
  {
    super.initWith(cursor);
  }

  public void initWith(String data)
  {

    try
    {
      // If data or its type key is missing, or the text is not JSON, the exception is printed and
      // subType keeps its previous value.
      JSONObject _json = new JSONObject(data);
      JSONObject dataObject = _json.getJSONObject("data");
      this.subType = dataObject.getString(ATTR_TYPE);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }

  }

  public String getSubType()
  {
    return subType;
  }

  public void setSubType(String subType)
  {
    this.subType = subType;
  }

}

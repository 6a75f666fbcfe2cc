package obvinor.com.cn.im;

import android.os.Environment;

/**
 *     Interface description : chat data param 
 **/
public class RaidBowParam
{
	  /**
	    * 消息发送成功
	    */
	public   static final int  STATUE_SUECCES                       = 0;   
   
	   /**
	    * 消息发送中
	    */
	public   static final int  STATUE_SEND_ING                      = 1;       
	   
	   /**
	    * 消息发送失败
	    */
	public    static final int STATUE_FAIL                          = 2;
	
    /**
    * 单聊
    */
	public    static final int TYPE_SEND_SINGLE                     = 1;          
	
	/**
	 * 群聊
	 */
    public   static final int TYPE_SEND_GROUP                       = 2;         
    
    /**
     * Marks whether the local user sent a message: 1 means yes, 0 means no.
     */
    public   static final int  IS_ME_YES                            = 1;
    
    public   static final int  IS_ME_NO                             = 0;
    
    /**
     * These paths are built once at class load, so a later change in external storage location is
     * not picked up.
     */
    public   static final String SDCARD_ROOT                        = Environment.getExternalStorageDirectory()+"/raidbow_consumer";
    
    public   static final String SDCARD_PIC						    = Environment.getExternalStorageDirectory()+"/raidbow_consumer/pic";
    
    public   static final String VOICE_FOLDER                        = SDCARD_ROOT+"/voice";
    
    /**
     * Request codes set bit 12 and add a small index: photo is 4097 and album is 4098, so they
     * stay apart from low request codes.
     */
    public   static final int  M_ACTIVITY_REQ_CODE_TAKE_PHOTO		= (1 << 12) | 1;	// Take photo

    public   static final int  M_ACTIVITY_REQ_CODE_OPEN_ALBUM		= (1 << 12) | 2;	// Open media library

    public   static final int MIN_RECORD_TIME                       = 1000;                     
	
}

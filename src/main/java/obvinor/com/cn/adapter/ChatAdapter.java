/*
 * Feeds a ListView with chat messages, building each row from one of eight layouts chosen by the
 * message's content type, or, for "json" messages, by the "type" field inside its data. After
 * every add the list is re-sorted by time, so positions run from oldest to newest, and every
 * change calls notifyDataSetChanged. getView first lets a type-specific setup method inflate or
 * reuse a row and fill its content. For the shared-layout types it then passes the same row to
 * setupSendView or setupReceiveView, which place the avatar and status views on the sender's side
 * and fill in the time, status and avatar. Each row keeps its child views in a holder stored as
 * the view's tag.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import obvinor.com.cn.R;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.CropImageHelper;
import obvinor.com.cn.apputils.TimeTools;
import obvinor.com.cn.db.struct.GoodMessage;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.im.expressions.SmileyParser;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.storage.Storage;

/** 聊天记录展示适配器 */
public class ChatAdapter extends BaseAdapter {
	
    /**
     * Side of a message as returned by getSendType; only setupAudioView and getView compare
     * against these.
     */
    private static final int SENDER_TYPE_SEND 		= 0;
    private static final int SENDER_TYPE_RECEIVE    = 1;
    
	/**
	 * Values returned by getItemViewType; ListView requires each one to lie in 0 to
	 * getViewTypeCount() - 1, so they run from 0 to 7 with no gaps.
	 */
	private static final int VIEW_TYPE_TEXT 		= 0;   //文字信息
    private static final int VIEW_TYPE_IMAGE        = 1;   //图片
    private static final int VIEW_TYPE_AUDIO 		= 2;    //音频
    private static final int VIEW_TYPE_VIDEO        = 3;    //视频
    private static final int VIEW_TYPE_SKU          = 4;    //商品
    private static final int VIEW_TYPE_DM           = 5;    //DM
    private static final int VIEW_TYPE_TEXT_IMG     = 6;    //文字加图片信息
    private static final int VIEW_TYPE_SCORE 	 	= 7;   //文字信息 积分兑换
    
    
    /**
     * Must stay greater than the largest VIEW_TYPE value; adding a type means raising it.
     */
    private static final int TYPE_MAX_COUNT 		= 8;      // 类型数量

    private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Id of the local user; a message whose receiver equals it is drawn as received.
	 */
	private String mstrUid;
	/**
	 * Kept in ascending time order by every add path; positions handed to getItem index straight
	 * into it.
	 */
	private ArrayList<IMMessage> mImMessages = new ArrayList<IMMessage>();
	
	/**
	 * Supplies the avatar shown on received rows.
	 */
	private IMFriendInfo friendInfo;
    
    public ChatAdapter(String strUid,IMFriendInfo friendInfo,Context context) {
		mstrUid = strUid;
		this.friendInfo = friendInfo;
		mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Sorts the whole list on each single add, so a message with an older time lands in its place
     * rather than at the end.
     */
    public synchronized void addMessage(IMMessage msg) {
        mImMessages.add(msg);
        orderIMMessages(mImMessages);
        notifyDataSetChanged();
    }

    /**
     * A null collection is ignored with no refresh; otherwise all items are appended and then
     * sorted once.
     */
    public void addAll(Collection<? extends IMMessage> items) {
		if (items != null) {
			mImMessages.addAll(items);
			orderIMMessages(mImMessages);
			notifyDataSetChanged();
		}
    }

	// 按时间升序排列 最新消息在最下边
    private void orderIMMessages(ArrayList<IMMessage> immessages) {
		// Collections.sort is stable, so messages with equal times keep the order in which they
		// were added.
		Collections.sort(immessages, new IMMessageCompare());
    }

    /**
     * Removes the first element equal to the argument, using IMMessage.equals.
     */
    public void remove(IMMessage object) {
        mImMessages.remove(object);

        notifyDataSetChanged();
    }

    public void clear() {
    	mImMessages.clear();

        notifyDataSetChanged();
    }

    /**
     * Matches on mid and copies only the status from the argument; stops at the first match, and
     * does not refresh when nothing matches.
     */
    public void update(IMMessage msg) {
        for (IMMessage tmpMsg : mImMessages) {
            if (TextUtils.equals(tmpMsg.getMid(), msg.getMid())) {
                tmpMsg.setStatus(msg.getStatus());
				notifyDataSetChanged();
				break;
            }
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made through it skip both
     * sorting and notifyDataSetChanged.
     */
    public ArrayList<IMMessage> getCurrentData() {
    	return mImMessages;
    }

    public int getCount() {
        return mImMessages.size();
    }

    public IMMessage getItem(int position) {
        return mImMessages.get(position);
    }

    /**
     * The id is just the position, so it changes whenever sorting moves a message.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
    	// Unknown content types and unparseable or unrecognised JSON all fall through to 0, so
    	// they are drawn with the text layout.
    	IMMessage info = getItem(position);
    	int messagetype = 0;
        
    	String contentType = info.getContentType();
    	
    	if ("text".equals(contentType)) {
    		messagetype =  VIEW_TYPE_TEXT;
		} else if ("audio".equals(contentType)) {
			messagetype =  VIEW_TYPE_AUDIO;
		} else if ("img".equals(contentType)) {
			messagetype =  VIEW_TYPE_IMAGE;
		} else if ("video".equals(contentType)) {
			messagetype =  VIEW_TYPE_VIDEO;
		}else if ("json".equals(contentType)) {
        	String jsonStr = info.getData();
			
			if (!TextUtils.isEmpty(jsonStr)) {
				JSONObject dataObj = null;
				
				try {
					dataObj = new JSONObject(jsonStr);
					// A missing "type" key makes get throw JSONException, which is caught here and
					// leaves the text type.
					String msgType = (String)dataObj.get("type");
					
					if (TextUtils.equals(msgType, "goods")) {
			        	messagetype =  VIEW_TYPE_SKU;
					}else if(TextUtils.equals(msgType, "dm")){
						messagetype =  VIEW_TYPE_DM;
					}else if (TextUtils.equals(msgType, "score")) {
						messagetype =  VIEW_TYPE_SCORE;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		} else if ("text+img".equals(contentType)) {
			messagetype =  VIEW_TYPE_TEXT_IMG;
		}
        
        return messagetype;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }
    
	public int getSendType(int of) {
        // Example: with mstrUid "42", a message whose receive_user_id is "42" gives
        // SENDER_TYPE_RECEIVE, and any other receiver gives SENDER_TYPE_SEND.
        return TextUtils.equals(mstrUid, getItem(of).getReceive_user_id()) ? SENDER_TYPE_RECEIVE : SENDER_TYPE_SEND;
    }
    

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type chosen here also decides which holder class the reused convertView carries,
		// because ListView only recycles rows of the same view type.
		int type = getItemViewType(position);
		
		switch (type) {
		case VIEW_TYPE_TEXT:
			convertView = setupTextView(position, convertView, parent);
			
			break;

        case VIEW_TYPE_IMAGE:
            convertView = setupImgView(position, convertView, parent);
            
            break;
            
		case VIEW_TYPE_AUDIO:
			convertView = setupAudioView(position, convertView, parent);
        	
        	break;
            
        case VIEW_TYPE_VIDEO:
            convertView = setupVideoView(position, convertView, parent);
            
            break;
            
        case VIEW_TYPE_SKU:
        	convertView = setupGoodView(position, convertView, parent);
        	break;
            
        case VIEW_TYPE_DM:
        	convertView = setupDmView(position, convertView, parent);
        	break;
        	
        case VIEW_TYPE_TEXT_IMG:
        	convertView = setupTextImgView(position, convertView, parent);
        	break;
        	
        case VIEW_TYPE_SCORE:
        	convertView = setupScoreView(position, convertView, parent);
        	
        	break;
        	
        default:
        break;
		}
		
		// Goods, text+img and DM holders never set the BaseHolder views (avatar, date, status,
		// content), so the side-specific setup must not run on them.
		if (type != VIEW_TYPE_SKU
				&& type != VIEW_TYPE_TEXT_IMG
				&& type != VIEW_TYPE_DM) {
			
			if (getSendType(position) == SENDER_TYPE_RECEIVE)
				convertView = setupReceiveView(position, convertView);
			else
				convertView = setupSendView(position, convertView);
		}
		
		return convertView;
	}
	
    private View setupTextView(int of, View view, ViewGroup viewGroup) {
        
    	IMMessage message = getItem(of);
    	
        // Views and their holder are created only when nothing is recycled; the message content is
        // refilled on every call.
        if (view == null) {
            view = mInflater.inflate(R.layout.s2s_type_text, viewGroup, false);
            
            TextHolder holder = new TextHolder();
            
            holder.imgUser = (ImageView) view.findViewById(R.id.img_user);
            holder.txtMsg = (TextView) view.findViewById(R.id.view_msg_content);
            holder.txtDate = (TextView) view.findViewById(R.id.txt_chat_time);
            holder.content = holder.txtMsg;
            holder.layout_status = (RelativeLayout)view.findViewById(R.id.status_layout);
			holder.pro_status = (ProgressBar)view.findViewById(R.id.prg_send);
			holder.icon_status = (ImageView)view.findViewById(R.id.img_status);
			
			view.setTag(holder);
        }
        
        TextHolder holder = (TextHolder)view.getTag();
        // SmileyParser converts the raw text into a sequence with smiley spans before it is shown.
        holder.txtMsg.setText(SmileyParser.getInstance().addSmileySpans(message.getData()));
        
        return view;
    }
    
    private View setupImgView(int of, View view, ViewGroup viewGroup) {
        IMMessage message = getItem(of);
        
        if (view == null) {
            view = mInflater.inflate(R.layout.s2s_type_img, viewGroup, false);
            
            ImgHolder holder = new ImgHolder();
            
            holder.imgUser = (ImageView) view.findViewById(R.id.img_user);
            holder.imgMsg = (ImageView) view.findViewById(R.id.view_msg_content);
            holder.txtDate = (TextView) view.findViewById(R.id.txt_chat_time);
            holder.content = holder.imgMsg;
            holder.layout_status = (RelativeLayout)view.findViewById(R.id.status_layout);
			holder.pro_status = (ProgressBar)view.findViewById(R.id.prg_send);
			holder.icon_status = (ImageView)view.findViewById(R.id.img_status);
			
			view.setTag(holder);
        }
        
        ImgHolder holder = (ImgHolder)view.getTag();
        // The message data is taken as a local file path, not a URL.
        holder.imgMsg.setImageURI(Uri.fromFile(new File(message.getData())));
        
        return view;
    }
    
    private View setupAudioView(int of, View view, ViewGroup viewGroup) {
        final IMMessage message = getItem(of);
        
        if (view == null) {
            view = mInflater.inflate(R.layout.s2s_type_audio, viewGroup, false);
            
            AudioHolder holder = new AudioHolder();
            
            holder.imgUser = (ImageView) view.findViewById(R.id.img_user);
            holder.content = (View) view.findViewById(R.id.view_msg_content);
            holder.txtDate = (TextView) view.findViewById(R.id.txt_chat_time);
        	holder.animAudio = (ImageView)view.findViewById(R.id.img_audio);
            holder.txtAudio = (TextView)view.findViewById(R.id.txt_length);
            holder.layout_status = (RelativeLayout)view.findViewById(R.id.status_layout);
  			holder.pro_status = (ProgressBar)view.findViewById(R.id.prg_send);
  			holder.icon_status = (ImageView)view.findViewById(R.id.img_status);
        	
			view.setTag(holder);
        }
        
        AudioHolder holder = (AudioHolder)view.getTag();
        // Like the image row, the audio row reads the message data as a local file path.
        final Uri uri = Uri.fromFile(new File(message.getData()));
        
        // A temporary player is created only to read the duration and is released at once; if
        // creation fails it returns null and the length shows as 0.
        MediaPlayer mediaPlayer = MediaPlayer.create(mContext, uri);
        int contextTime = 0;
        if (mediaPlayer != null) {
            // getDuration is in milliseconds; multiplying by 0.001 and casting truncates, so 4500
            // ms shows as 4".
            contextTime = (int)(mediaPlayer.getDuration() * 0.001);
            mediaPlayer.release();
        }
        holder.txtAudio.setText(new StringBuilder(String.valueOf(contextTime)).append("\"").toString());
        
		final ImageView voiceImageView = holder.animAudio;
		
        // The chosen drawables must be animation-list resources, because the click handler casts
        // the image's drawable to AnimationDrawable.
        if (getSendType(of) == SENDER_TYPE_SEND)
        	voiceImageView.setImageResource(R.drawable.voice_to);
        else 
        	voiceImageView.setImageResource(R.drawable.voice_receive);
        
        // A new listener is set on every bind, replacing any listener from a recycled row, so a
        // click always plays the message now shown.
        voiceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				final ImageView iv = (ImageView) v;
								
				// The animation runs until the completion callback below stops it.
				AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
				animationDrawable.start();
				
				AppUtils.playVoice_MediaPlayer(mContext, message.getData(), new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						AnimationDrawable animation = (AnimationDrawable) iv.getDrawable();
						animation.stop();
						animation.selectDrawable(0); //停止时动画停在开始的图片上
					}
				});
        	}
        });
        
        return view;
    }
    
	private View setupVideoView(int of, View view, ViewGroup viewGroup) {

		return view;
	}
	    
	 private View setupGoodView(int of, View view, ViewGroup viewGroup) {
        IMMessage imMessage = getItem(of);
        // initWith copies the goods fields out of the message, so the holder below only receives
        // ready values.
        GoodMessage goodMessage = new GoodMessage();
        goodMessage.initWith(imMessage);
        
        if (view == null) {
            GoodHolder holder = new GoodHolder();
            view = mInflater.inflate(R.layout.s2s_type_json_goods_s,
                    null);
            
            holder.name = (TextView)view.findViewById(R.id.s_json_goods_goods_name);
            holder.time = (TextView)view.findViewById(R.id.s_json_goods_time);
            holder.price = (TextView)view.findViewById(R.id.s_json_goods_price);
            holder.discount_price = (TextView)view.findViewById(R.id.s_json_goods_discount_price);
            holder.logo = (ImageView)view.findViewById(R.id.s_json_goods_logo);
           
			view.setTag(holder);
        }
        
        GoodHolder holder = (GoodHolder)view.getTag();

        // String concatenation turns each field into text for setText, whatever its type.
        String dPrice = "" + goodMessage.getDiscount_price();
        String goodName = "" + goodMessage.getGoods_name();
        String oPrice = "" + goodMessage.getPrice();
        String time = "" + goodMessage.getTime();
        String logoUrl = "" + goodMessage.getLogo();
        
        holder.discount_price.setText(dPrice);
        holder.name.setText(goodName);
        holder.price.setText(oPrice);
        holder.time.setText(time);
        
        // Asimo shows default_img in place of the image from the URL.
        Asimo.bindView2Url(holder.logo, logoUrl, R.drawable.default_img);
        
        return view;
    }	    
    
    private View setupDmView(int of, View view, ViewGroup viewGroup) {
    	 IMMessage imMessage = getItem(of);
         
         // Like the other JSON layouts, this one is inflated without a parent and is never passed
         // to the send/receive setup.
         if (view == null) {
             DmHolder holder = new DmHolder();
             view = mInflater.inflate(R.layout.s2s_type_json_dm_r, null);
             
             holder.r_json_dm_time = (TextView)view.findViewById(R.id.r_json_dm_time);
             holder.r_icon_json = (ImageView)view.findViewById(R.id.r_icon_json);
             holder.r_json_dm_title = (TextView)view.findViewById(R.id.r_json_dm_title);

             holder.r_json_dm_img = (ImageView)view.findViewById(R.id.r_json_dm_img);
             holder.r_json_dm_intro = (TextView)view.findViewById(R.id.r_json_dm_intro);
             holder.textView1 = (TextView)view.findViewById(R.id.textView1);
             holder.r_json_dm_date = (TextView)view.findViewById(R.id.r_json_dm_date);

			 view.setTag(holder);
         }
         
         DmHolder holder = (DmHolder)view.getTag();
         String jsonDmStr = imMessage.getData();
         
         if (!TextUtils.isEmpty(jsonDmStr)) {
        	 try {
        		 JSONObject dataForDm = new JSONObject(jsonDmStr);
        		 // getJSONObject throws when "data" is absent, so that case ends in the catch and
        		 // the row keeps whatever it showed before.
        		 JSONObject data = dataForDm.getJSONObject("data");
        		 
        		 if (data != null) {
        			 String dm_id = data.getString("dm_id");
        			 holder.r_json_dm_time.setText(imMessage.getTime());
        			 // Every optional field is cleared before the has() checks so a recycled row
        			 // does not keep the title, image, intro or date of an earlier message.
        			 holder.r_json_dm_title.setText("");
        			 holder.r_json_dm_img.setImageDrawable(null);
        			 holder.r_json_dm_intro.setText("");
        			 holder.r_json_dm_date.setText("");
        			 
        			 if (data.has("title")) {
        				 String title = data.getString("title");
        				 holder.r_json_dm_title.setText(title);
        			 }
        			 
        			 if (data.has("dm_img")) {
        				 String dm_img = data.getString("dm_img");
        				 
        				// An empty image string leaves the view cleared instead of loading the
        				// default image.
        				if (!TextUtils.isEmpty(dm_img)) {
        					Asimo.bindView2Url(holder.r_json_dm_img, dm_img, R.drawable.default_img);
        				}
        			 }
        			 
        			 if (data.has("intro")) {
        				 String intro = data.getString("intro");
        				 holder.r_json_dm_intro.setText(intro);
        			 }
        			 
        			 if (data.has("dm_date")) {
        				 String dmDate = data.getString("dm_date");
        				 holder.r_json_dm_date.setText(dmDate);
        			 }
        		 }
        		 
        	 } catch (JSONException e) {
        		 e.printStackTrace();
        	 }
         }
         
         return view;
    }
    
    
    private View setupTextImgView(int of, View view, ViewGroup viewGroup) {
   	 IMMessage imMessage = getItem(of);
        
        if (view == null) {
            TextImgHolder holder = new TextImgHolder();
            view = mInflater.inflate(R.layout.s2s_type_textimg, null);
            
            holder.textimg_headicon = (ImageView)view.findViewById(R.id.textimg_headicon);
            holder.time = (TextView)view.findViewById(R.id.textimg_chat_time);
            holder.img = (ImageView)view.findViewById(R.id.textimg_img);
            holder.name = (TextView)view.findViewById(R.id.textimg_text);
            
			view.setTag(holder);
        }
        
        TextImgHolder holder = (TextImgHolder)view.getTag();
        
        // The avatar comes from the message itself, not from friendInfo or storage as on the
        // shared layouts.
        Asimo.bindView2Url(holder.textimg_headicon, imMessage.getSenderHeadIcon(),R.drawable.default_photo);
        holder.time.setText(imMessage.getTime());
        holder.name.setText(imMessage.getData());
        String img_url = imMessage.getLocalImgUrl();
        // Cleared first so that a recycled row shows no image when there is no path or loading
        // fails.
        holder.img.setImageDrawable(null);
        
        if (!TextUtils.isEmpty(img_url)) {
			try {
				// Decodes the local file scaled to fit within 600 by 600; any exception is caught
				// and the image stays empty.
				Bitmap bitmap = CropImageHelper.compressBitmap(img_url, 0, 600, 600);
				
				if (bitmap != null) {
					// The ImageView keeps its own strong reference once the bitmap is set, so the
					// soft reference does not keep it alive.
					SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(bitmap);
			        holder.img.setImageBitmap(softRef.get());
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
        return view;
   }    
    
    
    private View setupScoreView(int of, View view, ViewGroup viewGroup) {
        IMMessage message = getItem(of);
        
        if (view == null) {
            ScoreHolder holder = new ScoreHolder();
        	
            view = mInflater.inflate(R.layout.s2s_type_score, null);
            
            holder.imgUser = (ImageView) view.findViewById(R.id.img_user);
            holder.txtMsg = (TextView) view.findViewById(R.id.view_msg_content);
            holder.txtDate = (TextView) view.findViewById(R.id.txt_chat_time);
            holder.content = holder.txtMsg;
            holder.layout_status = (RelativeLayout)view.findViewById(R.id.status_layout);
			holder.pro_status = (ProgressBar)view.findViewById(R.id.prg_send);
			holder.icon_status = (ImageView)view.findViewById(R.id.img_status);
			
			view.setTag(holder);
        }
        
        ScoreHolder holder = (ScoreHolder)view.getTag();
        String json_score = message.getData();
        
        if (!TextUtils.isEmpty(json_score)) {
			JSONObject dataObj;
			try {
				dataObj = new JSONObject(json_score);
				// The message data is a JSON object whose "data" value must be a string; that text
				// is what the row shows.
				String data = (String)dataObj.get("data"); 
				holder.txtMsg.setText(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
        
        return view;
    }
    
    private View setupSendView(int of, View view) {
        IMMessage message = getItem(of);
        // The holder must be a BaseHolder with avatar, date, status and content set; only the
        // text, image, audio and score setups fill them.
        BaseHolder holder = (BaseHolder) view.getTag();
        holder.txtDate.setText(message.getTime());
        
		// Removing the avatar and adding it back moves it to the end of its parent;
		// setupReceiveView moves it to the front, so a recycled row can switch sides.
		ViewGroup viewGroup = (ViewGroup) holder.imgUser.getParent();
		viewGroup.removeView(holder.imgUser);
		viewGroup.addView(holder.imgUser);
        
		// The parent's layout params are cast to RelativeLayout params, so the avatar's parent
		// must sit in a RelativeLayout.
		RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
		
		para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		// Clears the opposite rule, because a recycled row may still carry the left alignment set
		// by setupReceiveView.
		para.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		viewGroup.setLayoutParams(para);
        
		viewGroup.removeView(holder.layout_status);
		// Index 0 puts the status indicator before the bubble, on the side away from the avatar.
		viewGroup.addView(holder.layout_status,0);
		
        // 0: 发送中, 1: 发送成功, 2: 发送失败
        if(message.getStatus() == 0){
			// Status 2 removes the indeterminate drawable, so it is loaded again here when a
			// failed row is reused for a message still being sent.
			if (holder.pro_status.getIndeterminateDrawable() == null) {
				holder.pro_status.setIndeterminateDrawable(mContext.getResources().getDrawable(
						R.drawable.progress_small));
			}
			
            holder.pro_status.setVisibility(View.VISIBLE);
            holder.icon_status.setVisibility(View.GONE);
            
        } else if (message.getStatus() == 1) { 
			// Any status other than 0, 1 or 2 changes neither indicator, so the recycled row keeps
			// its earlier visibility.
			holder.pro_status.setVisibility(View.GONE);
            holder.icon_status.setVisibility(View.GONE);
			
        } else if (message.getStatus() == 2) {
			holder.pro_status.setIndeterminateDrawable(null);
            holder.icon_status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.send_failed));
            holder.icon_status.setVisibility(View.VISIBLE);
        }
		
        holder.content.setBackgroundResource(R.drawable.chatto_bg);
        
        /** 用户头像 */
        String mStrLogo_url = Storage.getPhotoUrl(mContext);
        // Sent rows always use the local user's photo URL from storage, whichever message they
        // show.
        Asimo.bindView2Url(holder.imgUser, mStrLogo_url,R.drawable.default_img);
     
        return view;
    }
    
    private View setupReceiveView(int of, View view) {
        IMMessage message = getItem(of);
        BaseHolder holder = (BaseHolder) view.getTag();
        holder.txtDate.setText(message.getTime());
        
        ViewGroup viewGroup = (ViewGroup) holder.imgUser.getParent();
        viewGroup.removeView(holder.imgUser);
        // Index 0 puts the avatar first; the status layout is then moved to the end, the reverse
        // of setupSendView.
        viewGroup.addView(holder.imgUser, 0);
        
        viewGroup.removeView(holder.layout_status);
        viewGroup.addView(holder.layout_status);
        
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();

        para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        para.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        viewGroup.setLayoutParams(para);
        
		// Received messages never show a sending or failed indicator.
		holder.pro_status.setVisibility(View.GONE);
        holder.icon_status.setVisibility(View.GONE);
		
        holder.content.setBackgroundResource(R.drawable.chatfrom_bg);
        
        // The friend's image_id is passed to Asimo as the URL to load.
        String fId= friendInfo.getImage_id();
        Asimo.bindView2Url(holder.imgUser, fId,R.drawable.default_img);
        
        return view;
    }
    
    /**
     * Shared by every holder so that setupSendView and setupReceiveView can cast any tag to it;
     * the goods, DM and text+img setups leave these fields null.
     */
    static class BaseHolder {
        ImageView imgUser;
        TextView txtDate;
        View content;
        RelativeLayout layout_status;
		ProgressBar pro_status;
		ImageView icon_status;
    }

    static class TextHolder extends BaseHolder {
        TextView txtMsg;
    }

    static class ImgHolder extends BaseHolder {
        ImageView imgMsg;
    }

    static class AudioHolder extends BaseHolder {
        ImageView animAudio = null;
        TextView txtAudio = null;
    }
    
    static class GoodHolder extends BaseHolder{
    	TextView price;
    	TextView discount_price;
    	ImageView logo;
    	TextView time;
    	TextView name;
    }
    
    static class DmHolder extends BaseHolder {
    	TextView r_json_dm_time;
    	ImageView r_icon_json;
    	TextView r_json_dm_title;
        ImageView r_json_dm_img;
        TextView r_json_dm_date;
        TextView r_json_dm_intro;
        TextView textView1;
    }
    
    static class TextImgHolder extends BaseHolder {
        TextView time;
        TextView name;
        ImageView textimg_headicon;
        ImageView img;
    }
    
    static class ScoreHolder extends BaseHolder {
        TextView txtMsg;
    }

	/**
	 * Orders messages by their "yyyy-MM-dd HH:mm:ss" time strings; when a parse throws, the values
	 * not yet set stay 0, which sorts that message as the earliest.
	 */
	class IMMessageCompare implements Comparator<IMMessage>
	{
	    @Override
	    public int compare(IMMessage msg1,IMMessage msg2)
	    {
			String stlStr1 = msg1.getTime();
			String stlStr2 = msg2.getTime();
			long first1 = 0;
			long first2 = 0;
			try {
				// The names are crossed: first1 comes from msg2 and first2 from msg1.
				// Long.compare(first2, first1) therefore sorts ascending.
				first1 = TimeTools.stringToLong(stlStr2, "yyyy-MM-dd HH:mm:ss");
				first2 = TimeTools.stringToLong(stlStr1, "yyyy-MM-dd HH:mm:ss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
	        
	        return Long.compare(first2, first1);
	    }
	    
	}
	
    private String getSimpleMsgInfo(IMMessage msg) {
        // Builds a short summary of mid, id and receiver, for example "/msgid=m1/f=5/t=42".
        return "/msgid=" + msg.getMid() + "/f=" + msg.getId() + "/t=" + msg.getReceive_user_id();
    }
    
    /**
     * Formats epoch milliseconds in the device's default time zone, using the same pattern the
     * comparator parses.
     */
    public static CharSequence dateFormat(long time) {
		Date myDate = new Date(time);
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sDateFormat.format(myDate);
    }
}

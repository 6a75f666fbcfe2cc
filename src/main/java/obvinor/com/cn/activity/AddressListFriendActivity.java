package obvinor.com.cn.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.AddressListFriendAdapter;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.util.DialogUtils;
import obvinor.com.cn.protocol.clazz.FriendAddressbooklist;

public class AddressListFriendActivity extends Activity implements TextWatcher, View.OnClickListener, ResponseListener
{
    
    final String one = "1";
    final String trueValue = "true";
    final String falseValue = "false";
    final String empty = "";
    final String separator = ",";
    final int phoneLength = 11;
    final String entryFormat = "%1$s||%2$s";
    Button backButton;
    EditText searchInput;
    ImageView clearButton;
    ListView listView;
    AddressListFriendAdapter adapter;
    DialogControl dialog;
    String phoneNumber;
    RequestManager requestHelper;
    List<FriendAddressbooklist.Data> friends;
    final String statusBlocked = "0";
    final String statusPending = "2";
    final int categoryOne = 1;
    final int categoryTwo = 2;
    final int categoryZero = 0;
    
    @Override
    public void onClick(View paramView)
    {
        switch(paramView.getId())
        {
            case R.id.left_button_in_titlebar:
            	finish();
            	break;
            case R.id.address_list_friend_activity_image_view_clear:
            	if (clearButton.getVisibility() == View.VISIBLE)
        		{
        			searchInput.setText("");
        		}
            	break;
            default:
            	break;
        }
    }
    
    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.address_list_friend_activity);
        backButton = (Button) findViewById(R.id.left_button_in_titlebar);
		backButton.setVisibility(View.VISIBLE);
		// 标题
		TextView title = (TextView) findViewById(R.id.center_title_in_titlebar);
		title.setText(R.string.address_list_friend_title);
        this.searchInput = ((EditText)findViewById(R.id.address_list_friend_activity_edit_text_search_info));
        this.clearButton = ((ImageView)findViewById(R.id.address_list_friend_activity_image_view_clear));
        this.listView = ((ListView)findViewById(R.id.address_list_friend_activity_list_view_address_list_friend));
        this.adapter = new AddressListFriendAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.dialog = new DialogHelper(getApplicationContext());
        this.friends = new ArrayList();
        requestHelper = new RequestManager();
        dialog.show();
        new AddressLoadThread(this).start();
        backButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        clearButton.setOnClickListener(this);
    }
    
    @Override
    protected void onDestroy()
    {
        if (this.searchInput != null)
        {
        	searchInput.removeTextChangedListener(this);
        }
        if (this.adapter != null)
        {
            this.adapter = null;
        }
        if (this.friends != null)
        {
            this.friends.clear();
        }
        super.onDestroy();
    }
    
    public final String getContactsString()
    {
        ContentResolver localContentResolver = getContentResolver();
        StringBuffer localStringBuffer = new StringBuffer();
        Cursor localCursor = localContentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (localCursor.moveToNext())
        {
            String str1 = localCursor.getString(localCursor.getColumnIndex("_id"));
            String str2 = localCursor.getString(localCursor.getColumnIndexOrThrow("display_name"));
            String str3 = localCursor.getString(localCursor.getColumnIndex("has_phone_number"));
            boolean bool = Boolean.parseBoolean(str3.equalsIgnoreCase("1") ? "true" : "false");
            String str4 = "";
            if (bool)
            {
                Cursor localCursor2 = localContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + str1, null, null);
                if (localCursor2.moveToNext())
                {
                    str4 = localCursor2.getString(localCursor2.getColumnIndex("data1"));
                    if (!TextUtils.isEmpty(str4))
                    {
                        str4 = str4.replaceAll(" ", "");
                        str4 = str4.replaceAll("-", "");
                        // 只保留末尾11位，不足11位或不以1开头的号码跳过
                        if (str4.length() > 11)
                        {
                            str4 = str4.substring(-11 + str4.length());
                        }
                        else if (str4.length() < 11)
                        {
                          localCursor2.close();
                          continue;
                        }
                        if (str4.charAt(0) != '1')
                        {
                          localCursor2.close();
                          continue;
                        }
                    }
                }
                localCursor2.close();
            }
            localStringBuffer.append(String.format("%1$s||%2$s", new Object[] { str2, str4 }));
            if (localCursor.getPosition() != -1 + localCursor.getCount()) {
                localStringBuffer.append(",");
            }
        }
        return localStringBuffer.toString();
    }
    
    @Override
    public final void onSuccess(Object paramObject, int paramInt)
    {
        switch (paramInt)
        {
        case 1004: 
            FriendAddressbooklist localFriendAddressbooklist = (FriendAddressbooklist)paramObject;
            if (paramObject != null)
            {
                List localList1 = localFriendAddressbooklist.data;
                List localList2 = new ArrayList();
                if (localList1 != null)
                {
                    Iterator localIterator = localList1.iterator();
                    while (localIterator.hasNext())
                    {
                        FriendAddressbooklist.Data localData = (FriendAddressbooklist.Data)localIterator.next();
                        if ("2".equals(localData.status))
                        {
                            localData.category_number = 0;
                            localList2.add(localData);
                        }
                        else if ("1".equals(localData.status))
                        {
                            localData.category_number = 1;
                            localList2.add(localData);
                        }
                        else if ("0".equals(localData.status))
                        {
                            localData.category_number = 2;
                            localList2.add(localData);
                        }
                    }
                    Collections.sort(localList2);
                    this.friends = localList2;
                    this.adapter.setFriends(this.friends);
                }
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    public final void onFailure(Object paramObject, int paramInt1, int paramInt2)
    {
        DialogUtils.showResultToast(this, paramObject, paramInt2);
    }
    
    @Override
    public final void showLoading()
    {
        this.dialog.show();
    }
    
    @Override
    public final void onFinish()
    {
        this.dialog.hide();
    }
    
    @Override
    public void afterTextChanged(Editable paramEditable)
    {
        if (paramEditable != null)
        {
            String str1 = paramEditable.toString().trim();
            if (!TextUtils.isEmpty(str1))
            {
                this.clearButton.setVisibility(View.VISIBLE);
                ArrayList localArrayList = new ArrayList();
                Iterator localIterator = this.friends.iterator();
                while (localIterator.hasNext())
                {
                    FriendAddressbooklist.Data localData = (FriendAddressbooklist.Data)localIterator.next();
                    if (localData != null)
                    {
                        String str2 = localData.user_name;
                        String str3 = localData.true_name;
                        String str4 = localData.mobile;
                        if ((!TextUtils.isEmpty(str2)) && (str2.contains(str1)))
                        {
                            localArrayList.add(localData);
                        }
                        else if ((!TextUtils.isEmpty(str3)) && (str3.contains(str1)))
                        {
                            localArrayList.add(localData);
                        }
                        else if ((!TextUtils.isEmpty(str4)) && (str4.contains(str1)))
                        {
                            localArrayList.add(localData);
                        }
                    }
                }
                this.adapter.setFriends(localArrayList);
            }
            else
            {
                this.clearButton.setVisibility(View.GONE);
                this.adapter.setFriends(this.friends);
            }
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
    
    @Override
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }
    
    final void requestFriends()
    {
        if (!TextUtils.isEmpty(this.phoneNumber))
        {
            HashMap localHashMap = new HashMap();
            localHashMap.put("phone_number", this.phoneNumber);
            ApiRequest.listAddressBookFriends(localHashMap, this.requestHelper, this);
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}

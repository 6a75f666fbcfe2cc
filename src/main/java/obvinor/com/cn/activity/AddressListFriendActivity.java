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
    public void onClick(View view)
    {
        switch(view.getId())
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
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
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
        ContentResolver resolver = getContentResolver();
        StringBuffer buffer = new StringBuffer();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext())
        {
            String contactId = cursor.getString(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
            String hasPhoneNumber = cursor.getString(cursor.getColumnIndex("has_phone_number"));
            boolean hasPhone = Boolean.parseBoolean(hasPhoneNumber.equalsIgnoreCase("1") ? "true" : "false");
            String phone = "";
            if (hasPhone)
            {
                Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId, null, null);
                if (phoneCursor.moveToNext())
                {
                    phone = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                    if (!TextUtils.isEmpty(phone))
                    {
                        phone = phone.replaceAll(" ", "");
                        phone = phone.replaceAll("-", "");
                        // 只保留末尾11位，不足11位或不以1开头的号码跳过
                        if (phone.length() > 11)
                        {
                            phone = phone.substring(-11 + phone.length());
                        }
                        else if (phone.length() < 11)
                        {
                          phoneCursor.close();
                          continue;
                        }
                        if (phone.charAt(0) != '1')
                        {
                          phoneCursor.close();
                          continue;
                        }
                    }
                }
                phoneCursor.close();
            }
            buffer.append(String.format("%1$s||%2$s", new Object[] { name, phone }));
            if (cursor.getPosition() != -1 + cursor.getCount()) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }
    
    @Override
    public final void onSuccess(Object result, int requestCode)
    {
        switch (requestCode)
        {
        case 1004: 
            FriendAddressbooklist addressBook = (FriendAddressbooklist)result;
            if (result != null)
            {
                List received = addressBook.data;
                List sorted = new ArrayList();
                if (received != null)
                {
                    Iterator iterator = received.iterator();
                    while (iterator.hasNext())
                    {
                        FriendAddressbooklist.Data friend = (FriendAddressbooklist.Data)iterator.next();
                        if ("2".equals(friend.status))
                        {
                            friend.category_number = 0;
                            sorted.add(friend);
                        }
                        else if ("1".equals(friend.status))
                        {
                            friend.category_number = 1;
                            sorted.add(friend);
                        }
                        else if ("0".equals(friend.status))
                        {
                            friend.category_number = 2;
                            sorted.add(friend);
                        }
                    }
                    Collections.sort(sorted);
                    this.friends = sorted;
                    this.adapter.setFriends(this.friends);
                }
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    public final void onFailure(Object responseText, int requestCode, int failType)
    {
        DialogUtils.showResultToast(this, responseText, failType);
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
    public void afterTextChanged(Editable editable)
    {
        if (editable != null)
        {
            String keyword = editable.toString().trim();
            if (!TextUtils.isEmpty(keyword))
            {
                this.clearButton.setVisibility(View.VISIBLE);
                ArrayList matches = new ArrayList();
                Iterator iterator = this.friends.iterator();
                while (iterator.hasNext())
                {
                    FriendAddressbooklist.Data friend = (FriendAddressbooklist.Data)iterator.next();
                    if (friend != null)
                    {
                        String userName = friend.user_name;
                        String trueName = friend.true_name;
                        String mobile = friend.mobile;
                        if ((!TextUtils.isEmpty(userName)) && (userName.contains(keyword)))
                        {
                            matches.add(friend);
                        }
                        else if ((!TextUtils.isEmpty(trueName)) && (trueName.contains(keyword)))
                        {
                            matches.add(friend);
                        }
                        else if ((!TextUtils.isEmpty(mobile)) && (mobile.contains(keyword)))
                        {
                            matches.add(friend);
                        }
                    }
                }
                this.adapter.setFriends(matches);
            }
            else
            {
                this.clearButton.setVisibility(View.GONE);
                this.adapter.setFriends(this.friends);
            }
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    
    final void requestFriends()
    {
        if (!TextUtils.isEmpty(this.phoneNumber))
        {
            HashMap params = new HashMap();
            params.put("phone_number", this.phoneNumber);
            ApiRequest.listAddressBookFriends(params, this.requestHelper, this);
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

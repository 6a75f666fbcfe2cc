/*
 * Lists the user's invoice entries; each row can ask for its entry to become the default or open
 * the edit screen for it. The hosting activity must implement Request2ServerListener, because the
 * constructor casts it and the set-default button passes the entry id to it. The edit button packs
 * the entry into a Bundle and hands it to JumpCenter together with the same activity. Data arrives
 * through setData, and rows reuse views through a Holder kept in the view tag.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.Request2ServerListener;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.protocol.clazz.InvoiceList;

public class InvoiceAdapter extends BaseAdapter implements
        View.OnClickListener {

    private Context mContext;

    Activity mActivity;

    private LayoutInflater mInflater;

    List<InvoiceList.Data> mData;

    private final String TAG = "InvoiceAdapter";

    Request2ServerListener mListener;

    public class Holder {

        private TextView invoice_type;

        private TextView invoice_content;

        private Button edit_btn;
        private Button set2default_btn;

        public Button ch_defualt;
    }

    /**
     * A ClassCastException is thrown here if activity does not implement Request2ServerListener.
     */
    public InvoiceAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        mListener = (Request2ServerListener) activity;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must trigger
     * the redraw.
     */
    public void setData(List<InvoiceList.Data> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public InvoiceList.Data getItem(int position) {
        // Returns null when there is no data; when data is present, an out-of-range position
        // throws from the list.
        return mData != null && mData.size() > 0 ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.invoice_item, null);
            holder = new Holder();
            holder.invoice_type = (TextView) convertView
                    .findViewById(R.id.invoice_type);
            holder.invoice_content = (TextView) convertView
                    .findViewById(R.id.invoice_content);
            holder.edit_btn = (Button) convertView
                    .findViewById(R.id.edit_btn);
            holder.set2default_btn = (Button) convertView.findViewById(R.id.set2default_btn);
            holder.ch_defualt = (Button) convertView.findViewById(R.id.ch_defualt);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (mData != null && mData.size() > 0) {
            String name = mData.get(position).name;
            // name takes priority, and type is shown only when name is null or empty; for example,
            // an empty name with type X shows X.
            if (name == null || TextUtils.isEmpty(name)) {
                holder.invoice_type.setText(mData.get(position).type);
            } else {
                holder.invoice_type.setText(mData.get(position).name);
            }
            holder.invoice_content.setText(mData.get(position).content);
            // Only the exact string "1" marks the default entry: it selects ch_defualt and
            // switches set2default_btn to the focused background. Any other value resets both,
            // which matters when a row is recycled.
            if (mData.get(position).is_default.equals("1")) {
                holder.ch_defualt.setSelected(true);
                holder.set2default_btn.setBackgroundResource(R.drawable.address_btn_default_fouces);
            } else {
                holder.ch_defualt.setSelected(false);
                holder.set2default_btn.setBackgroundResource(R.drawable.address_btn_default);
            }
        }
        // Listeners are replaced on every bind, so the captured final position matches the row's
        // current item rather than the item the recycled view was first built for.
        holder.set2default_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the entry id reaches the listener; what follows is up to the activity.
                mListener.OnRequest2ServerListener(mData.get(position).id);
            }
        });
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The entry is cast to Serializable and stored under the key "invoice", and true
                // is passed along with the bundle to JumpCenter.
                bundle.putSerializable("invoice", (Serializable) mData.get(position));
                JumpCenter.jump2AddInvoiceActivity(mActivity, true, bundle);
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }

}

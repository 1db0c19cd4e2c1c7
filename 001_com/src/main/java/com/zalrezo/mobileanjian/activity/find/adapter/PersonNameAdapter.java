/*
 * Lists Person names and shows an initial-letter header only on the first row of each letter
 * group. Tapping a row opens the info activity with that Person attached. Headers are correct only
 * if the list is sorted so that names sharing a pinyin initial sit next to each other.
 */
package com.zalrezo.mobileanjian.activity.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.FindFWScriptInfoActivity;
import com.zalrezo.mobileanjian.activity.find.model.bean.Person;

import java.util.List;

public class PersonNameAdapter extends BaseAdapter {
    private List<Person> data;
    private LayoutInflater mInflater;
    private Context mContext;

    public PersonNameAdapter(List<Person> data, Context context) {
        super();
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PersonHolder mHolder;
        if (convertView == null) {
            // New rows cache their views in a holder stored as the tag, and recycled rows reuse
            // that holder.
            convertView = mInflater.inflate(R.layout.list_item_person, null);
            mHolder = new PersonHolder();
            mHolder.tvIndex = (TextView) convertView.findViewById(R.id.tv_item_person_index);
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_person_name);
            mHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_item_person_parent);

            convertView.setTag(mHolder);
        } else {
            mHolder = (PersonHolder) convertView.getTag();
        }

        final Person person = data.get(position);
        // The header text is the first pinyin character, so pinyin must not be empty. For example,
        // if the rows at positions 3 and 4 start with "b" and "b", row 4 hides its header, while a
        // row starting with "c" after them shows "c".
        String currentStr = person.pinyin.charAt(0) + "";
        if (position == 0 || !TextUtils.equals(currentStr,
                data.get(position - 1).pinyin.charAt(0) + "")) {
            mHolder.tvIndex.setVisibility(View.VISIBLE);
        } else {// 与上一个item属于同一分类
            mHolder.tvIndex.setVisibility(View.GONE);
        }

        mHolder.tvName.setText(person.name);
        mHolder.tvIndex.setText(currentStr);
        // The listener is set again on every bind, so a recycled row opens the person it now
        // shows, not the one it showed before.
        mHolder.llContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, FindFWScriptInfoActivity.class);
                // The extra key is the Person class name, which is the same key the info activity
                // and fragment read it back with.
                i.putExtra(Person.class.getName(), person);
                mContext.startActivity(i);
            }
        });

        return convertView;
    }

    class PersonHolder {
        TextView tvIndex;
        TextView tvName;
        LinearLayout llContainer;

    }
}

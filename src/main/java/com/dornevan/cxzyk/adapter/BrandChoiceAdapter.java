/*
 * Lists brands sorted by first letter, each row showing a letter header, a logo and the brand
 * name, and reports row taps to an Onclick listener. A row shows its header only when it is the
 * first row with that letter, as found through the SectionIndexer methods. The list must therefore
 * be sorted so that each letter heads one group. updateListView swaps in a new list and refreshes
 * the view.
 */
package com.dornevan.cxzyk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dornevan.cxzyk.R;
import com.dornevan.cxzyk.model.BrandChoiceBean;

import java.util.List;

public class BrandChoiceAdapter extends BaseAdapter implements SectionIndexer {
    private List<BrandChoiceBean> list = null;
    private Context mContext;
    /**
     * Must be set through setClick before any row is tapped, because the tap handler calls it
     * without a null check.
     */
    private Onclick click;

    public BrandChoiceAdapter(Context mContext, List<BrandChoiceBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setClick(Onclick click) {
        this.click = click;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<BrandChoiceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        // Requires a non-null list; the constructor and updateListView store their argument as
        // given.
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_brand_choice, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        // Example: for letters "A","A","B", row 1 gets section 65 and getPositionForSection(65)
        // returns 0, so its header is hidden, while row 2 maps to 2 and shows "B".
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(list.get(position).getFirstletter());
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        holder.tvContent.setText(list.get(position).getBrandname());
        Glide.with(mContext).load("http://www.autoshop.example/" + list.get(position).getAppbrandlogo()).placeholder(R.drawable.pic1).into(holder.igIcon);
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.click(position);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ig_icon)
        ImageView igIcon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public int getSectionForPosition(int position) {
        // The section is the character code of the stored first letter, uppercased here.
        return list.get(position).getFirstletter().toUpperCase().charAt(0);

    }

    /**
     * Scans from the top for the first row whose uppercased first letter equals the section code
     * and returns -1 when none matches. It runs once for every displayed row.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getFirstletter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Uses the first non-space character; an empty or all-space string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Receives the tapped row's position in the current list.
     */
    public interface Onclick {
        public void click(int position);
    }
}

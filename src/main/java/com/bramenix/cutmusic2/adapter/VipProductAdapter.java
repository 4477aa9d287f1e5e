/*
 * Lists recharge products as name and price rows and keeps one selected row. A tap records the
 * position, redraws all rows so only that one shows as selected, and reports the product to
 * VipActivity. The pay type is only stored here, for other code to read and set.
 */
package com.bramenix.cutmusic2.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenix.cutmusic2.R;
import com.bramenix.cutmusic2.activity.VipActivity;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * The member products in a row; a tap selects one. It also keeps the chosen pay type
 * (1 WeChat, 2 Alipay, -1 none).
 */
public class VipProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<RechageBean> data;
    private final VipActivity activity;
    private int payType = -1;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selected = -1;

    public VipProductAdapter(List<RechageBean> data, VipActivity activity) {
        this.data = data;
        this.activity = activity;
    }

    public List<RechageBean> getData() {
        return data;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_product, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RechageBean bean = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.product_name)).setText(bean.getProductName());
        ((TextView) holder.itemView.findViewById(R.id.product_price)).setText("¥" + bean.getPrice());
        // The selected state drives the row's look; rebinding after notifyDataSetChanged clears
        // the previous choice.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // Read from the holder at tap time, so it names the row's current position rather than
            // the one it had when bound.
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            activity.setSelectPro(data.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

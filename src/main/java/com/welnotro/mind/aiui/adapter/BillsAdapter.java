/*
 * Binds bill entries to recycled rows of a list widget. setData swaps the backing list, and
 * getView reuses the AdapterBillBinding kept in each row's tag. The two static helpers turn the
 * type code into the row's fallback label and decide whether it shows an invoice line. Rows are
 * read by position only, so getCount and getItem both work from the list that setData last stored.
 */
package com.welnotro.mind.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnotro.mind.aiui.activity.mine.ContactCustomerServiceActivity;
import com.welnotro.mind.network.bean.Bills;
import com.welnotro.mind.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AdapterBillBinding;

/**
 * Rows of the purchase records: what was bought, the amount, the order number, the time and, for
 * bills that can be invoiced (type 12/13/14), whether an invoice was applied for. "遇到问题" opens
 * customer service.
 */
public class BillsAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Never null: it starts empty, and setData replaces a null argument with a new empty list, so
     * getCount can call size without a check.
     */
    private List<Bills.HistoryBean> data = new ArrayList<>();

    public BillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
     * the next getView.
     */
    public void setData(List<Bills.HistoryBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Bills.HistoryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AdapterBillBinding binding;
        // A new row inflates its binding and stores it in the view's tag, and a recycled row hands
        // that binding back, so the cast in the else branch relies on every row being created
        // here.
        if (view == null) {
            binding = AdapterBillBinding.inflate(LayoutInflater.from(context), parent, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (AdapterBillBinding) view.getTag();
        }
        Bills.HistoryBean bill = getItem(position);
        // An empty title falls back to a name from the type code, e.g. type "13" gives 会员开通 and
        // type "5" gives 订单.
        binding.typeTv.setText(StringUtil.isEmpty(bill.getTitle()) ? typeName(bill.getType()) : bill.getTitle());
        // A null fee or trade number prints only the prefix, e.g. ¥ with nothing after it.
        binding.coinsTv.setText("¥" + (bill.getFee() == null ? "" : bill.getFee()));
        binding.tradeTv.setText("订单号：" + (bill.getTradeno() == null ? "" : bill.getTradeno()));
        // Visibility is set in both branches because a recycled row may come from a bill whose
        // time line was hidden.
        if (StringUtil.isEmpty(bill.getTime())) {
            binding.timeTv.setVisibility(View.GONE);
        } else {
            binding.timeTv.setVisibility(View.VISIBLE);
            binding.timeTv.setText("时间：" + bill.getTime());
        }
        if (isInvoiceable(bill.getType())) {
            binding.descTv.setVisibility(View.VISIBLE);
            // State "0" means no invoice has been applied for; any other state, null included,
            // shows the applied text.
            binding.descTv.setText("0".equals(bill.getState()) ? "点击申请开票" : "已申请开票，点击查看");
        } else {
            binding.descTv.setVisibility(View.GONE);
        }
        binding.problemTv.setOnClickListener(v ->
                context.startActivity(new Intent(context, ContactCustomerServiceActivity.class)));
        return view;
    }

    /**
     * Only the exact strings "12", "13" and "14" match; a null type matches none, because equals
     * is called on the literals.
     */
    private static boolean isInvoiceable(String type) {
        return "12".equals(type) || "13".equals(type) || "14".equals(type);
    }

    private static String typeName(String type) {
        return isInvoiceable(type) ? "会员开通" : "订单";
    }
}

/*
 * A RecyclerView adapter over DayInfo rows, one per repayment period. onCreateViewHolder inflates
 * item_caculate_rates_info and caches its seven text views in ViewHolder, and onBindViewHolder
 * fills them from the row at that position. The list is kept as given, not copied, so once the
 * adapter is notified of changes, the rows follow it.
 */
package com.caldatra.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldatra.base.R;

import java.util.List;
import java.util.Locale;

import app.config.DayInfo;

/**
 * Loan schedule rows, one per month: date, payment, principal part, interest, repaid and remaining.
 * The row's fields are read in the order the schedule builds them (see CaculateRatesActivity).
 */
public class CaculateRatesInfoAdapter extends RecyclerView.Adapter<CaculateRatesInfoAdapter.ViewHolder> {
    private final Context context;
    private final List<DayInfo> list;

    /**
     * The context only supplies the LayoutInflater for new rows.
     */
    public CaculateRatesInfoAdapter(Context context, List<DayInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_caculate_rates_info, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DayInfo info = list.get(position);
        // year = row index, month/day/hour = the row's year/month/day; longitude = total repayment,
        // width = payment, distance = principal part, roll = interest, depth = repaid, height = remaining.
        holder.dateTv.setText("第" + (info.getYear() + 1) + "期 " + info.formatDate(info.getMonth(), info.getDay(), info.getHour()));
        holder.paymentTv.setText("月供: " + money(info.getWidth()));
        holder.principalTv.setText("本金: " + money(info.getDistance()));
        holder.interestTv.setText("利息: " + money(info.getRoll()));
        holder.repaidTv.setText("已还本金: " + money(info.getDepth()));
        holder.remainingTv.setText("剩余本金: " + money(info.getHeight()));
        holder.totalTv.setText("还款总额: " + money(info.getLongitude()));
    }

    /**
     * Amounts always show two decimals under the China locale, so 1234.5 becomes 1234.50 and
     * 88.456 becomes 88.46.
     */
    private static String money(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return list.size();
    }

    /**
     * Looks up the seven text views once per inflated row, so binding only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView dateTv;
        final TextView paymentTv;
        final TextView principalTv;
        final TextView interestTv;
        final TextView repaidTv;
        final TextView remainingTv;
        final TextView totalTv;

        ViewHolder(View itemView) {
            super(itemView);
            dateTv = itemView.findViewById(R.id.rates_date_tv);
            paymentTv = itemView.findViewById(R.id.rates_payment_tv);
            principalTv = itemView.findViewById(R.id.rates_principal_tv);
            interestTv = itemView.findViewById(R.id.rates_interest_tv);
            repaidTv = itemView.findViewById(R.id.rates_repaid_tv);
            remainingTv = itemView.findViewById(R.id.rates_remaining_tv);
            totalTv = itemView.findViewById(R.id.rates_total_tv);
        }
    }
}

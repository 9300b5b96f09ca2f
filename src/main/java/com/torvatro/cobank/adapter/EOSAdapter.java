/*
 * Shows transfer records with a state label, a signed amount scaled by the token's decimals, a
 * shortened counterparty address and a formatted time. The record type picks the direction. Type 1
 * uses the shift icon, the ed colour, a plus sign and the sender. Type 2 uses the getout icon,
 * red, a minus sign and the recipient.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.RecordEntity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.TotalTimeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class EOSAdapter  extends RecycleAdapter<RecordEntity.DataBean>  {
    private Context context;

    public EOSAdapter(Context context,int layoutId, List<RecordEntity.DataBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecordEntity.DataBean record) {

        ImageView enter_into  = holder.getConvertView().findViewById(R.id.enter_into);
        String accountDetailAddress = (String) SharedPreferencesUtils.getSp("AccountDetailAddress","");
        TextView money  =holder.getConvertView().findViewById(R.id.money);
        TextView status  =holder.getConvertView().findViewById(R.id.status);
        // States 2, 1 and 0 map to the Minerpack, lend_erroe and debit_success strings; other
        // states set no label.
        switch (record.getState()){
            case 2:
                status.setText(context.getString(R.string.Minerpack));
                break;
            case 1:
                status.setText(context.getString(R.string.lend_erroe));
                break;
            case 0:
                status.setText(context.getString(R.string.debit_success));
                break;
        }
        // wr_type must be a numeric string, since Integer.parseInt throws on anything else. Values
        // other than 1 or 2 leave the icon, amount and address unset.
        switch (Integer.parseInt(record.getWr_type())){
            case 1:
                    enter_into.setBackground(context.getResources().getDrawable(R.mipmap.shift));
                    money.setTextColor(context.getResources().getColor(R.color.ed));
                    BigDecimal big = new BigDecimal(record.getValue());
                    // The raw integer value is divided by 10 to the power num and rounded half-up
                    // to 8 places: value 1500000000000000000 with num 18 becomes 1.5, shown as
                    // +1.50000000.
                    big = big.divide(BigDecimal.valueOf(Math.pow(10, record.getNum())),8, RoundingMode.HALF_UP);
                    DecimalFormat df = new DecimalFormat("0.00000000");
                    String incoming=df.format(big);
                    money.setText("+" + incoming);
                    if(!TextUtils.isEmpty(record.getWr_from()) && record.getWr_from().length() > 15) {
                        String value = record.getWr_from();
                        int length = value.length();

                        // An address of 42 or more characters is cut to its first 7 and last 7
                        // with three dots between. One of 16 to 41 characters is only printed to
                        // standard output, and the keyaddress view is not set.
                        if(length >= 42) {
                            String tail = value.substring(length - 7,length);
                            String head = value.substring(0, 7);
                            holder.setText(R.id.keyaddress, head + "..." + tail);
                        } else {
                            System.out.println(value);
                        }

                    }
                break;
            case 2:
                    enter_into.setBackground(context.getResources().getDrawable(R.mipmap.getout));
                    money.setTextColor(context.getResources().getColor(R.color.red));
                    BigDecimal big2 = new BigDecimal(record.getValue());
                    // Same scaling as the incoming branch: with num 6, value 2500000 becomes
                    // 2.50000000 and shows as -2.50000000.
                    big2 = big2.divide(BigDecimal.valueOf(Math.pow(10, record.getNum())),8, RoundingMode.HALF_UP);
                    DecimalFormat df2 = new DecimalFormat("0.00000000");
                    String outgoing=df2.format(big2);
                    money.setText("-" + outgoing);
                    if(!TextUtils.isEmpty(record.getWr_to()) && record.getWr_to().length() > 15) {
                        String value = record.getWr_to();
                        int length = value.length();

                        // Same shortening rule, applied to the recipient address.
                        if(length >= 42) {
                            String tail = value.substring(length - 7,length);
                            String head = value.substring(0, 7);
                            holder.setText(R.id.keyaddress, head + "..." + tail);
                        } else {
                            System.out.println(value);
                        }

                    }
                break;
        }
        // The time text is set only when wr_time is non-empty.
        if(record.getWr_time() != null && !TextUtils.isEmpty(record.getWr_time())) {
            holder.setText(R.id.hours, TotalTimeUtils.getStrSSTime(String.valueOf(record.getWr_time())));
        }
    }
}

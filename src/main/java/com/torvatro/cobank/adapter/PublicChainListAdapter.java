/*
 * Lists a wallet's token balances with icon, name, rate and value. It converts each raw integer
 * balance into a decimal amount scaled by the token's num field.
 */
package com.torvatro.cobank.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.adapter.RecyclerViewHolder;
import com.torvatro.cobank.R;
import com.torvatro.cobank.entity.WalletTokenlistEntity;
import com.torvatro.cobank.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.List;

public class PublicChainListAdapter  extends RecycleAdapter<WalletTokenlistEntity.DataBean.BalancesBean> {

    /**
     * Holds the last trimmed balance string and is read only within the same convert call.
     */
    String value;
    public PublicChainListAdapter(Context context, int layoutId, List<WalletTokenlistEntity.DataBean.BalancesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(RecyclerViewHolder holder, WalletTokenlistEntity.DataBean.BalancesBean entity) {
        ImageView pic = holder.getConvertView().findViewById(R.id.pic);
        GlideUtils.loadImgWithGlide(entity.getImg(),pic);
        holder.setText(R.id.name,entity.getName());
        holder.setText(R.id.Total_price,entity.getRate());
        holder.setText(R.id.Current_parity,entity.getValue());


        BigDecimal big;
        // A null or blank balance is shown as zero instead of reaching the BigDecimal constructor.
        if(entity.getBalance()!=null){
           value = entity.getBalance().trim();
            if(value.length()==0){
                big = BigDecimal.ZERO;
            }else{
                big= new BigDecimal(value);
            }
        }else{
            big= BigDecimal.ZERO;
        }

        // The balance is multiplied by 10^-num and rounded half up to four places, so a balance of
        // 1500000000000000000 with num 18 gives 1.5000. A num that is not a whole number throws
        // NumberFormatException.
        holder.setText(R.id.balance,big.multiply(BigDecimal.valueOf(Math.pow(10,-Long.parseLong(entity.getNum())))).setScale(4,BigDecimal.ROUND_HALF_UP).toString() );
    }
}

/*
 * Shows a list of wallet entries, each with a name, an image and a toggle icon whose picture
 * follows the entry's flag. Binding reads the token, the checked address and the wallet type from
 * shared preferences. It hands them, with the row's position and holder, to a click listener that
 * calls back onToggleClick. That method shows a loading dialog and sends a walletinfo request
 * whose arguments depend on the type and the current flag. On a reply with flag 1 it swaps the
 * icon and notifies observers with event 10.
 */
package com.torvatro.cobank.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.ether.data.WalletList;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWalletAdapter extends RecyclerView.Adapter<AddWalletAdapter.MyViewHolder> {

    /**
     * The loading dialog and its text both come from this activity.
     */
    private Activity mContext;
    private List<WalletList.DataBean> dataBeans;

    public AddWalletAdapter(Activity context, List<WalletList.DataBean> list) {
        mContext = context;
        dataBeans = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addwallet_pager ,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //修改状态
        holder.walletname.setText(dataBeans.get(position).getName());
        GlideUtils.loadImgWithGlide(dataBeans.get(position).getImg(), holder.vvimg);
        // Flag 1 shows the added icon and flag 2 the addto icon; any other value sets no icon
        // here.
        switch (dataBeans.get(position).getFlag()) {
            case 1:
                holder.toggleButton.setImageResource(R.mipmap.added);
                break;
            case 2:
                holder.toggleButton.setImageResource(R.mipmap.addto);
                break;
        }
        String name = dataBeans.get(position).getName();
        String bToken = dataBeans.get(position).getB_token();
        // These preferences are read at bind time, so the listener holds the values current when
        // the row was last bound, not when it is clicked.
        String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
        String address = (String) SharedPreferencesUtils.getSp("CHECKWALLETADDRESS","");
        // A missing type defaults to 0, which later selects 3 instead of 1 as the first walletinfo
        // argument.
        int type = SharedPreferencesUtils.getInt("SELECTWALLERTYPE", 0);
        //addwallet
        holder.toggleButton.setOnClickListener(new AddWalletClickListener(this, position, type, name, bToken, token, address, holder));
    }

    // 开关的点击（由 AddWalletClickListener 转来）
    final void onToggleClick(int position, int type, String name, String bToken, String token, String address, MyViewHolder holder, View v) {
            // A new dialog is built on each click and closed in every callback, success or
            // failure.
            LoadingDialog loadingDialog = new LoadingDialog(mContext, mContext.getString(R.string.loading));
            // An entry with flag 1 sends "2" as the fifth argument and, on success, shows the
            // addto icon. Any other flag sends "1" and shows the added icon.
            if (dataBeans.get(position).getFlag() == 1) {
                loadingDialog.show();
                if (type == 0) {
                    // Type 0 passes 3 as the first argument. The call runs asynchronously, and
                    // Retrofit delivers its callbacks on the Android main thread, so the dialog
                    // and the holder captured at bind time can be touched directly.
                    ApiInterface.ApiFactory.createApi().walletinfo(3, token, address, name, "2", bToken).enqueue(new Callback<UpdateInfoEntity>() {

                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            // The dialog closes; the icon changes only when the server flag is 1.
                            // Observers then get event 10 with the checked address.
                            loadingDialog.dismiss();
                            if (response.body().getFlag() == 1) {
                                holder.toggleButton.setImageResource(R.mipmap.addto);
                                NoticeObserver.getInstance().notifyObservers(10,address);
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                            // A network failure only closes the dialog; the icon stays as it was.
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    // Any non-zero type passes 1 as the first argument; otherwise the call matches
                    // the branch above.
                    ApiInterface.ApiFactory.createApi().walletinfo(1, token, address, name, "2", bToken).enqueue(new Callback<UpdateInfoEntity>() {

                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            loadingDialog.dismiss();
                            if (response.body().getFlag() == 1) {
                                holder.toggleButton.setImageResource(R.mipmap.addto);
                                NoticeObserver.getInstance().notifyObservers(10,address);
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                            loadingDialog.dismiss();
                        }
                    });
                }

            } else {
                // Same dialog handling as the flag-1 branch, but the request sends "1" and success
                // shows the added icon.
                loadingDialog.show();
                if (type == 0) {
                    ApiInterface.ApiFactory.createApi().walletinfo(3, token, address, name, "1", bToken).enqueue(new Callback<UpdateInfoEntity>() {

                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            loadingDialog.dismiss();
                            // Event 10 with the address is sent on success in every branch,
                            // whichever icon is shown.
                            if (response.body().getFlag() == 1) {
                                holder.toggleButton.setImageResource(R.mipmap.added);
                                NoticeObserver.getInstance().notifyObservers(10,address);
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    ApiInterface.ApiFactory.createApi().walletinfo(1, token, address, name, "1", bToken).enqueue(new Callback<UpdateInfoEntity>() {

                        @Override
                        public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                            loadingDialog.dismiss();
                            if (response.body().getFlag() == 1) {
                                holder.toggleButton.setImageResource(R.mipmap.added);
                                NoticeObserver.getInstance().notifyObservers(10,address);
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                            loadingDialog.dismiss();
                        }
                    });
                }

            }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in; the adapter keeps that reference, not a copy.
        return dataBeans.size();
    }

    /**
     * Holds the name text, the wallet image and the toggle icon, each looked up once per inflated
     * row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView walletname;
        ImageView vvimg;
        ImageView toggleButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            walletname = itemView.findViewById(R.id.walletname);
            vvimg = itemView.findViewById(R.id.walletpic);
            toggleButton = itemView.findViewById(R.id.setting_tog);
        }
    }
}

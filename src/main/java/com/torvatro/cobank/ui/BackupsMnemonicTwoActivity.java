/*
 * Checks that the user can rebuild their mnemonic phrase. The phrase's words are shown shuffled in
 * one grid, and each tap copies a word into a second grid of picks, where tapping a pick removes
 * it. The list of picks is shared by the pick, remove and confirm handlers. On confirm, the picks
 * joined by spaces must equal the original phrase. The user then confirms in a non-cancelable
 * dialog, which marks the wallet as backed up in storage and preferences, notifies observers and
 * reopens the chain list screen.
 */
package com.torvatro.cobank.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.meikoz.core.AppManager;
import com.meikoz.core.adapter.RecycleAdapter;
import com.meikoz.core.base.BaseActivity;
import com.torvatro.cobank.R;
import com.torvatro.cobank.adapter.ReadBackupsMnemonicAdapter;
import com.torvatro.cobank.adapter.WriteBackupsMnemonicAdapter;
import com.torvatro.cobank.db.WalletDao;
import com.torvatro.cobank.db.entity.WalletEntity;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.JumpActivityUtil;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BackupsMnemonicTwoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_rightAndIv)
    TextView tvRightAndIv;
    @Bind(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @Bind(R.id.vt_totalNoData)
    ViewStub vtTotalNoData;
    @Bind(R.id.linearlayout_base)
    LinearLayout linearlayoutBase;
    @Bind(R.id.rcy_mnemonic1)
    RecyclerView rcyMnemonic1;
    @Bind(R.id.rcy_mnemonic2)
    RecyclerView rcyMnemonic2;
    @Bind(R.id.tx_cofim)
    TextView cofim;
    ReadBackupsMnemonicAdapter readBackupsMnemonicAdapter;
    /**
     * Holds the words in the order they were tapped. That order alone decides whether confirm
     * succeeds.
     */
    List<String> selectList;
    /**
     * A new adapter is created on every pick, replacing the previous one and its click listener.
     */
    WriteBackupsMnemonicAdapter writeBackupsMnemonicAdapter;
    String backMnemonics;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_backupstwo_mnemonic;
    }

    @Override
    protected void onInitialization(Bundle savedInstanceState) {
        //获取助记词
        backMnemonics = getIntent().getStringExtra("backMnemonics");
        selectList = new ArrayList<>();
        if(selectList.size()>0){
            selectList.clear();
        }
        tvTitles.setText(getString(R.string.backup_wallet));
        //初始化顶部栏的UI
        ivBack.setOnClickListener(v -> finish());
        // The backMnemonics extra must be present, since split on a null string throws. For
        // example, "a b c" becomes ["a","b","c"].
        String[] words=backMnemonics.split(" ");
        List<String> mnemonicCodeList = Arrays.asList(words);
        // The shuffle runs in place on the fixed-size list backed by the array. Click positions
        // index into this shuffled list, so a position maps to the word shown on that tile.
        Collections.shuffle(mnemonicCodeList);
        readBackupsMnemonicAdapter=new ReadBackupsMnemonicAdapter(BackupsMnemonicTwoActivity.this,mnemonicCodeList);
        rcyMnemonic2.setLayoutManager(new GridLayoutManager(BackupsMnemonicTwoActivity.this,4));
        rcyMnemonic1.setLayoutManager(new GridLayoutManager(BackupsMnemonicTwoActivity.this,4));
        rcyMnemonic2.setAdapter(readBackupsMnemonicAdapter);
        readBackupsMnemonicAdapter.setOnItemClickListener((view, position) -> {
            // At most 12 words can be picked. A 13th tap shows a toast and adds nothing. Tapping
            // the same tile twice adds the word twice.
            if(selectList.size()>=12){
                ToastUtil.showShort(getString(R.string.most_to_choose_six_label));
                return;
            }
            selectList.add(mnemonicCodeList.get(position));
            writeBackupsMnemonicAdapter=new WriteBackupsMnemonicAdapter(BackupsMnemonicTwoActivity.this, R.layout.write_mnemonic_item,selectList);
            rcyMnemonic1.setAdapter(writeBackupsMnemonicAdapter);
            writeBackupsMnemonicAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                    // remove(Object) drops the first equal word, not necessarily the tapped slot.
                    // With ["a","b","a"], tapping position 2 leaves ["b","a"].
                    selectList.remove(selectList.get(position));
                    writeBackupsMnemonicAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        });

        cofim.setOnClickListener(v -> {
            String writebackMnemonics="";
            // The first word gets no leading space, so ["a","b"] joins to "a b".
            for(int i=0;i<selectList.size();i++){
                if(TextUtils.isEmpty(writebackMnemonics)){
                    writebackMnemonics=writebackMnemonics+selectList.get(i);
                }else {
                    writebackMnemonics=writebackMnemonics+" "+selectList.get(i);
                }
            }
            // Only the outer whitespace is trimmed, so the words must be in the original order.
            // With no picks, the empty string never matches a non-empty phrase.
            if(!backMnemonics.trim().equals(writebackMnemonics.trim())){
                ToastUtil.show(getString(R.string.beifen_mnemonic),25);
                return;
            }
            DialogUtils.getInstance().showSimpleDialog(BackupsMnemonicTwoActivity.this, R.layout.dialog_backups_mnemonic, R.style.dialog, (contentView, utils) -> {
                // The dialog can only be closed through its two buttons.
                utils.setCancelable(false);
                Button cofim = contentView.findViewById(R.id.btn_right);
                Button cancel = contentView.findViewById(R.id.btn_left);
                cofim.setOnClickListener(v1 -> {
                    // The dialog is closed before the stored data is rewritten and the screen
                    // changes.
                    utils.close();
                    // Any open chain list screen is finished first, so only the copy launched
                    // below stays on the stack.
                    AppManager.getAppManager().finishActivity(PublicChainListActivity.class);
                    int type = (int) SharedPreferencesUtils.getSp("type",0);
                    String address = (String) SharedPreferencesUtils.getSp("AccountAddress","");
                    int sp_account_id = SharedPreferencesUtils.getInt("account_id",0);
                    // The entity's id, which is also sent onward, comes from WALLETID.
                    int account = sp_account_id +1;
                    String accountName = (String) SharedPreferencesUtils.getSp("accountName","");
                    String key = getIntent().getStringExtra("KEYSWEI");
                    String password = getIntent().getStringExtra("PASSWORD");
                    String mnemonicCode = getIntent().getStringExtra("Auxiliary");
                    String keystore = getIntent().getStringExtra("KeyStore");

                    WalletEntity walletEntity = new WalletEntity();
                    // WALLETID must hold a numeric string. Its default of "" makes Long.parseLong
                    // throw NumberFormatException.
                    walletEntity.setId(Long.parseLong((String)SharedPreferencesUtils.getSp("WALLETID","")));
                    walletEntity.setAccountIconId(1);
                    // Both timestamps are set to now, so the update also replaces the creation
                    // time.
                    walletEntity.setCreateTime(new Date());
                    walletEntity.setUpdateTime(new Date());
                    walletEntity.setBackup(true);
                    walletEntity.setStatus(1);
                    walletEntity.setAccountName(accountName);
                    walletEntity.setAccountAddress(address);
                    // The key, password, mnemonic and keystore come from intent extras. Other
                    // values come from preferences, and every field of the entity is set here
                    // before the update.
                    walletEntity.setPrivatekey(key);
                    walletEntity.setPwd(password);
                    walletEntity.setMnemonicCode(mnemonicCode);
                    walletEntity.setType(type);
                    walletEntity.setKeystore(keystore);
                    walletEntity.setToken((String)SharedPreferencesUtils.getSp("TOKEN",""));
                    WalletDao.getInstance().updateWalletData(walletEntity);
                    // The flag is stored as the string "true", not as a boolean.
                    SharedPreferencesUtils.saveSp("IsBackup","true");
                    //发送刷新数据的指令
                    NoticeObserver.getInstance().notifyObservers(99,accountName);
                    // The bundle carries the same values as the saved entity to the chain list
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("AccountName",accountName);
                    bundle.putString("AccountAddress",address);
                    bundle.putBoolean("Backup",true);
                    bundle.putString("Pwd",password);
                    bundle.putString("Privatekey",key);
                    bundle.putString("MnemonicCode",mnemonicCode);
                    bundle.putString("Keystore",keystore);
                    bundle.putInt("type",type);
                    bundle.putLong("id", walletEntity.getId());
                    JumpActivityUtil.launchActivity(BackupsMnemonicTwoActivity.this, PublicChainListActivity.class,bundle);
                    // This screen is finished so that back navigation does not return to it.
                    finish();
                });
                cancel.setOnClickListener(v1 -> utils.close());
            });
        });

    }
}

/*
 * Builds a page that shows the saved keystore text and lets the user copy it. On inflation it
 * first opens a non-cancelable dialog that only its left button closes. It then fills an edit
 * field with the string stored under "keystore", with "" as the default, and wires a copy button
 * that puts that string on the system clipboard and shows a toast. initData is empty, so the text
 * is read only once, when the view is built.
 */
package com.torvatro.cobank.pager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatro.cobank.R;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;

/**
 * 导出keystore页面
 */
public class KeyStorePager extends BasePager {
    public KeyStorePager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.keystore_pager, null);
        DialogUtils.getInstance().showSimpleDialog(view.getContext(), R.layout.dialog_keystore, R.style.dialog, (window, mDialogUtil) -> {
            mDialogUtil.setCancelable(false);
            TextView left = window.findViewById(R.id.btn_left);
            left.setOnClickListener(v -> {
                mDialogUtil.close();
            });
        });


        EditText edkeystore = view.findViewById(R.id.edkeystore);
        TextView copykeystore = view.findViewById(R.id.copykeystore);

        // The value is captured once in a local that the copy listener reuses, so changes typed
        // into the field are not what gets copied.
        String keystore = (String) SharedPreferencesUtils.getSp("keystore", "");
        edkeystore.setText(keystore);
        //复制到剪切板
        copykeystore.setOnClickListener((view1) -> {
            ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData mClipData = ClipData.newPlainText("Label", keystore);
            cm.setPrimaryClip(mClipData);
            //用户提示复制成功
            ToastUtil.show(view.getContext().getString(R.string.copy_success), 25);

        });
        return view;

    }

    @Override
    public <DATA> void initData(int type, DATA data) {

    }
}

package com.torvatro.cobank.popuwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torvatro.cobank.R;

/**
 * 选择头像：from the gallery or the camera. The two listeners decide what follows and close the
 * window; cancel or a touch outside the box closes it.
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Activity activity, View.OnClickListener galleryListener, View.OnClickListener cameraListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_photo, null);
        view.findViewById(R.id.photo_gallery).setOnClickListener(galleryListener);
        view.findViewById(R.id.photo_camera).setOnClickListener(cameraListener);
        view.findViewById(R.id.photo_cancel).setOnClickListener(v -> dismiss());
        view.setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.popwindow_anim_style);
    }
}

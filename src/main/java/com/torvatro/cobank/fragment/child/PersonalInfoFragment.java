/*
 * Shows and edits the signed-in user's profile: nickname, birthday, sex, school and avatar.
 * onInitView registers with NoticeObserver, loads the current values through getUserInfo, and
 * makes the right title button call updateinfo with whatever the rows display. Tapping a row goes
 * through onclick. The avatar row runs a chain of activity results: gallery pick or camera
 * capture, then crop, then uploadphoto, whose returned server path is kept in pics for the next
 * save. The status field is shared by the Retrofit callbacks, which stop acting once update
 * receives notice 27. onDestroy removes the observer registration.
 */
package com.torvatro.cobank.fragment.child;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.meikoz.core.AppManager;
import com.meikoz.core.base.BaseFragment;
import com.meikoz.core.util.MD5Util;
import com.torvatro.cobank.R;
import com.torvatro.cobank.api.ApiInterface;
import com.torvatro.cobank.entity.IDCard;
import com.torvatro.cobank.entity.UpdateInfoEntity;
import com.torvatro.cobank.entity.UserInfoEntity;
import com.torvatro.cobank.popuwindow.PhotoPopupWindow;
import com.torvatro.cobank.popuwindow.SexPopupWindow;
import com.torvatro.cobank.utils.BitmapAndStringUtils;
import com.torvatro.cobank.utils.DialogUtils;
import com.torvatro.cobank.utils.GlideUtils;
import com.torvatro.cobank.utils.LoadingDialog;
import com.torvatro.cobank.utils.NoticeObserver;
import com.torvatro.cobank.utils.SchoolActivity;
import com.torvatro.cobank.utils.SharedPreferencesUtils;
import com.torvatro.cobank.utils.ToastUtil;
import com.torvatro.cobank.view.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class PersonalInfoFragment extends BaseFragment implements NoticeObserver.Observer {

    /**
     * onActivityResult switches on these codes for the camera, crop and gallery flows; the school
     * picker uses the literal 111 instead.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;//拍照
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    private static final int REQUEST_PERMISSION = 100;//相机权限的请求码
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_titles)
    TextView tvTitles;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.headimg)
    CircleImageView headimg;
    @Bind(R.id.nickname)
    SuperTextView nicknames;
    @Bind(R.id.birthday)
    SuperTextView birthday;
    @Bind(R.id.sex)
    SuperTextView sex;
    @Bind(R.id.school)
    TextView Schools;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    /**
     * pics holds the avatar path returned by the last successful upload; nikename is the last text
     * confirmed in the nickname dialog.
     */
    String nikename,pics;
    LoadingDialog loadingDialog;
    private PhotoPopupWindow mPhotoPopupWindow;
    private ImageView img;
    /**
     * imgFile and imgUri are set by takePhoto and read when the camera returns, and mCutUri is set
     * by cropPhoto and read when the crop returns, so these fields carry state across activity
     * round trips.
     */
    private File imgFile;
    private Uri imgUri;
    private Uri mCutUri;
    private SexPopupWindow sexPopupWindow;

    @Override
    protected int getLayoutResource() {
        return R.layout.personal_info_fragment;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onInitView(Bundle savedInstanceState) throws IOException {
        NoticeObserver.getInstance().addObserver(this);
        ivBack.setOnClickListener(v -> getActivity().finish());
        tvTitles.setText(getText(R.string.user_info));
        tvRight.setText(getText(R.string.accomplish));
        tvRight.setTextColor(getResources().getColor(R.color.white));
        // The token is read from the preference key "TOKEN", which defaults to an empty string.
        getUserInfo((String) SharedPreferencesUtils.getSp("TOKEN", ""));
        // Save reads the right-hand text of the nickname, birthday and sex rows, so whatever is on
        // screen is what gets sent; the school is not part of this request.
        tvRight.setOnClickListener(v -> {
            loadingDialog = new LoadingDialog(getActivity(), getString(R.string.loading));
            loadingDialog.show();
            String token = (String) SharedPreferencesUtils.getSp("TOKEN", "");
            String nikenames = nicknames.getRightString();
            String birthdays = birthday.getRightString();
            String sexs = sex.getRightString();
            // If no avatar was uploaded in this session, the stored "headpic" value is sent so the
            // request does not carry an empty image.
            if (TextUtils.isEmpty(pics)||pics==null){
                 pics= (String) SharedPreferencesUtils.getSp("headpic","");
            }
            updateinfo(token, nikenames, pics, birthdays, sexs);
        });
    }
    /**
     * Sends the profile asynchronously through Retrofit. On Android its callbacks run on the main
     * thread, which is why they can dismiss the dialog and finish the activity directly.
     */
    public void updateinfo(String token, String username, String img, String age, String sex) {
        ApiInterface.ApiFactory.createApi().updateinfo(token, username, img, age, sex).enqueue(new Callback<UpdateInfoEntity>() {
            @Override
            public void onResponse(Call<UpdateInfoEntity> call, Response<UpdateInfoEntity> response) {
                // Acts only while status is 1. After notice 27 sets it to 2, the activity is
                // already being finished and the response is ignored.
                if (status == 1) {
                    if (response.body().getFlag() == 1) {
                        loadingDialog.dismiss();
                        // On flag 1, observers get notice 98 first. Then the avatar path and name
                        // are each saved under two keys, and notice 15 follows.
                        NoticeObserver.getInstance().notifyObservers(98);
                        SharedPreferencesUtils.saveSp("HEADPIC",pics);
                        SharedPreferencesUtils.saveSp("IMHEADIMG",pics);
                        SharedPreferencesUtils.saveSp("USERNAMES",username);
                        SharedPreferencesUtils.saveSp("IMNIKENAME",username);
                        // The payload joins path and name with "&", for example "/a.jpeg&Tom".
                        NoticeObserver.getInstance().notifyObservers(15,pics+"&"+username);
                        getActivity().finish();
                    } else {
                        loadingDialog.dismiss();
                        ToastUtil.show(response.body().getMsg(), 25);
                        getActivity().finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<UpdateInfoEntity> call, Throwable t) {
                // A network failure keeps the screen open with its edits, so the user can tap save
                // again.
                if (status == 1) {
                ToastUtil.show(getString(R.string.please_error), 25);
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fills the rows from the server profile. The isAdded check skips responses that arrive after
     * the fragment has been detached.
     */
    public void getUserInfo(String token) {
        ApiInterface.ApiFactory.createApi().getinfos(token).enqueue(new Callback<UserInfoEntity>() {
            @Override
            public void onResponse(Call<UserInfoEntity> call, Response<UserInfoEntity> response) {
                if (status == 1 && isAdded()) {
                    if (response.body().getFlag() == 1) {
                        // A null or empty username leaves the nickname row as it is instead of
                        // blanking it.
                        if (response.body().getData().getUsername() == null || response.body().getData().getUsername().length() == 0) {
                        } else {
                            nicknames.setRightString(response.body().getData().getUsername().toString());
                        }
                        birthday.setRightString(response.body().getData().getAge() == null ? "" : response.body().getData().getAge());
                        if (response.body().getData().getSex() == null) {
                            sex.setRightString("");
                        } else {
                            sex.setRightString(response.body().getData().getSex().toString());
                        }
                        // A null school and the literal text "null" are both treated as missing,
                        // and the school text is left unchanged.
                        if (response.body().getData().getSchool()!=null) {
                            if (!response.body().getData().getSchool().equals("null")){
                                Schools.setText(response.body().getData().getSchool().toString());
                            }
                        }

                        Log.e("img", String.valueOf(response.body().getData().getImg()));
                        // The image value is a path, and it is appended to the API host to form
                        // the full URL Glide loads.
                        GlideUtils.loadImgWithGlide("https://api.sample-host.example:38701" + response.body().getData().getImg(), headimg);
                    } else {
                        response.body().getFlag();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoEntity> call, Throwable t) {

            }
        });
    }

    /**
     * One handler for the five tappable rows, switching on the clicked view's id. The binder sends
     * the same ids here.
     */
    @OnClick({R.id.birthday,R.id.headimg,R.id.nickname,R.id.sex,R.id.school})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.birthday:
                //时间选择器
                TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调

                       String time= getTime(date);
                        birthday.setRightString(time);
                    }
                })
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .setCancelText(getString(R.string.cancel))//取消按钮文字
                        .setSubmitText(getString(R.string.cofim))//确认按钮文字
                        .setContentSize(20)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTextColorCenter(getResources().getColor(R.color.color_67))//设置选中项的颜色
                        .setTitleColor(getResources().getColor(R.color.color_67))//标题文字颜色
                        .setSubmitColor(getResources().getColor(R.color.color_67))//确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.color_67))//取消按钮文字颜色
                        .isCenterLabel(false) //设置是否显示年月日标签，如果为false，单位会跟着各个时间走
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.headimg:
                // The first listener is the gallery choice and the second is the camera choice.
                // Each restores full window opacity, then either requests the missing permission
                // (codes 200 and 300) with the popup left open, or dismisses the popup and
                // proceeds. The action runs only on a tap made while permission is already held.
                mPhotoPopupWindow = new PhotoPopupWindow(getActivity(), v -> {
                    backgroundAlpha(1.0f);
                    // 检查有没有写文件的权限
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                    } else {//有写文件的权限的话,就去打开图库选择图片
                        mPhotoPopupWindow.dismiss();
                        openGallery();
                    }
                }, v -> {
                    backgroundAlpha(1.0f);
                    //检测是否有相机权限
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            ) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                    } else {
                        mPhotoPopupWindow.dismiss();
                        takePhoto();
                    }
                });
                // Anchoring to the root view places the popup at the bottom centre of the whole
                // window.
                View rootView = view.getRootView();
                mPhotoPopupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.nickname:              //更改昵称
                 // The dialog cannot be cancelled, so it closes only through its two buttons.
                 // Confirm with empty text shows a toast and keeps the dialog open.
                 DialogUtils.getInstance().showSimpleDialog(getActivity(),R.layout.dialog_updata_nikename, R.style.dialog,(contentView,utils)->{
                     utils.setCancelable(false);
                     Button  cofim = contentView.findViewById(R.id.btn_right);
                     Button  cancel = contentView.findViewById(R.id.btn_left);
                     EditText  nicknameInput = contentView.findViewById(R.id.ed_create_password);
                     cofim.setOnClickListener(v->{
                         if (TextUtils.isEmpty(nicknameInput.getText().toString())){
                             ToastUtil.show(getString(R.string.write_info_nikename), 25);
                         }else{
                             nikename = nicknameInput.getText().toString();
                             // Only the displayed row changes here; the new name reaches the
                             // server when save is tapped.
                             nicknames.setRightString(nikename);
                             utils.close();
                         }
                     });
                     cancel.setOnClickListener(v->{
                         utils.close();
                     });
                 });
                break;
            case R.id.school:              //学校
                // The chosen school comes back under code 111 in the "country" extra.
                startActivityForResult(new Intent(getContext(), SchoolActivity.class), 111);
                break;
            case R.id.sex:              //性别
                // A new popup is built on each tap. Its choices are handled by itemsOnClick, and
                // it is anchored to llSex.
                sexPopupWindow = new SexPopupWindow(getActivity(), itemsOnClick);
                if (!sexPopupWindow.isShowing()) {
                    sexPopupWindow.showAtLocation(llSex, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    /**
     * Sets the activity window's alpha, from 0.0 (transparent) to 1.0 (opaque), and adds
     * FLAG_DIM_BEHIND. The photo popup listeners pass 1.0f to restore full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private void takePhoto() {
        //动态申请权限后执行拍照方法
        //  获取系统时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String time = sdf.format(new Date());
        String fileName = "photo_" + time;
        String path = Environment.getExternalStorageDirectory() + "/take_photo";
        //存放照相的照片文件夹地址
        File dir = new File(path);
        if (!dir.exists()) {//如果此目录不存在，则创建
            dir.mkdirs();
        }
        imgFile = new File(dir, fileName + ".jpeg");//把照相的照片存放在此文件夹内
        // The camera app writes into imgFile through imgUri. On API 24 and up that Uri comes from
        // FileProvider, because passing a file Uri to another app throws there.
        imgUri = getUriForFile(mContext, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        // "return-data" false asks the camera to write to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }
    String filename="";
    String filepath="";
    /**
     * status starts at 1. update sets it to 2, and from then on the Retrofit callbacks do nothing.
     */
    private  int status=1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, leaving the current avatar and rows unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO://调用相机后返回
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    //用相机返回的照片去调用剪裁
                    cropPhoto(imgUri, true);
                    break;
                case SCAN_OPEN_PHONE://调用相册后返回
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    // For a gallery image the crop writes to a new timestamped file, so the chosen
                    // original is not overwritten.
                    cropPhoto(data.getData(), false);
                    break;
                case REQUEST_CROP://调用剪裁后返回
                    // Shows the cropped file at once, then resolves its filesystem path. filename
                    // is the text after the last slash, so ".../take_photo/photo_1.jpeg" gives
                    // "photo_1.jpeg".
                    headimg.setImageURI(mCutUri);
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    String path = null;
                    try {
                        path = BitmapAndStringUtils.getPath(getActivity(), mCutUri);
                        filename = path.substring(path.lastIndexOf("/") + 1);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    filepath=path;
                    uploadphoto();
                    break;
                case 111:
                    // SchoolActivity returns the school name in the "country" extra.
                    String schoolname = data.getStringExtra("country");
                    Schools.setText(schoolname);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Posts the cropped image as a multipart form with OkHttp. On success, the returned server
     * path goes into pics, and the profile itself is updated only when save is tapped.
     */
    public void uploadphoto() {
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.loading));
        loadingDialog.show();
        OkHttpClient mOkHttpClent = new OkHttpClient();

        File file = new File(filepath);
        // The api_token field is the MD5 hash of a fixed string and is sent alongside the other
        // form parts.
        String api_token = MD5Util.md5("YOUR_API_KEY?position=headImage/&type=2");
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("position", "headImage/");
        // The file part sends the cropped file read from filepath, under the name extracted in
        // onActivityResult.
        builder.addFormDataPart("photo", filename, RequestBody.create(MediaType.parse("image/*"), file));
        builder.addFormDataPart("type", "2");
        builder.addFormDataPart("api_token", api_token);

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("https://api.sample-host.example:38701/api/v2/user/kyc/photo")
                .post(requestBody)
                .build();
        okhttp3.Call call = mOkHttpClent.newCall(request);
        // OkHttp runs these callbacks on a background thread, not the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("uploadpic",e.toString());
                loadingDialog.dismiss();
                ToastUtil.show(getString(R.string.please_error), 25);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // A non-2xx response is closed and routed through onFailure, so it dismisses the
                // dialog and shows the same toast as a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                Gson gson = new Gson();
                // The body is read once as a string and parsed into IDCard. Flag 1 means the
                // stored path is in data.
                IDCard idCard = gson.fromJson(response.body().string(), IDCard.class);
                if (idCard.getFlag() == 1) {
                    loadingDialog.dismiss();
                    pics=idCard.getData().getPath();
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.show(idCard.getMsg(), 25);
                }

            }
        });

    }
    public String getTime(Date date) {//可根据需要自行截取数据显示
        // Month and day are zero-padded to two digits, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public <T> void update(int what, T t) {
        // Only notice 27 is handled: status becomes 2, which silences the pending Retrofit
        // callbacks, and AppManager finishes the hosting activity.
        if (what == 27) {

           status=2;
            AppManager.getAppManager().finishActivity(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onInitView. Without it, the observer singleton would
        // keep calling update on a destroyed fragment.
        NoticeObserver.getInstance().removeObserver(this);
    }

    /**
     * 通过Uri传递图像信息以供剪裁
     *
     * @param uri      拍照后照片的Uri或是用户选中图片的Uri
     * @param fromCapture true: 来自相机拍照 ; false:来自相册选择
     */
    private void cropPhoto(Uri uri, boolean fromCapture) {
        //构建隐式Intent来启动裁剪程序
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置数据uri和类型为图片类型
        intent.setDataAndType(uri, "image/*");
        //显示View为可裁剪的
        intent.putExtra("crop", "true");
        // The read and write grants let the crop app open the source Uri, which may be a
        // FileProvider or gallery content Uri rather than a plain file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        //裁剪的宽高的比例为1:1
        intent.putExtra("scale", true);
        // A 1:1 aspect with a 200 by 200 output makes the avatar square whatever the source's
        // shape.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("noFaceDetection", true);
        //设置输出类型
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);//true:不返回uri，false：返回uri
        // The camera branch reuses imgFile as the crop target. The gallery branch builds a new
        // timestamped file under take_photo and creates the folder if it is missing.
        if (fromCapture) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            //  获取系统时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String time = sdf.format(new Date());
            String fileName = "photo_" + time;
            //创建一个文件来存放裁剪后的图片
            File mCutFile = new File(Environment.getExternalStorageDirectory() + "/take_photo/", fileName + ".jpeg");
            if (!mCutFile.getParentFile().exists()) {
                mCutFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(mCutFile);
        }
        // Both branches send the crop output to a plain file Uri held in mCutUri, which
        // onActivityResult reads under REQUEST_CROP.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);//指定图片输出地址

        //通知媒体扫描源图片
        Intent intentBc = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The media scanner broadcast is sent for the source Uri before the crop starts.
        intentBc.setData(uri);
        mContext.sendBroadcast(intentBc);

        startActivityForResult(intent, REQUEST_CROP);

    }
    /**
     * 获取Uri
     */
    private static Uri getUriForFile(Context context, File file) {
        // A null context or file is rejected up front with NullPointerException.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // FileProvider.getUriForFile requires a provider registered under this exact authority and
        // a path it is configured to share; otherwise it throws.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.torvatro.cobank.FileProvider", file);
        } else {
            // Below API 24 a plain file Uri is used, as passing one to another app is allowed
            // there.
            uri = Uri.fromFile(file);
        }
        return uri;
    }
    /**
     * Glide listener: on a load failure it shows the launcher icon in headimg. Both methods return
     * false, so Glide's own handling still runs.
     */
    RequestListener mRequestListener = new RequestListener() {
        /**
         * 加载失败回调
         *
         * @param e               异常信息
         * @param model           加载的图片资源
         * @param target          目标控件
         * @param isFirstResource 是否是第一个资源
         * @return 返回true则表示拦截事件, 不再分发; false 表示不拦截, 事件继续分发
         */
        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            Log.d(TAG, "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);

            headimg.setImageResource(R.mipmap.ic_launcher);
            return false;
        }

        /**
         * 可以简单的监听图片加载完成，然后根据实际需求做一些事情
         */
        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            Log.e(TAG, "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Boy and girl set the row to the matching localized label and close the popup; exit
            // only closes it. The value is sent only on save.
            switch (v.getId()) {
                case R.id.boy:
                    sexPopupWindow.dismiss();
                    sex.setRightString(getString(R.string.weightinfo_write_boy));
                    break;
                case R.id.girl:
                    sexPopupWindow.dismiss();
                    sex.setRightString(getString(R.string.weightinfo_write_gril));
                    break;
                case R.id.exit:
                    sexPopupWindow.dismiss();
                    break;
                default:
                    break;
            }

        }

    };

}

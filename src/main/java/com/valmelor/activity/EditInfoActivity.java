/*
 * Shows and edits the signed-in user's profile: avatar, nickname, age derived from the birthday,
 * language label and private album count. Every resume fetches the profile by the stored vsId. On
 * a 200 response with data, it caches the result in mInfo and UserModel, fills the views and then
 * requests the first album page. Name, birthday and avatar edits each build an UpdateUserResponse
 * and go through postUpdateUser, whose success triggers the same fetch, so the screen refreshes
 * from server data. Avatar changes first upload the picked file through OSSHelper and send the
 * returned URL. Language changes arrive as EventBus KeyValue events while the activity is
 * registered between onCreate and onDestroy.
 */
package com.valmelor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wellanix.framework.architecture.BaseActivity;
import com.valmelor.MYApplication;
import com.valmelor.UserModel;
import com.valmelor.data.BaseResponse;
import com.valmelor.data.OnSuccessAndFaultListener;
import com.valmelor.data.OnSuccessAndFaultSub;
import com.valmelor.data.account.AccountDataManager;
import com.valmelor.data.bean.AlbumPrivateListBean;
import com.valmelor.data.bean.AlbumPrivateListResponse;
import com.valmelor.data.bean.ResponseBody;
import com.valmelor.data.bean.UpdateUserResponse;
import com.valmelor.data.bean.UserAuthBean;
import com.valmelor.data.bean.UserDetailsResponse;
import com.valmelor.data.bean.YihaUserInfo;
import com.valmelor.dialog.AgeSelectDialog;
import com.valmelor.dialog.EditTextDialog;
import com.valmelor.dialog.LanguageDialog;
import com.valmelor.util.DayUtil;
import com.valmelor.util.DeviceIdUtil;
import com.valmelor.util.StatusBar;
import com.valmelor.util.ToolUtils;
import com.valmelor.util.oss.OssUtil;
import com.valmelor.widget.ToolbarView;
import com.valmelor.widget.WeChatPresenter;
import com.qualerex.chatplay.databinding.EditInfoLayoutBinding;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.image.PhotoCropper;
import app.image.ThreadUtils;
import app.permission.PermissionChecks;
import app.permission.PermissionRequester;
import app.storage.RoomGuideStore;
import app.util.KeyValue;

import base.DialogTags;

import io.rong.imkit.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import match.com.oss.OSSHelper;

import org.greenrobot.eventbus.ThreadMode;

import log.LogHelper;

import picker.ImagePickerBuilder;

import upload.UploadCallback;

public class EditInfoActivity extends BaseActivity {

    private EditInfoLayoutBinding binding;
    /**
     * Session id read once in initView and reused by every profile fetch, including the refresh
     * after a successful update.
     */
    private String vsId;
    /**
     * Path or result string of the chosen image; postUpload reads it, so it must be assigned
     * before that call.
     */
    private String headImgUrl;
    private OssUtil ossUtil;
    /**
     * Last profile returned by the server; it is null until the first fetch succeeds, and the name
     * row ignores taps until then.
     */
    private YihaUserInfo mInfo;

    /**
     * Items from the first album page; it stays null until an album request returns 200, so the
     * photo row does nothing before that.
     */
    private List<AlbumPrivateListBean> albumPrivateListBeans;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setStatusBarColor(R.color.transparent);
        mStatusBar.setTextColor(true);
        binding = EditInfoLayoutBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        viewOnclick();
        // Pairs with the unregister in onDestroy; getEventBus only receives events between the
        // two.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // A missing key yields an empty string, which is then sent as-is in every profile request.
        vsId = RoomGuideStore.getStringApp("vsId","");
        // Shows the language code cached in UserModel; getEventBus re-reads the same field when a
        // language event arrives.
        String lang_code = UserModel.getUser().getUserInfo().lang;
        binding.lanTv.setText(lang_code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, not only in onCreate, reloads the profile and album count
        // whenever the user returns here, for example from AlbumActivity.
        postUserVsId(vsId);
    }

    private void viewOnclick(){
        binding.lanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read back from the dialog here; the label only changes when a
                // KeyValue with key "LanguageDialog" reaches getEventBus.
                LanguageDialog dialog = new LanguageDialog();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                dialog.show(supportFragmentManager, DialogTags.TAG);
            }
        });
        binding.toolbar.setOnClickListener(new ToolbarView.OnClickToolbarListener() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickRight() {

            }

            @Override
            public void onClickTitle() {

            }
        });
        binding.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android 13+ picks through the system content chooser; the result arrives in onActivityResult
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Request code 0 is sent, but onActivityResult passes every result to
                    // PhotoCropper without checking the code itself.
                    startActivityForResult(intent, 0);
                } else {
                    // Below Android 13 the in-app picker needs storage access; when it is missing,
                    // setHeadImg is started from the permission request's callback instead.
                    if (PermissionChecks.hasStoragePermission()) {
                        setHeadImg();
                    } else {
                        PermissionRequester.requestReadAndWrite(EditInfoActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                setHeadImg();
                            }
                        });
                    }
                }
            }
        });
        binding.nameLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is prefilled from mInfo, so taps before the first successful fetch
                // are ignored.
                if(mInfo == null) {return;}
                EditTextDialog dialog = new EditTextDialog();
                dialog.setTitle("Name");
                dialog.setName(mInfo.getNickname());
                dialog.setListener(new EditTextDialog.EditDialogListener() {
                    @Override
                    public void confirm(String name) {
                        UpdateUserResponse updateUserResponse = new UpdateUserResponse();
                        updateUserResponse.setPackageAppId("YOUR_APP_ID");
                        updateUserResponse.setAppKey("YOUR_APP_KEY");
                        updateUserResponse.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
                        updateUserResponse.setAppId("YOUR_APP_ID");
                        updateUserResponse.setUserId(RoomGuideStore.getStringApp("userId",""));
                        updateUserResponse.setNickname(name);
                        postUpdateUser(updateUserResponse);
                    }
                });
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                dialog.show(supportFragmentManager, DialogTags.TAG);
            }
        });
        binding.ageLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgeSelectDialog dialog = new AgeSelectDialog();
                dialog.setListener(new AgeSelectDialog.OnSelectBirthdayListener() {
                    @Override
                    public void onSelect(String birthday, String birthdayStr) {
                        // The age label changes at once, before the server answers; a successful
                        // update refetches the profile and setUserInfo overwrites it with server
                        // data.
                        binding.ageTv.setText(""+ DayUtil.getAgeFromBirthTime(birthday));
                        UpdateUserResponse updateUserResponse = new UpdateUserResponse();
                        updateUserResponse.setPackageAppId("YOUR_APP_ID");
                        updateUserResponse.setAppKey("YOUR_APP_KEY");
                        updateUserResponse.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
                        updateUserResponse.setAppId("YOUR_APP_ID");
                        updateUserResponse.setUserId(RoomGuideStore.getStringApp("userId",""));
                        // The time suffix gives the stored value a space after the date, which
                        // setUserInfo relies on when it cuts at the first space; for example
                        // "1990-05-01" is sent as "1990-05-01 00:00:00".
                        updateUserResponse.setBirthday(birthday+ " 00:00:00");
                        postUpdateUser(updateUserResponse);
                    }
                });
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                dialog.show(supportFragmentManager, DialogTags.TAG);
            }
        });
        binding.photoLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list goes to AlbumActivity as a serializable extra; the cast holds because
                // postAlbumList always assigns an ArrayList.
                if(albumPrivateListBeans != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AlbumPrivateListBeans", (Serializable)albumPrivateListBeans);
                    Intent intent = new Intent(EditInfoActivity.this, AlbumActivity.class).putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the image picker for JPEG and PNG with camera and preview enabled; up to five items
     * can be chosen, but the completion handler uploads only the first.
     */
    private void setHeadImg(){
        WeChatPresenter weChatPresenter = new WeChatPresenter();
        ImagePickerBuilder option = new ImagePickerBuilder(weChatPresenter);
        option.setMaxCount(5);
        option.setMaxVideoDuration();
        option.setMimeTypes(MimeType.JPEG, MimeType.PNG);
        option.setNeedCamera(true);
        option.setCanPreview(true);
        option.setColumnCount();
        option.setCanPickOriginalPhoto(true);
        option.setClearWhenCanceled(true);
        option.setSinglePickWithAutoComplete(false);
        option.setThemeColor();
        option.setCannotSelectMsg();
        option.setNumberStyle();
        option.start(this, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // An empty selection makes get(0) throw; the catch prints the trace and nothing is
                // uploaded.
                try {
                    headImgUrl = items.get(0).getPath();
                    postUpload();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the main thread because it writes to a view. It re-reads the language from UserModel
     * rather than from the event, so UserModel must already hold the new value when the event is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(KeyValue keyValue) {
        if(TextUtils.equals(keyValue.key,"LanguageDialog")){
            String lang_code = UserModel.getUser().getUserInfo().lang;
            binding.lanTv.setText(lang_code);
        }
    }

    /**
     * On Android 13 and later, PhotoCropper turns the chooser result into a string; a non-null
     * value becomes the upload source and null means nothing is uploaded. On older versions this
     * method does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String result = PhotoCropper.INSTANCE.handleResult(this, requestCode, resultCode, data,true);
            if (result != null) {
                try {
                    headImgUrl = result;
                    postUpload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps the business payload in an envelope with user auth (stored token and user id);
     * postAlbumList and postUpdateUser build the same envelope.
     */
    private void postUserVsId(String vsId){
        UserDetailsResponse userDetailsResponse = new UserDetailsResponse();
        userDetailsResponse.setVsId(vsId);
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(userDetailsResponse);
        AccountDataManager.getInstance()
                .postUserVsId(responseBody,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<YihaUserInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<YihaUserInfo> response) {
                        // Non-200 codes and null data are ignored, so mInfo and the views keep
                        // their previous values.
                        if(response.getCode() == 200){
                            if(response.getData() != null){
                                mInfo = response.getData();
                                UserModel.insertUser(response.getData());
                                setUserInfo(response.getData());
                                // The album request is chained here so it runs only after a
                                // successful profile fetch and uses the userId the server
                                // returned.
                                postAlbumList(response.getData().getUserId());
                            }
                        }
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.log("",errorMsg);
                    }
                }));
    }

    private void setUserInfo(YihaUserInfo userInfo){
        // The placeholder drawable shows while the image loads or when the URL is empty, and the
        // result is cropped to a circle.
        Glide.with(MYApplication.getAppContext()).load(userInfo.getHeadImg())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.edit_info_layout_head_img))
                .into(binding.headImg);
        if(!TextUtils.isEmpty(userInfo.getNickname())){
            try {
                // The nickname is URL-decoded for display, so "Ann%20Lee" or "Ann+Lee" shows as
                // "Ann Lee"; the name dialog's update request sends the typed text unencoded.
                binding.nameTv.setText(URLDecoder.decode(userInfo.getNickname(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if(!TextUtils.isEmpty(userInfo.getBirthday())){
            // Keeps the date before the first space for the age calculation; "1990-05-01 00:00:00"
            // becomes "1990-05-01".
            String replace = userInfo.getBirthday().substring(0, userInfo.getBirthday().indexOf(" "));
            binding.ageTv.setText(""+DayUtil.getAgeFromBirthTime(replace));
        }
    }

    /**
     * Requests page 1 with page size 20, selectNew set to 1 and language "EN". The count label
     * shows the response's total count, which can exceed the items kept from this one page.
     */
    private void postAlbumList(String userId){
        AlbumPrivateListResponse albumPrivateListResponse = new AlbumPrivateListResponse();
        albumPrivateListResponse.setPackageAppId("YOUR_APP_ID");
        albumPrivateListResponse.setAppKey("YOUR_APP_KEY");
        albumPrivateListResponse.setLang("EN");
        albumPrivateListResponse.setSelectNew(1);
        albumPrivateListResponse.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
        albumPrivateListResponse.setAppId("YOUR_APP_ID");
        albumPrivateListResponse.setUserId(userId);
        albumPrivateListResponse.setPageNo("1");
        albumPrivateListResponse.setPageSize("20");
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(albumPrivateListResponse);
        AccountDataManager.getInstance()
                .postAlbumList(responseBody,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<AlbumPrivateListBean>>() {
                    @Override
                    public void onFault(String errorMsg) {
                        LogHelper.log("",errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<AlbumPrivateListBean> response) {
                        if(response.getCode() == 200){
                            binding.photoTv.setText(""+response.getTotalCount());
                            // A fresh list replaces the old reference, so the photo row passes
                            // only the latest page to AlbumActivity.
                            albumPrivateListBeans = new ArrayList<>();
                            albumPrivateListBeans.addAll(response.getItems());
                        }else{
                            // On a non-200 code, only the label resets to 0; albumPrivateListBeans
                            // keeps whatever an earlier successful call stored.
                            binding.photoTv.setText("0");
                        }
                    }
                }));
    }

    /**
     * Sends whichever fields the caller set on the payload, wrapped in the same auth envelope as
     * the fetches; this is the common path for name, birthday and avatar edits.
     */
    private void postUpdateUser(UpdateUserResponse updateUserResponse){
        UserAuthBean userAuthBean = new UserAuthBean();
        userAuthBean.setToken(RoomGuideStore.getStringApp("userToken",""));
        userAuthBean.setAppId("YOUR_APP_ID");
        userAuthBean.setUserId(RoomGuideStore.getStringApp("userId",""));
        ResponseBody responseBody = new ResponseBody<>();
        responseBody.setUserAuth(userAuthBean);
        responseBody.setBusiness(updateUserResponse);
        AccountDataManager.getInstance()
                .postUpdateUser(responseBody,new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResponse<Object>>() {
                    @Override
                    public void onFault(String errorMsg) {
                        ToolUtils.showToast(EditInfoActivity.this,""+errorMsg);
                        LogHelper.log("",errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // On 200 the profile is fetched again so every view reflects the stored
                        // values; other codes produce no message.
                        if(response.getCode() == 200){
                            ToolUtils.showToast(EditInfoActivity.this,"Update Success");
                            postUserVsId(vsId);
                        }
                    }
                }));
    }

    /**
     * Both callbacks switch to the main thread with ThreadUtils.runOnMain before showing a toast
     * or starting the update request, because the view and toast work must run there.
     */
    private void postUpload(){
        OSSHelper.getInstance().upload(headImgUrl, new UploadCallback() {
            @Override
            public void onUploadFailed(final String path, final int fIndex, final String msg) {
                LogHelper.log("",msg);
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        ToolUtils.showToast(EditInfoActivity.this,""+msg);
                    }
                });
            }

            @Override
            public void onUploadSuccess(String path, final String url) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        UpdateUserResponse updateUserResponse = new UpdateUserResponse();
                        updateUserResponse.setPackageAppId("YOUR_APP_ID");
                        updateUserResponse.setAppKey("YOUR_APP_KEY");
                        updateUserResponse.setDeviceId(DeviceIdUtil.getDeviceId(MYApplication.getAppContext()));
                        updateUserResponse.setAppId("YOUR_APP_ID");
                        updateUserResponse.setUserId(RoomGuideStore.getStringApp("userId",""));
                        updateUserResponse.setHeadImg(url);
                        postUpdateUser(updateUserResponse);
                    }
                });
            }
        });
    }
}

/*
 * Bottom-anchored screen for viewing and editing the current room's cover, name, announcement,
 * mic-seat count and take-mic mode. On start it fills the form from the cached RoomData, then
 * fills it again from a server query, and hides the owner-only controls from non-owners. Tapping
 * the cover picks an image, uploads a local file through OSSHelper, saves only the cover via
 * RoomServiceProxy.updateRoomInfo and posts a type 4 RoomInfoUpdateBean. Submit sends only the
 * fields that changed, posts a type 6 event, updates RoomData and closes. flagMic and flagMode
 * carry the button selections from chooseMic and chooseMode to submitRoomInfo.
 */
package com.obnotro.app.room.sync;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dallavan.match.common.base.BaseActivity;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.vidstatus.mobile.common.service.RetrofitCallback;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import upload.UploadCallback;

import app.permission.PermissionChecks;
import app.permission.PermissionRequester;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import match.com.oss.OSSHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.image.ImageLoader;
import app.image.PhotoCropper;
import app.image.ThreadUtils;

import app.ui.LoadingDialog;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.storage.DisplayMetricsUtil;

import io.reactivex.functions.Consumer;

import picker.ImagePickerBuilder;

import com.valmelor.widget.WeChatPresenter;

/**
 * A single onClick serves every clickable child and dispatches on the view id.
 */
public class Room_EditRoomView extends BaseActivity implements View.OnClickListener {

    private ImageView iv_edit_room;
    /**
     * Holds the chosen cover: a local path or URI string before upload, then the uploaded URL;
     * uploadRoomCover tells the two apart by the "http" prefix.
     */
    private String avatarUrl;
    private EditText et_room_name;
    private EditText et_room_announce;
    /**
     * Glide options, rebuilt in afterInject as center-crop plus 4dp rounded corners.
     */
    public RequestOptions requestOptions = new RequestOptions();
    private TextView tv_submit_room_info;
    private LoadingDialog loadingView;
    private AppCompatActivity mActivity;
    /**
     * Selected mic count (5, 6 or 10 from the buttons); stays 0 until setRoomInfo calls chooseMic
     * with the bean's roomMode.
     */
    private int flagMic = 0;
    /**
     * 0 when the free button is chosen, 1 for the apply button; compared with roomBean.takeMicMode
     * at submit.
     */
    private int flagMode = 0;
    /**
     * Last room data shown; submitRoomInfo diffs against it and updateRoomCover reads its roomId,
     * so setRoomInfo must have run first.
     */
    private RoomBean roomBean;
    private TextView tv_mic_5;
    private TextView tv_mic_10;
    private TextView tv_mic_6;
    private TextView tv_mode_free;
    private TextView tv_mode_apply;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_room_edit;
    }

    /**
     * Views must be bound before loadRoomInfo, because setRoomInfo writes into them right away.
     */
    @Override
    public void afterInject() {
        super.afterInject();
        mActivity = this;

        // Sizes the window first: full width, 85% of the screen height, anchored to the bottom.
        initPhoneWindow();
        iv_edit_room = findViewById(R.id.iv_edit_room);
        et_room_name = findViewById(R.id.et_room_name);
        et_room_announce = findViewById(R.id.et_room_announce);
        tv_mic_5 = findViewById(R.id.tv_mic_5);
        tv_mic_10 = findViewById(R.id.tv_mic_10);
        tv_mic_6 = findViewById(R.id.tv_mic_6);
        tv_mode_free = findViewById(R.id.tv_mode_free);
        tv_mode_apply = findViewById(R.id.tv_mode_apply);
        tv_submit_room_info = findViewById(R.id.tv_submit_room_info);

        // Only the owner gets a listener on the cover, so for anyone else tapping it does nothing.
        if (RoomManager.getInstance().getRoomData().isRoomOwner()) {
            iv_edit_room.setOnClickListener(this);
        }
        tv_mic_5.setOnClickListener(this);
        tv_mic_6.setOnClickListener(this);
        tv_mic_10.setOnClickListener(this);
        tv_mode_free.setOnClickListener(this);
        tv_mode_apply.setOnClickListener(this);
        tv_submit_room_info.setOnClickListener(this);

        requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(AppHelpers.dpToPx(mContext, 4.0F)));

        // EventBus rejects registering the same subscriber twice, so check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        RoomData roomData = RoomManager.getInstance().getRoomData();

        // Runs setRoomInfo at once with the cached bean, and again when the server replies.
        loadRoomInfo(roomData.getRoomAo(), roomData.getRoomBean());

        // Non-owners lose the mic-count and take-mic-mode sections, and the name field is disabled
        // and dimmed. The announcement stays editable, and because the flags mirror the bean, a
        // submit from a non-owner sends no mode fields.
        if(!RoomManager.getInstance().getRoomData().isRoomOwner()) {//非房主
            findViewById(R.id.tv_num_mic).setVisibility(View.GONE);
            findViewById(R.id.ll_mic_parent).setVisibility(View.GONE);
            findViewById(R.id.tv_take_mic_mode).setVisibility(View.GONE);
            findViewById(R.id.ll_parent_mode).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.tv_edit_room_photo)).setTextColor(Color.parseColor("#99FFFFFF"));
            ((EditText)findViewById(R.id.et_room_name)).setEnabled(false);
            ((EditText)findViewById(R.id.et_room_name)).setTextColor(Color.parseColor("#99FFFFFF"));
        }
    }

    /**
     * Stores the flag and highlights one button. Any value other than 5 or 6 highlights the 10
     * button, so chooseMic(0) leaves flagMic 0 with tv_mic_10 highlighted.
     */
    private void chooseMic(int switchFlag) {
        flagMic = switchFlag;
        if (switchFlag == 5) {
            tv_mic_5.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_807c40ff));
            tv_mic_6.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
            tv_mic_10.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
        } else if (switchFlag == 6) {
            tv_mic_5.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
            tv_mic_6.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_807c40ff));
            tv_mic_10.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
        } else {
            tv_mic_5.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
            tv_mic_6.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
            tv_mic_10.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_807c40ff));
        }
    }

    /**
     * 0 highlights the free button; any other value highlights apply.
     */
    private void chooseMode(int switchFlag) {
        flagMode = switchFlag;
        if (switchFlag == 0) {
            tv_mode_free.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_807c40ff));
            tv_mode_apply.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
        } else {
            tv_mode_free.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_14ffffff));
            tv_mode_apply.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_round_10_807c40ff));
        }
    }

    /**
     * Shows the cached bean immediately, then queries the server. A null reply is ignored, so the
     * cached values stay on screen.
     */
    private void loadRoomInfo(RoomAo roomAo, RoomBean roomBean) {
        setRoomInfo(roomBean);
        RoomModel.getInstance().queryRoomInfo(roomAo, new RetrofitCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean bean) {
                if (bean == null) {
                    return;
                }

                setRoomInfo(bean);
            }
        });
    }

    /**
     * Replaces roomBean, then fills the form. An empty title leaves the name field as it was, and
     * an announcement that is empty or the literal string "null" is not written. The cursor is set
     * to the end of each text.
     */
    public void setRoomInfo(RoomBean input) {
        roomBean = input;
        ImageLoader.loadRounded(iv_edit_room, roomBean.cover, 12);
        try {
            if (!TextUtils.isEmpty(roomBean.title)) {
                et_room_name.setText(roomBean.title);
                et_room_name.setSelection(roomBean.title.length());
            }
            if (!TextUtils.isEmpty(roomBean.announcement) && !TextUtils.equals("null", roomBean.announcement)) {
                et_room_announce.setText(roomBean.announcement);
                et_room_announce.setSelection(roomBean.announcement.length());
            }
        } catch (Exception e) {
        }

        // Mic buttons by CurrentRoom type: type 1 shows 6 and hides 10, type 2 shows only 6, and
        // any other type shows 10 and hides 6. tv_mic_5 is hidden only for type 2.
        int userType = androidx.concurrent.futures.CurrentRoom.get().type;
        if (androidx.concurrent.futures.CurrentRoom.get().type == 1) {
            tv_mic_6.setVisibility(View.VISIBLE);
            tv_mic_10.setVisibility(View.GONE);
        } else if (androidx.concurrent.futures.CurrentRoom.get().type == 2) {
            tv_mic_6.setVisibility(View.VISIBLE);
            tv_mic_10.setVisibility(View.GONE);
            tv_mic_5.setVisibility(View.GONE);
        } else {
            tv_mic_6.setVisibility(View.GONE);
            tv_mic_10.setVisibility(View.VISIBLE);
        }

        // Type 1 rooms cannot choose the apply mode.
        if (androidx.concurrent.futures.CurrentRoom.get().type == 1) {
            tv_mode_apply.setVisibility(View.GONE);
        }

        // Restoring the selections from the bean means submit sends mode fields only if the user
        // changed them.
        chooseMic(input.roomMode);
        chooseMode(input.takeMicMode);
    }

    /**
     * Example: on a 2000 px tall screen the window is 1700 px high, full width, at the bottom.
     */
    public void initPhoneWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (DisplayMetricsUtil.getScreenHeight() * 0.85);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Creates the dialog lazily and shows it only when it is not already showing and the activity
     * is not finishing. Exceptions are logged.
     */
    public void showWaitLoading() {
        try {
            if (loadingView == null) {
                loadingView = new LoadingDialog(mActivity);
            }
            if (!loadingView.isShowing() && !mActivity.isFinishing()) {
                loadingView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a dialog that is showing, and only while the activity is not finishing.
     */
    public void disMissWaitLoading() {
        try {
            if (loadingView != null && loadingView.isShowing()) {
                if (!mActivity.isFinishing()) {
                    loadingView.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the in-app picker for JPEG/PNG with the camera enabled and up to 5 selections. Only
     * the first picked item is used: it is previewed from the local file and then uploaded.
     */
    private void
    setHeadImg() {
        WeChatPresenter weCharPicturePresenter = new WeChatPresenter();
        ImagePickerBuilder builder = new ImagePickerBuilder(weCharPicturePresenter)
                .setMaxCount(5)
                .enableCamera()
                .setMimeTypes(MimeType.JPEG, MimeType.PNG)
                .setShowPreview(true)
                .setMultiple(true)
                .setFullScreen()
                .setCompress(true)
                .setShowCamera(true)
                .setShowGif(false)
                .setSelectedFirst()
                .setCameraRotate()
                .setRemember();
        builder.start(this, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                try {
                    // An empty selection makes get(0) throw. The catch logs it, and nothing is
                    // uploaded.
                    String path = items.get(0).getPath();
                    avatarUrl = path;
                    ImageLoader.loadRoundedFile(iv_edit_room, new File(path));
                    uploadRoomCover();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Name and announcement must both be non-empty, or a toast is shown. The RoomAo then carries
     * roomId plus only the changed fields. Example: title unchanged, announcement edited, flagMic
     * 6 against roomMode 5 gives announcement and roomMode 6, with title and takeMicMode left
     * unset.
     */
    private void submitRoomInfo() {
        String roomName = et_room_name.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            com.dordeno.vivashow.library.commonutils.ToastUtils.showResToastSafe(mActivity, R.string.str_room_name_not_empty);
            return;
        }

        String roomAnnounce = et_room_announce.getText().toString();
        if (TextUtils.isEmpty(roomAnnounce)) {
            com.dordeno.vivashow.library.commonutils.ToastUtils.showResToastSafe(mActivity,  R.string.str_room_announce_not_empty);
            return;
        }

        // With no loaded bean there is nothing to diff against, so it returns without feedback.
        if (roomBean == null) {
            return;
        }

        RoomAo roomAo = new RoomAo();
        roomAo.roomId = roomBean.roomId;

        if (roomBean.title == null || !roomName.equals(roomBean.title)) {
            roomAo.title = roomName;
        }

        if (roomBean.announcement == null || !roomAnnounce.equals(roomBean.announcement)) {
            roomAo.announcement = roomAnnounce;
        }

        if (roomBean.roomMode != flagMic) {
            roomAo.roomMode = flagMic;
        }
        if (roomBean.takeMicMode != flagMode) {
            roomAo.takeMicMode = flagMode;
        }
        // On error the server message is shown and the screen stays open. On success the event
        // always carries both name and announcement, even unchanged ones, and RoomData is updated
        // only for the mode fields that were sent.
        RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                com.dordeno.vivashow.library.commonutils.ToastUtils.showNotificationToast(mActivity, msg);
            }

            @Override
            public void onSuccess(Map retMap) {
                com.dordeno.vivashow.library.commonutils.ToastUtils.showResToast(R.string.str_success);
                RoomInfoUpdateBean roomInfoUpdateBean = new RoomInfoUpdateBean();
                roomInfoUpdateBean.roomName = roomName;
                roomInfoUpdateBean.announcement = roomAnnounce;
                roomInfoUpdateBean.type = 6;
                EventBus.getDefault().post(roomInfoUpdateBean);
                if(roomAo.roomMode != null)
                    RoomManager.getInstance().getRoomData().setIntMicroListSize(roomAo.roomMode);
                if(roomAo.takeMicMode != null)
                    RoomManager.getInstance().getRoomData().setIntTakeMicroMode(roomAo.takeMicMode);
                finish();
            }
        });
    }

    /**
     * Shows the URL at once, then sends the cover alone. On success a type 4 event is posted. The
     * shared loading dialog is dismissed on error, on finish and on success.
     */
    private void updateRoomCover(final String fileUrl) {
        ImageLoader.loadRounded(iv_edit_room, fileUrl, 12);
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = roomBean.roomId;
        roomAo.cover = fileUrl;
        RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                com.dordeno.vivashow.library.commonutils.ToastUtils.showNotificationToast(mActivity, msg);
                LoadingDialog.getInstance(Room_EditRoomView.this).dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.getInstance(Room_EditRoomView.this).dismiss();
            }

            @Override
            public void onSuccess(Map retMap) {
                RoomInfoUpdateBean roomInfoUpdateBean = new RoomInfoUpdateBean();
                roomInfoUpdateBean.type = 4;
                roomInfoUpdateBean.roomCover = fileUrl;
                EventBus.getDefault().post(roomInfoUpdateBean);

                try {
                    LoadingDialog.getInstance(Room_EditRoomView.this).dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the loading dialog first; every path below ends by dismissing it. A value already
     * starting with "http" skips the upload and is saved directly.
     */
    private void uploadRoomCover() {
        LoadingDialog.getInstance(Room_EditRoomView.this).show();
        if(!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
            updateRoomCover(avatarUrl);
            return;
        }
        // local file: upload it first, then save the returned url as the cover
        OSSHelper.getInstance().upload(avatarUrl, new UploadCallback() {
            @Override
            public void onUploadSuccess(String key, String url) {
                // Storing the remote URL means a repeat call goes straight to updateRoomCover. The
                // save itself is moved to the main thread because it touches views.
                avatarUrl = url;
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        updateRoomCover(url);
                    }
                });
            }

            @Override
            public void onUploadFailed(String key, int code, String info) {
                // Switches to the main thread with RxJava to show the network-error toast and
                // dismiss the loading dialog.
                Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Toast.makeText(mActivity, R.string.str_network_error, Toast.LENGTH_SHORT).show();
                        LoadingDialog.getInstance(Room_EditRoomView.this).dismiss();
                    }
                });
            }
        });
    }

    /**
     * Plays the bottom exit animation instead of the default transition; 0 means no enter
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.bottom_dialog_exit);
    }

    /**
     * Only on Android 13+, where the cover comes from the system picker started in onClick.
     * PhotoCropper turns the result into a URI string; a null result, such as a cancel, changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String uri = PhotoCropper.instance.handleResult(this, requestCode, resultCode, data, true);
            if (uri != null) {
                try {
                    avatarUrl = uri;
                    uploadRoomCover();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cover tap: on Android 13+ the system content picker needs no storage permission. On older
     * versions the storage permission is checked first, or requested with setHeadImg run
     * afterwards.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_edit_room) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 0; onActivityResult does not check it itself and passes it on to
                // PhotoCropper.
                startActivityForResult(intent, 0);
            } else if (PermissionChecks.hasStoragePermission()) {
                setHeadImg();
            } else {
                PermissionRequester.requestReadAndWrite(this, new Runnable() {
                    @Override
                    public void run() {
                        setHeadImg();
                    }
                });
            }
        }else if (i == R.id.tv_mic_5) {
            chooseMic(5);
        }else if (i == R.id.tv_mic_6) {
            chooseMic(6);
        }else if (i == R.id.tv_mic_10) {
            chooseMic(10);
        }else if (i == R.id.tv_mode_free) {
            chooseMode(0);
        }else if (i == R.id.tv_mode_apply) {
            chooseMode(1);
        }else if (i == R.id.tv_submit_room_info) {
            submitRoomInfo();
        }
    }

    /**
     * Unregisters so EventBus keeps no reference to the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomInfoChange(RoomInfoUpdateBean roomInfoUpdateBean) {

    }


}

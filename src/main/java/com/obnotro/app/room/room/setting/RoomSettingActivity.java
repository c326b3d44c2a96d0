/*
 * Implements the room settings screen. It first shows the room data cached in RoomManager, then
 * replaces it with a fresh server copy from RoomModel.queryRoomInfo. The name, tag, announcement
 * and theme rows open other activities. The mode and password rows open dialogs, and each choice
 * is sent through RoomServiceProxy.updateRoomInfo as a RoomAo that carries the roomId plus only
 * the changed field. A cover change runs picker → AvatarUploadHelper → OSS upload (for local
 * paths) → updateRoomInfo, and then posts an EventBus event. Edits made in other screens come back
 * through roomInfoChange, which updates both mRoomBean and the matching view.
 */
package com.obnotro.app.room.room.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dallavan.match.common.base.BaseActivity;
import com.dordeno.vivashow.library.commonutils.ToastUtils;
import com.obnotro.app.room.R;
import com.obnotro.app.room.RoomActivityMgr;
import com.obnotro.app.room.room.RoomData;
import com.obnotro.app.room.room.RoomManager;
import com.obnotro.app.room.room.data.Ao.RoomAo;
import com.obnotro.app.room.room.data.EventBusBean.RoomInfoUpdateBean;
import com.obnotro.app.room.room.data.RoomBean;
import com.obnotro.app.room.room.data.RoomModel;
import com.obnotro.app.room.room.updateinfo.RoomServiceProxy;
import com.obnotro.app.room.widget.photohelper.AvatarUploadHelper;
import com.vidstatus.mobile.common.service.RetrofitCallback;

import app.storage.ClickThrottle;

import app.image.ChannelConfig;
import app.image.ImageLoader;
import app.image.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Map;

import kotlin.reflect.AppHelpers;

import match.com.oss.OSSHelper;

import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import app.permission2.PermissionArguments;
import app.permission2.PermissionProxyFragment;

import upload.UploadCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class RoomSettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivAvatar;
    private AppCompatActivity mActivity;
    private AvatarUploadHelper mUploadHandler;
    private String avatarUrl;
    /**
     * Replaced in afterInject by a copy that adds a centre crop and 4 dp rounded corners.
     */
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * Holds the room currently on screen. setRoomInfo replaces it, while the mode dialog and
     * roomInfoChange change its fields in place. The mode, password and cover requests read its
     * roomId.
     */
    private RoomBean mRoomBean;
    private TextView tvRoomTag;
    private TextView tvRoomName;
    private TextView tvRoomMode;
    private TextView tvRoomPwd;
    private TextView tvRoomAnnouncement;

    /**
     * Holds the member count as text. Each setRoomInfo call rebuilds it from
     * mRoomBean.roomMembers.
     */
    private String memberNums;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_setting;
    }

    @Override
    public void afterInject() {
        super.afterInject();

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_room_header).setOnClickListener(this);
        findViewById(R.id.rl_room_name).setOnClickListener(this);
        findViewById(R.id.rl_room_tag).setOnClickListener(this);
        findViewById(R.id.rl_room_mode).setOnClickListener(this);
        findViewById(R.id.rl_room_pwd).setOnClickListener(this);
        findViewById(R.id.rl_room_announcement).setOnClickListener(this);
        findViewById(R.id.rl_room_theme).setOnClickListener(this);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvRoomTag = findViewById(R.id.tv_room_tag);
        tvRoomName = findViewById(R.id.tv_room_name);
        tvRoomMode = findViewById(R.id.tv_room_mode);
        tvRoomPwd = findViewById(R.id.tv_room_pwd);
        tvRoomAnnouncement = findViewById(R.id.tv_room_announcement);


        mActivity = this;
        requestOptions = requestOptions.transform(new CenterCrop(),
                new RoundedCorners(AppHelpers.dpToPx(mContext, 4.0F)));

        initAvatarUploadHelper();
        // Registers for events before the room data loads. onDestroy removes this registration.
        EventBus.getDefault().register(this);

        RoomData roomData = RoomManager.getInstance().getRoomData();
        loadRoomInfo(roomData.getRoomAo(), roomData.getRoomBean());
    }

    /**
     * Shows bean straight away, then overwrites it when the query succeeds. A null response keeps
     * the cached values on screen.
     */
    public void loadRoomInfo(RoomAo roomAo, RoomBean bean) {
        setRoomInfo(bean);
        RoomModel.getInstance().queryRoomInfo(roomAo, new RetrofitCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean roomBean) {
                if (roomBean != null) {
                    setRoomInfo(roomBean);
                }
            }
        });
    }

    /**
     * 初始化上传头像帮助类
     */
    private void initAvatarUploadHelper() {
        // The helper receives this activity plus a width and a height of 200. Its success listener
        // is the only path into uploadRoomCover.
        mUploadHandler = new AvatarUploadHelper(mActivity, 200, 200);
        mUploadHandler.setOnUploadImageSuccessListener(new AvatarUploadHelper.OnUploadImageSuccessListener() {
            @Override
            public void onUploadSuccess(final String filePath, int width, int height) {
                // Posting to ivAvatar runs the work on the main thread. The avatarUrl assignment
                // and the upload start therefore happen on the UI thread, whichever thread the
                // helper calls back on.
                ivAvatar.post(new Runnable() {
                    @Override
                    public void run() {
                        avatarUrl = filePath;
                        uploadRoomCover();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the helper so it can collect the picker's output. The helper is
        // created in afterInject, so it can still be null before then.
        if (mUploadHandler != null) {
            mUploadHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示照片选择对话框
     */
    private void showPhotoChooser() {
        // Opens the picker with item 1 straight away when storage permission is already held.
        // Otherwise it requests the permission first.
        if (hasStoragePermission()) {
            mUploadHandler.onClickPopupItem(1);
        } else {
            storagePermissionTask();
        }
    }

    /**
     * 是否取得了存储权限
     */
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(mActivity,
                ChannelConfig.storagePermission);
    }

    /**
     * The number 123 appears both here and as the request code in PermissionArguments. The request
     * goes through a PermissionProxyFragment added over the content view. A grant opens the picker
     * through the same item-1 call, and a denial does nothing.
     */
    @AfterPermissionGranted(123)
    private void storagePermissionTask() {
        PermissionArguments arguments = new PermissionArguments(ChannelConfig.storagePermission,
                123, "FillUserInfo", 0);

        PermissionProxyFragment fragment = PermissionProxyFragment
                .newInstance(arguments, new PermissionProxyFragment.PermissionResultCallback() {

                    @Override
                    public void onPermissionsGranted(int requestCode,
                                                     List<String> perms) {
                        mUploadHandler.onClickPopupItem(1);
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode,
                                                    List<String> perms) {

                    }
                });

        // add the permission fragment over the content view and commit
        FragmentManager fm = mActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.content, fragment, null);
        // commitAllowingStateLoss lets the fragment be added even after the activity's state has
        // been saved, where a plain commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * Also called with the server result from loadRoomInfo, so it must accept any non-null bean.
     * An empty announcement, or the literal text "null", leaves the previous announcement text in
     * place.
     */
    public void setRoomInfo(RoomBean bean) {
        mRoomBean = bean;
        ImageLoader.loadFillAvatar(ivAvatar, bean.cover);
        tvRoomName.setText(mRoomBean.title);
        if (!TextUtils.isEmpty(bean.announcement) && !TextUtils.equals("null", bean.announcement)) {
            tvRoomAnnouncement.setText(bean.announcement);
        }

        memberNums = String.valueOf(mRoomBean.roomMembers);
        String memberNumText = mContext.getString(R.string.str_member_num, memberNums);
        String memberLabel = mContext.getString(R.string.str_member);
        SpannableString styledText = new SpannableString(memberNumText);
        // The colour span starts one character past the member label and runs to the end. For
        // example, with a label of length 7, it covers index 8 up to the end of memberNumText.
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_F3AD6C)), memberLabel.length() + 1, memberNumText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRoomTag.setText(mRoomBean.getTagFirst());
        // Shows the mode number followed by " mic", so a roomMode of 10 reads "10 mic".
        tvRoomMode.setText(bean.roomMode + " mic");

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_room_header) {
            showPhotoChooser();

        } else if (id == R.id.rl_room_name) {
            RoomActivityMgr.startRoomNameUpdate(mActivity, mRoomBean);
        } else if (id == R.id.rl_room_mode) {
            showRoomModeDialog();
        } else if (id == R.id.rl_room_pwd) {
            // Only the password row is throttled here. The mode row throttles inside
            // showRoomModeDialog.
            if (ClickThrottle.isRapidRepeat()) {
                return;
            }
            // Reads the flag from RoomManager's shared bean, not from mRoomBean. The password
            // dialogs update that shared flag, so it chooses between the change dialog (room
            // locked) and the setting dialog.
            if (RoomManager.getInstance().getRoomData().getRoomBean().isNeedPwd()) {
                showPwdChangeDialog();
            } else {
                showPwdSettingDialog();
            }
        } else if (id == R.id.rl_room_tag) {
            // A non-empty topic detail list blocks tag editing and shows a toast instead.
            if (RoomManager.getInstance().getRoomData().topicDetailDataList.size() > 0) {
                Toast.makeText(mActivity, mContext.getString(R.string.str_topic_tag_modify), Toast.LENGTH_SHORT).show();
                return;
            }
            RoomActivityMgr.startRoomTagUpdate(mActivity, mRoomBean);
        } else if (id == R.id.rl_room_announcement) {
            RoomActivityMgr.startRoomAnnouncementUpdate(mActivity, mRoomBean);
        } else if (id == R.id.rl_room_theme) {
            RoomActivityMgr.startThemeActivity(this);
        }
    }

    /**
     * 显示更换房间密码对话框
     */
    private void showPwdChangeDialog() {
        // Returns early when there is no context, or when it is an Activity that is finishing.
        if (mContext == null || (mContext instanceof Activity) && ((Activity) mContext).isFinishing()) {
            return;
        }
        RoomPwdChangeDialog dialog = new RoomPwdChangeDialog(mContext);
        // The negative button, labelled str_change_pwd, closes this dialog and opens the
        // six-character setting dialog.
        dialog.setOnNegativeClickListener(R.string.str_change_pwd, new RoomPwdChangeDialog.OnNegativeClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                showPwdSettingDialog();
            }
        });
        dialog.setOnPositiveClickListener(R.string.str_unlock_room, new RoomPwdChangeDialog.OnPositiveClickListener() {
            @Override
            public void onClick() {
                // The unlock request sends initPassword 1 with no password. On success, the shared
                // bean's need-password flag drops to 0, so the next tap on the password row opens
                // the setting dialog.
                RoomAo roomAo = new RoomAo();
                roomAo.roomId = mRoomBean.roomId;
                roomAo.initPassword = 1;
                RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.showNotificationToast(mContext, msg);

                    }

                    @Override
                    public void onSuccess(Map roomBean) {
                        ToastUtils.showResToast(R.string.str_success);
                        if (dialog != null) {
                            dialog.dismiss();
                            RoomManager.getInstance().getRoomData().getRoomBean().setNeedPassword(0);
                        }

                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * 显示设置房间密码
     */
    private void showPwdSettingDialog() {
        if (mContext == null || (mContext instanceof Activity) && ((Activity) mContext).isFinishing()) {
            return;
        }
        // The request sends the entered password with initPassword 0. On success, the shared
        // bean's need-password flag becomes 1, so the next tap on the row opens the change dialog.
        RoomPwdSettingDialog pwdSettingDialog = new RoomPwdSettingDialog(mContext);
        pwdSettingDialog.setOnViewClickListener(new RoomPwdSettingDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View v, String password) {
                RoomAo roomAo = new RoomAo();
                roomAo.roomId = mRoomBean.roomId;
                roomAo.password = password;
                roomAo.initPassword = 0;
                RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.showNotificationToast(mContext, msg);

                    }

                    @Override
                    public void onSuccess(Map roomBean) {
                        ToastUtils.showResToast(R.string.str_success);
                        RoomManager.getInstance().getRoomData().getRoomBean().setNeedPassword(1);
                        if (pwdSettingDialog != null) {
                            pwdSettingDialog.dismiss();
                        }
                    }
                });


            }
        });
        pwdSettingDialog.show();
    }

    private void showRoomModeDialog() {
        if (ClickThrottle.isRapidRepeat()) {
            return;
        }
        if (mContext == null || (mContext instanceof Activity) && ((Activity) mContext).isFinishing()) {
            return;
        }
        RoomModeSettingDialog roomModeSettingDialog = new RoomModeSettingDialog(mContext);
        // Pre-selects the current mode, or 5 when no bean has loaded yet.
        roomModeSettingDialog.check(mRoomBean != null ? mRoomBean.roomMode : 5);
        roomModeSettingDialog.setOnCheckedChangeListener(new RoomModeSettingDialog.OnCheckedChangedListener() {
            @Override
            public void onChecked(RadioGroup group, int checkedId, String roomMode) {

                RoomAo roomAo = new RoomAo();
                roomAo.roomId = mRoomBean.roomId;
                // Only the tv_micro_10 choice maps to 10. Every other checked id sends 5.
                roomAo.roomMode = 5;
                if (checkedId == R.id.tv_micro_10) {
                    roomAo.roomMode = 10;
                }
                RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.showNotificationToast(mContext, msg);

                    }

                    @Override
                    public void onSuccess(Map roomBean) {
                        ToastUtils.showResToast(R.string.str_success);
                        if (tvRoomMode != null) {
                            // The label uses the text supplied by the dialog rather than the "
                            // mic" format from setRoomInfo. The shared RoomData mic list size is
                            // set to the same number as the mode.
                            tvRoomMode.setText(roomMode);
                        }
                        mRoomBean.roomMode = roomAo.roomMode;
                        RoomManager.getInstance().getRoomData().setIntMicroListSize(roomAo.roomMode);

                    }
                });
            }
        });
        roomModeSettingDialog.show();
    }

    /**
     * Shows the new cover before the server confirms it. On success it posts a type-4
     * RoomInfoUpdateBean carrying the cover URL for other subscribers. This activity's own handler
     * does nothing with type 4.
     */
    private void updateRoomCover(final String coverUrl) {

        ImageLoader.loadFillAvatar(ivAvatar, coverUrl);
        RoomAo roomAo = new RoomAo();
        roomAo.roomId = mRoomBean.roomId;
        roomAo.cover = coverUrl;
        RoomServiceProxy.updateRoomInfo(roomAo, new RetrofitCallback<Map>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.showNotificationToast(mContext, msg);

            }

            @Override
            public void onSuccess(Map roomBean) {
                RoomInfoUpdateBean roomInfoUpdateBean = new RoomInfoUpdateBean();
                roomInfoUpdateBean.type = 4;
                roomInfoUpdateBean.roomCover = coverUrl;
                EventBus.getDefault().post(roomInfoUpdateBean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * A path starting with "http" is treated as already remote and sent as is. Any other path,
     * including an empty one, is uploaded to OSS first. The failure toast is moved to the main
     * thread through an Observable, and on success avatarUrl is replaced with the uploaded URL
     * before the cover update runs on the main thread.
     */
    private void uploadRoomCover() {
        if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
            updateRoomCover(avatarUrl);
        } else {
            OSSHelper.getInstance().upload(avatarUrl, new UploadCallback() {
                @Override
                public void onUploadFailed(String key, int code, String message) {
                    Observable.just(Boolean.TRUE).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    Toast.makeText(mContext, R.string.str_network_error, Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void onUploadSuccess(String key, final String url) {
                    avatarUrl = url;
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            updateRoomCover(url);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Type 2 updates the name, type 3 the tag, and type 5 the
     * announcement. An announcement that is empty or the literal text "null" is ignored, and so is
     * every other type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomInfoChange(RoomInfoUpdateBean beanType) {
        if (beanType.type == 2) {
            mRoomBean.title = beanType.roomName;
            tvRoomName.setText(mRoomBean.title);

        } else if (beanType.type == 3) {
            mRoomBean.tag = beanType.roomTagName;
            tvRoomTag.setText(mRoomBean.tag);
        } else if (beanType.type == 5) {
            if (TextUtils.isEmpty(beanType.announcement) || TextUtils.equals("null", beanType.announcement)) {
                return;
            }
            mRoomBean.announcement = beanType.announcement;
            tvRoomAnnouncement.setText(mRoomBean.announcement);
        }
    }
}

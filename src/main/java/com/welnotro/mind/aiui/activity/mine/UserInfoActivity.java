/*
 * Shows and edits the profile in two steps that must run in order. Picking an avatar uploads it at
 * once but only changes photoUrl. Pressing save then sends the name and photoUrl and, once the
 * server accepts them, persists them through UserManager.saveUser. The values shown on open come
 * from UserManager's own fields first and from the stored UserInfo when those are empty. A
 * signed-out user is sent to login before any of this is set up.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.UploadManager;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.network.ApiCallback;
import com.welnotro.mind.network.ProfileApi;
import com.welnotro.mind.rxbus.BusEventData;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.StringUtil;
import com.welnotro.mind.utils.Utils;

import app.ui.binding.ActivityUserinfoBinding;

/**
 * The signed-in user's profile: avatar, nickname and phone number. A new avatar is uploaded
 * first (UploadManager, type "avatar") and its URL becomes the profile photo; saving sends the
 * profile to the server (ProfileApi, command 1005) and keeps it locally once the server took it.
 */
public class UserInfoActivity extends BaseVBActivity<ActivityUserinfoBinding> {

    /**
     * The request code that onActivityResult checks to recognise the avatar picker's result.
     */
    private static final int REQUEST_PICK_AVATAR = 0x5101;

    /** Avatar URL shown and saved: the stored one until a new picture is uploaded. */
    private String photoUrl;

    @Override
    protected void initView() {
        initTitleBarLight(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleText.setText("个人信息");
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            finish();
            // Returning here skips the rest of setup, which reads the signed-in user.
            return;
        }
        UserManager user = UserManager.getInstance();
        // UserManager's own fields take priority, and the UserInfo copy fills in only when they
        // are empty; for example, an empty avatarUrl falls back to UserInfo.photo.
        photoUrl = StringUtil.isEmpty(user.avatarUrl) ? UserManager.getUserInfo().photo : user.avatarUrl;
        String name = StringUtil.isEmpty(user.nickname) ? UserManager.getUserInfo().name : user.nickname;
        getBinding().nameEt.setText(name == null ? "" : name);
        String mobile = StringUtil.isEmpty(user.mobile) ? UserManager.getUserInfo().telephone : user.mobile;
        // An empty number shows 未绑定 rather than a blank field.
        getBinding().phoneTv.setText(StringUtil.isEmpty(mobile) ? "未绑定" : mobile);
        showAvatar();

        getBinding().avatarLayout.setOnClickListener(this::onAvatarClick);
        getBinding().saveTv.setOnClickListener(this::onSaveClick);
    }

    private void showAvatar() {
        // The literal text "null" counts as no avatar, so the gray default head shows instead of a
        // failed load.
        if (StringUtil.isEmpty(photoUrl) || "null".equals(photoUrl)) {
            getBinding().avatarIv.setImageResource(R.mipmap.icon_head_gray);
        } else {
            // A URL that fails to load also falls back to the gray head.
            Glide.with(this).load(photoUrl).error(R.mipmap.icon_head_gray).into(getBinding().avatarIv);
        }
    }

    private void onAvatarClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            // Devices with no app for picking images raise ActivityNotFoundException, which is
            // caught and turned into a toast.
            startActivityForResult(intent, REQUEST_PICK_AVATAR);
        } catch (ActivityNotFoundException e) {
            showToast("未找到可选择图片的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and missing result intents are all ignored.
        if (requestCode != REQUEST_PICK_AVATAR || resultCode != RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (StringUtil.isEmpty(path)) {
            showToast("图片读取失败");
            return;
        }
        showLoading("上传中...");
        UploadManager.getInstance(this).uploadFile("avatar", path, FileUtil.getExtensionName(path), new ApiCallback.Listener() {
            @Override
            public void onSuccess(String url) {
                hideLoading();
                // Loading is hidden before this check, so the dialog is dismissed even when the
                // screen is closing.
                if (isFinishing() || getBinding() == null) {
                    return;
                }
                // The uploaded URL is kept only in memory and reaches the profile when save is
                // pressed.
                photoUrl = url;
                showAvatar();
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                showToast(StringUtil.isEmpty(msg) ? "上传失败" : msg);
            }
        }, this);
    }

    private void onSaveClick(View view) {
        final String name = getBinding().nameEt.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            showToast("请输入用户名");
            return;
        }
        // The new name and photo are written into the stored UserInfo before the request, and the
        // old values are kept so that onError can put them back; a failed save therefore leaves
        // UserInfo as it was.
        final UserManager.UserInfo info = UserManager.getUserInfo();
        final String oldName = info.name;
        final String oldPhoto = info.photo;
        info.name = name;
        info.photo = photoUrl;
        showLoading("保存中...");
        new ProfileApi(this).submit(new ProfileApi.ProfileCallback() {
            @Override
            public void onSuccess(final String msg) {
                runOnMainThread(() -> {
                    hideLoading();
                    UserManager user = UserManager.getInstance();
                    // Persists the new name and avatar, passing the session values and phone
                    // number through unchanged from UserManager.
                    user.saveUser(UserManager.userId, user.sid, user.token, name, user.userName,
                            user.mobile, photoUrl, info);
                    // Tells listeners on the "refresh" tag that user info has changed, so other
                    // screens can reload it.
                    RxBus.get().post("refresh", new BusEventData("userinfo"));
                    showToast(StringUtil.isEmpty(msg) ? "保存成功" : msg);
                    finish();
                });
            }

            @Override
            public void onError(final String msg) {
                runOnMainThread(() -> {
                    info.name = oldName;
                    info.photo = oldPhoto;
                    hideLoading();
                    showToast(StringUtil.isEmpty(msg) ? "保存失败" : msg);
                });
            }
        });
    }
}

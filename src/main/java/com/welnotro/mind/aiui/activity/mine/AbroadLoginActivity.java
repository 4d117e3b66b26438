/*
 * Signs the user in with Google Sign-In and hands the account to LoginManager. A tap on the
 * sign-in button launches the client's sign-in intent. onActivityResult matches the request code
 * and reads the account, and handleSignInResult maps it into ParamsInfos for the login call.
 * LoginManager reports back through the LoginListener callbacks, which post messages to a handler
 * that closes the screen on success, or shows the error and closes on failure. The client must be
 * built in initView before the button can work, and onDestroy drops any message still queued.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bl.baseutils.utils.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.manager.LoginManager;
import com.welnotro.mind.network.bean.ParamsInfos;

import app.ui.binding.ActivityAbroadLoginBinding;

public class AbroadLoginActivity extends BaseVBActivity<ActivityAbroadLoginBinding> implements LoginManager.LoginListener {

    int signInRequestCode = 1000;
    private GoogleSignInClient googleSignInClient;
    /**
     * Built without a Looper, so it uses the looper of the thread that creates the activity, the
     * main thread; the toast and finish therefore run on the UI thread whichever thread the
     * listener callbacks come from. A what of 0 means success; 1 means error, with the text in
     * obj.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Ignores messages that arrive after the activity began finishing, so a late message
            // doesn't toast or finish again.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    //登录成功后关闭页面
                    finish();
                    break;
                case 1://错误
                    String info = (String) msg.obj;
                    ToastUtils.show(AbroadLoginActivity.this, info);
                    finish();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void onSignInClick(View view) {
        signIn();
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which jumps to
            // the catch with a status code.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully, log in with the account data.
            ParamsInfos paramsInfo = new ParamsInfos();
            paramsInfo.authtype = "google";
            paramsInfo.authname = account.getDisplayName();
            // The account id is sent both as the password and as the union id; the other contact
            // fields go as empty strings.
            paramsInfo.authpassword = account.getId();
            paramsInfo.authunionid = account.getId();
            paramsInfo.name = account.getDisplayName();
            paramsInfo.sex = "m";
            paramsInfo.qq = "";
            paramsInfo.telephone = "";
            paramsInfo.weixin = "";
            paramsInfo.email = account.getEmail();
            paramsInfo.photo = "";
            loginWithParams(paramsInfo);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            e.printStackTrace();
            // Unlike a LoginManager error, this path leaves the screen open, so the user can tap
            // sign-in again.
            ToastUtils.show(AbroadLoginActivity.this, getString(R.string.登录失败_) + e.getStatusCode());
        }
    }

    private void loginWithParams(ParamsInfos paramInfo) {
        LoginManager.getInstance(this).login(paramInfo, this);
    }

    private void setupClickListeners() {
        getBinding().signInButton.setOnClickListener(this::onSignInClick);
    }

    private void signIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // onActivityResult checks this same request code to pick out this result.
        startActivityForResult(signInIntent, signInRequestCode);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        getBinding().appName.setText(getString(R.string.app_name));
        getBinding().signInButton.setText(getString(R.string.谷歌登录));

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // Listeners are attached only after the client exists, so signIn never runs with a null
        // client.
        setupClickListeners();
    }

    @Override
    public void onSuccess() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(String info) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            // The result code is not checked. A cancelled or failed sign-in shows up as an
            // exception from the task, not as a filtered result here.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted by the login
        // callbacks reaches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}

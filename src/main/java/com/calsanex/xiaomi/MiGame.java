/*
 * Puts the Xiaomi game center SDK behind a sequence of user agreement, login and real-name
 * verification. OnApplication starts SDK initialisation and loads the stored agreement flag.
 * OnCreate supplies the Activity that the dialogs and later SDK calls use, so it must run before
 * the splash-end dialog or any login callback. Without a stored agreement, a dialog that cannot be
 * cancelled appears after the SDK splash; agreeing stores the flag, notifies the callback and
 * starts login. A successful login records uid and session, then runs real-name verification
 * unless an earlier success was stored.
 */
package com.calsanex.xiaomi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

import okhttp3.OkHttpClient;

public class MiGame implements OnLoginProcessListener{
    public static String TAG = MiGame.class.getSimpleName();
    private final IMiCB iCallback;

    private final String appId;
    private final String appKey;
    private static OkHttpClient okClient;
    private static final long TIMEOUT = 12000;

    private Application app;
    private Activity ctx;

    /**
     * Set only by a successful login (code 0); until then both stay null.
     */
    public String uid;
    public String session;

    /**
     * Start of Init, used to time the agreement dialog after the splash.
     */
    private long initTime = 0;
    private boolean isAgreed = false;

    public MiGame(IMiCB iCallback, String appId, String appKey){
        this.iCallback = iCallback;
        this.appId = appId;
        this.appKey = appKey;
    }

    public void OnApplication(Application app, Handler handler){
        this.app = app;

        initTime = System.currentTimeMillis();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);

        MiCommplatform.Init(app, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int i) {
                Log.i(TAG, "Mi Game Init success");
            }

            @Override
            public void onMiSplashEnd() {
                // Shows the dialog no earlier than 1800 ms after Init started. A splash ending at
                // 500 ms gives a delay of 1300; one ending at 2000 ms gives -200, which is raised
                // to 10.
                long delay = 1800 - ( System.currentTimeMillis() - initTime );
                if(delay <= 0) delay = 10;
                // isAgreed is read when the splash ends, not when Init is called, so it reflects
                // the preference below if that has been loaded by then.
                if(!isAgreed){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertUserAgreement();
                        }
                    }, delay);
                }
            }
        });

        SharedPreferences preferences = app.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        isAgreed = preferences.getBoolean("userAgreementResult", false);
        // A stored agreement notifies the callback at once; the SDK itself is told in OnCreate,
        // once an Activity exists.
        if(isAgreed) iCallback.OnAgreed();
    }

    public void OnCreate(Activity actvt){
        this.ctx = actvt;
        // Without a stored agreement nothing happens here, and login starts from the agreement
        // dialog's positive button instead.
        if(isAgreed){
            OnAgreed();
            MiCommplatform.getInstance().miLogin(actvt, this);
        }
    }

    private void OnAgreed(){
        MiCommplatform.getInstance().onUserAgreed(ctx);
    }

    private SpannableStringBuilder GetMsg(){
        SpannableStringBuilder style = new SpannableStringBuilder(
                "感谢您对开心消方块一直以来的信任!我们依据最新的监管要求更新开心消方块 <<服务协议>> 和 <<隐私政策>> ,特向您说明如下:\n" +
                        "1.为向您提供游戏相关基本功能,我们会收集,使用必要的信息;\n" +
                        "2.我们会采取业界先进的安全措施保护您的信息安全;\n" +
                        "3.未经您的同意,我们不会从第三方处获取,共享或提供您的信息."
        );

        // These offsets index into the message text above and must be changed with it. Taps on the
        // first range report false to OnTapPrivacy, and taps on the second report true.
        style.setSpan(new ForegroundColorSpan(Color.BLUE), 36, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.BLUE), 47, 55, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        style.setSpan(new TextClick(ctx, iCallback,false),36,44,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextClick(ctx, iCallback,true),47,55,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }
    /**
     * Needs ctx from OnCreate. Because the dialog cannot be cancelled, the user must either agree
     * or take the negative button, which ends the process.
     */
    private void alertUserAgreement() {
        SharedPreferences preferences = ctx.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("重要提示");
        builder.setCancelable(false);
        builder.setMessage(GetMsg());
        builder.setPositiveButton("同意", (di, which) -> {
            di.dismiss();

            // The SDK is told first, then the flag is saved with apply, which writes
            // asynchronously, so the next OnApplication skips this dialog.
            MiCommplatform.getInstance().onUserAgreed(ctx);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userAgreementResult", true);
            editor.apply();

            //登录回调
            di.dismiss();
            iCallback.OnAgreed();
            MiCommplatform.getInstance().miLogin(ctx, this);
        });

        builder.setNegativeButton("拒绝", (di, which)->{
            di.dismiss();
            Process.killProcess(Process.myPid());
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The message view exists only after show(); without LinkMovementMethod the clickable
        // spans would not react to taps.
        TextView msgView = dialog.findViewById(android.R.id.message);
        msgView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    @Override
    public void finishLoginProcess(int code, MiAccountInfo info) {
        Log.d(TAG, "finishLoginProcess");
        // Code 0 means success. -18006 is ignored with no dialog, and every other code offers a
        // retry or exit.
        if(code == 0){
            session = info.getSessionId();
            uid = info.getUid();

            VerifyReal();
        }else if(-18006 != code){
            // The dialog is posted to ctx's UI thread.
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(ctx);
                    dlg.setCancelable(false);
                    dlg.setTitle("登录失败");
                    dlg.setMessage("登录失败,请重试.");
                    dlg.setPositiveButton("登录", (di,which)-> {
                        di.dismiss();
                        // MiGame.this is needed here because this inside the Runnable refers to
                        // the Runnable itself.
                        MiCommplatform.getInstance().miLogin(ctx, MiGame.this);
                    });
                    dlg.setNegativeButton("退出", (di,which)->{
                        di.dismiss();
                        Process.killProcess(Process.myPid());
                    });
                    dlg.create().show();
                }
            });
        }
    }
    private void VerifyReal(){
        // A stored success skips the SDK call, so verification runs at most once per install after
        // it succeeds.
        final SharedPreferences sp = app.getSharedPreferences("RealNameRst", Context.MODE_PRIVATE);
        boolean isReal = sp.getBoolean("RealName", false);

        if(isReal){
            return;
        }
        MiCommplatform.getInstance().realNameVerify(ctx, false, new OnRealNameVerifyProcessListener() {
            @Override
            public void onSuccess() {
                // commit writes synchronously, so the flag is on disk before the log line.
                sp.edit().putBoolean("RealName", true).commit();
                Log.d(TAG, "实名认证OK");
            }

            @Override
            public void closeProgress() {
                Log.d(TAG, "实名认证处理中,请稍后重试");
                // closeProgress and onFailure lead to the same retry dialog and differ only in the
                // message shown.
                OnVerifyFail("实名认证处理中,请稍后重试...");
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "实名认证失败");
                OnVerifyFail("实名认证失败,请重试.");
            }
        });
    }
    private void OnVerifyFail(String msg){
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle("实名认证");
                builder.setCancelable(false);
                builder.setMessage(msg);
                builder.setPositiveButton("实名认证", (di, which)->{
                    di.dismiss();
                    // Retrying re-enters VerifyReal, which checks the stored flag again before
                    // calling the SDK.
                    VerifyReal();
                });
                builder.setNegativeButton("退出游戏", (di,which)->{
                    di.dismiss();
                    Process.killProcess(Process.myPid());
                });
                builder.create().show();
            }
        });
    }

    /**
     * Span whose only job on tap is to pass its isPrivacy flag to the callback, which decides what
     * to open.
     */
    private static class TextClick extends ClickableSpan {
        public boolean isPrivacy = false;
        private final IMiCB icb;
        private final Activity ctx;
        public TextClick(Activity ctx, IMiCB icb, boolean isPrivacy) {
            this.ctx = ctx;
            this.isPrivacy = isPrivacy;
            this.icb = icb;
        }
        @Override
        public void onClick(View widget) {
            icb.OnTapPrivacy(isPrivacy);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link text blue and underlined in place of the default link style.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }
    }

}

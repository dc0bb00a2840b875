/*
 * Bridges a WebGL game page, the Sjyx SDK and TalkingDataGA analytics, all through static state.
 * JSON messages from the page enter onRecevieMessage, which dispatches on "cmd" to init, login,
 * payment, role-data reporting or game reset. Results go back to the page as JSON through
 * SendMessage. The expected order is onAppCreate (analytics and channel), onCreate (SDK startup
 * and mApp), then INIT, LOGIN, SUBMITDATA and GOBUY from the page, because each step reads fields
 * the earlier ones fill in. Activity lifecycle events and the back key are forwarded to the SDK,
 * and a successful SDK exit kills the process.
 */
package com.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.game.bzsc.MainActivity;
import com.game.bzsc.MyApp;
import com.game.bzsc.R;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.common.Sjyx;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
    /**
     * Channel name read from the manifest meta-data in onAppCreate; it is passed to the
     * TalkingDataGA init and to every charge request in ChargeBegin.
     */
    private static String channel = null;
    /**
     * Created only in onAppCreate; SubmitExtendData and ShowPayView call it directly, so
     * onAppCreate must run before those messages arrive.
     */
    private static GameAnalytics analytics;

    /**
     * Set in onCreate and read by GetGameName, which both onRecevieMessage and InitSDK call.
     */
    private static Application mApp = null;
    /**
     * bInit is set once InitSDK has parsed its message, even if the SDK later reports failure, so
     * any second INIT is ignored. bInitSuccess is set only by the SDK's success callback and gates
     * login. bLogin guards ResetGame.
     */
    private static boolean bInit = false;
    private static boolean bInitSuccess = false;
    private static boolean bLogin = false;
    private static String TAG = "SDKHelper";

    /**
     * mUid comes from the login result; mRoleId and mRoleLevel come from SUBMITDATA. ShowPayView
     * copies them into each payment, so they are null until those steps have run.
     */
    private static String mUid;
    private static String mRoleId;
    private static String mRoleLevel;

    /**
     * Game-currency units per unit of money. ChargeBegin reports the amount times this value, and
     * the payment receives it as its multiple.
     */
    private static int chargeRate = 10;

    /**
     * Filled from the INIT message: appId from "appId", appKey from "key1" and signKey from
     * "key2". signKey is used only to build the login-check signature.
     */
    private static int appId = 0;
    private static String appKey = "";
    private static String signKey = "";

    //接收到来自WebGL端的消息
    //@WebGL端需要调用的方法
    public static void onRecevieMessage(String message)
    {
        // A message that is not JSON or has no "cmd" throws JSONException, which is only printed;
        // the name log after the switch still runs. Unknown commands fall to default and do
        // nothing.
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(message);
            String cmd =jsonObj.getString("cmd");
            switch (cmd)
            {
                // Each handler is given the raw message string and parses it again for its own
                // fields.
                case "INIT":
                    InitSDK(message);//开启SDK初始化步骤
                    break;
                case "LOGIN":
                    ShowLoginView(message);//开启SDK登录界面
                    break;
                case "GOBUY":
                    ShowPayView(message);//开启SDK支付界面
                    break;
                case "SUBMITDATA":
                    SubmitExtendData(message);//数据上报
                    break;
                // Restarts the game only when a login is active; see ResetGame.
                case "LOGOUT":
                    /*执行注销的操作*/
                    ResetGame();//重新开始游戏
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String name = GetGameName();
        Log.i(TAG, TAG +" InitSDK name = " + name);
    }

    //发送回WebGL端消息，通过此方法发送回调消息
    //@WebGL端需要调用的方法
    public static void SendMessage(String callBackMessage)
    {
        // MainActivity.Instance must already exist. Every reply to the page goes through here,
        // including replies fired from SDK listeners.
        MainActivity.Instance.TransmitMsg(callBackMessage);
    }

    private static String GetGameName()
    {
        return mApp.getResources().getString(R.string.app_name);
    }

    private static void InitSDK(String sdkInfo)
    {
        //防止重复初始化
        if(bInit)
        {
            Log.i(TAG, TAG + "InitSDK SDK is already init");
            return;
        }
        try {
            Log.i(TAG, TAG + " InitSDK");
            JSONObject jsonObject = new JSONObject(sdkInfo);
            // appId arrives as JSON text and is parsed to an int, so {"appId":"1001"} gives 1001.
            // Non-numeric text throws NumberFormatException, which this catch does not cover.
            appId = Integer.parseInt(jsonObject.getString("appId"));
            appKey = jsonObject.getString("key1");
            signKey = jsonObject.getString("key2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set before the SDK answers, so an INIT that arrives while the SDK is still starting is
        // dropped as well.
        bInit = true;
        String name = GetGameName();
        Log.i(TAG, TAG +" InitSDK name = " + name);
        final Activity activity = MainActivity.Instance;
        // The SDK init is posted to the UI thread. Its outcome reaches the page later as an INIT
        // message with ret "1" or "0", sent through InitCallback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String thirdSdkSDCard = "";
                Sjyx.initInterface(activity, appId, appKey,thirdSdkSDCard, true, new InitListener() {

                    @Override
                    public void fail(String msg) {
                        // 初始化失败
                        System.out.println("-----msg:" + msg);
                        InitCallback("0");
                    }

                    @Override
                    public void Success(String msg) {
                        // 初始化成功 现在可以展示登录界面
                        System.out.println("-----msg:" + msg);
                        // Set before the reply is sent, so a LOGIN that the page sends in reaction
                        // to ret "1" passes the check in ShowLoginView.
                        bInitSuccess = true;
                        InitCallback("1");
                    }
                });
            }
        });
    }

    //@Android端需要调用WenGL端的方法
    public static void InitCallback(String ret)
    {
        //Callback
        JSONObject jsonObject = new JSONObject();
        // Builds {"cmd":"INIT","ret":"1"} on success or the same message with ret "0" on failure.
        try {
            jsonObject.put("cmd", "INIT");
            jsonObject.put("ret", ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessage(jsonObject.toString());
    }

    //check init, and showloginview
    public static void ShowLoginView(String info) {
        Log.i(TAG, TAG+" ShowLoginView");
        //防止在未初始化成功时执行登录
        if(!bInitSuccess)
        {
            // A LOGIN that arrives before the SDK reports success is dropped, and the page gets no
            // reply.
            Log.i(TAG, TAG+" SDK init fail!");
            return;
        }
        final Activity activity = MainActivity.Instance;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Login parameters are the INIT keys plus a fixed server id "001" and portrait
                // orientation.
                LoginInfo loginf = new LoginInfo();
                loginf.setAppid(appId);
                loginf.setAppkey(appKey);
                loginf.setAgent("");
                loginf.setServer_id("001");
                loginf.setOritation("portrait");
                Sjyx.login(activity, loginf, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        // A null result is ignored; bLogin stays false and nothing is sent to the
                        // page.
                        if (obj != null) {
                            bLogin = true;
                            LoginMessageInfo login = (LoginMessageInfo) obj;
                            String userid = login.getUid();
                            String token = login.getToken();
                            String time = login.getTimestamp();
                            String username = login.getUserName();
                            String extend = "";
                            Log.i(TAG, TAG +" onLoginSuccess = " + extend);
                            // The page receives uid, user name and token first. LoginCheck then
                            // posts them to the check server on a background thread and only logs
                            // the reply, so the check never holds back the login.
                            LoginCallback(userid, username, token);
                            LoginCheck(userid, token, time);
							// mUid is stored after both calls. LoginCheck takes uid as an argument
							// and does not depend on this order, but ShowPayView reads mUid.
							mUid = userid;
                        }
                    }
                });
            }
        });

        // This listener is registered on each ShowLoginView call that passes the init check, on
        // the calling thread rather than the UI thread. An SDK logout restarts the game through
        // ResetGame on the UI thread.
        Sjyx.setUserListener( new UserApiListenerInfo(){
            @Override
            public  void onLogout (Object obj)
            {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResetGame();
                    }
                });
            }
        });
    }

    //@Android端需要调用WenGL端在登录成功后提供给WeGL端数据
    public static void LoginCallback(String uid, String uName, String token)
    {
        //Callback
        JSONObject jsonObject = new JSONObject();
        // Message shape is {"cmd":"LOGIN","uid":...,"uName":...,"token":...}.
        try {
            jsonObject.put("cmd", "LOGIN");
            jsonObject.put("uid", uid);
            jsonObject.put("uName", uName);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessage(jsonObject.toString());
    }
	
	// 重新开始游戏
    public static void ResetGame(){
        // Clearing bLogin before RestartGame turns a second logout, whether from the page's LOGOUT
        // or from the SDK listener, into a no-op until the next successful login.
        if (bLogin) {
            bLogin = false;
            MainActivity.Instance.RestartGame();
        }
    }
	
	//@Android端需要调用WenGL端注销返回登录界面
    public static void LogoutCallback()
    {
        //Callback
        JSONObject jsonObject = new JSONObject();
        try {
            // Sends {"cmd":"LOGOUT"} to the page with no other fields.
            jsonObject.put("cmd", "LOGOUT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SendMessage(jsonObject.toString());
    }

    //check login
    public static void LoginCheck(final String uid, final  String token, final String timestamp)
    {
        // Runs on a new thread because Android forbids network calls on the main thread. The
        // result is only logged and nothing is sent back to the page.
        new Thread(new Runnable(){
            @Override
            public void run()
            {
                HttpURLConnection conn = null;
                try{
                    //验证地址
                    String strurl = System.getProperty("bzsc.checklogin.url", "http://checklogin.waphaha.com");
                    Log.i(TAG, TAG+" LoginCheck url = " + strurl);
                    URL url = new URL(strurl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // Only the connect timeout is set; reading the reply has no timeout here.
                    conn.setConnectTimeout(10000);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Charset", "UTF-8");
                    //参与运算的参数
                    String _sign = appId + uid + token + timestamp + signKey;
                    String sign = MD5Utils.getMD5String(_sign);
                    // The form body carries appid, uid, token and sign, each URL-encoded, for
                    // example "appid=1001&uid=u1&token=t9&sign=...".
                    String content =
                            "appid="+ URLEncoder.encode(Integer.toString(appId))
                                    + "&uid="+ URLEncoder.encode(uid)
                                    + "&token="+ URLEncoder.encode(token)
                                    +"&sign="+  URLEncoder.encode(sign);
                    // getBytes uses the platform default charset; the values are already
                    // URL-encoded.
                    byte[] requestStringBytes = content.getBytes();
                    OutputStream outputStream = conn.getOutputStream();
                    outputStream.write(requestStringBytes);
                    outputStream.close();
                    // getResponseCode sends the request and waits for the status. Any status other
                    // than 200 is only logged.
                    int code = conn.getResponseCode();
                    Log.i(TAG, TAG+" LoginCheck code = " + code);
                    if(HttpURLConnection.HTTP_OK == code){
                        InputStream iStream = conn.getInputStream();
                        String jsonStr = InputStream2String(iStream);
                        Log.i(TAG, TAG+" LoginCheck code result = " + jsonStr);
                    }
                }catch(MalformedURLException e){
                    e.printStackTrace();
                }catch(IOException e){
                    e.printStackTrace();
                }finally{
                    // Runs both on success and after an exception, so the connection is always
                    // released.
                    if(conn != null) conn.disconnect();
                }
            }}).start();
    }

    //@WebGL端需要调用的方法，开启充值
    public static void ShowPayView(String payStr) {
        Log.i(TAG, TAG+" ShowPayView");
        try {
            // The JSON is parsed on the caller's thread, so malformed JSON is caught by the outer
            // catch before anything is posted. A missing field is caught inside the Runnable, and
            // the payment then stops before analytics or the SDK are called.
            final JSONObject jsonObject = new JSONObject(payStr);
            final Activity activity = MainActivity.Instance;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String Amount = jsonObject.getString("amount");
                        final String productname = jsonObject.getString("productName");
                        // The results are discarded, but getString throws when a key is absent, so
                        // "productName" and "server_name" are still required.
                        jsonObject.getString("productName");
                        jsonObject.getString("server_name");
                        final String serverid = jsonObject.getString("server_id");
                        final String rolename = jsonObject.getString("heroName");
                        final String ext_no = jsonObject.getString("orderId");
                        final String extend = jsonObject.getString("extend");
                        final String billid = jsonObject.getString("productId");
                        // The role id fills both the role id and the game uid. productName is also
                        // sent as the game-money text.
                        SjyxPaymentInfo spi = new SjyxPaymentInfo();
                        spi.setAppId(SDKHelper.appId);
                        spi.setAppKey(SDKHelper.appKey);
                        spi.setAgent("");
                        spi.setServerId(serverid);
                        spi.setRolename(rolename);
                        spi.setLevel(SDKHelper.mRoleLevel);
                        spi.setRoleid(SDKHelper.mRoleId);
                        spi.setGameuid(SDKHelper.mRoleId);
                        spi.setProductname(productname);
                        spi.setAmount(Amount);
                        spi.setBillNo(ext_no);
                        spi.setExtraInfo(extend);
                        spi.setUid(mUid);
                        spi.setMultiple(chargeRate);
                        spi.setGameMoney(productname);
                        spi.setProductId(billid);

                        Log.i(TAG, TAG + " pay info = " +
                                mRoleId + "," +
                                mUid + "," +
                                serverid + "," +
                                Amount + "," +
                                ext_no);
                        //TD充值
                        //start pay
                        analytics.ChargeBegin(payStr);
                        // The charge request is recorded with TalkingDataGA just before the
                        // payment UI opens, whatever the payment outcome turns out to be.
                        Sjyx.payment(activity, spi, new ApiListenerInfo() {

                            @Override
                            public void onSuccess(Object obj) {
                                super.onSuccess(obj);
                                // The success callback only logs; no result is sent back to the
                                // page.
                                if(obj != null)
                                {
                                    Log.i("kk", "支付界面关闭"+obj.toString());
                                }
                                Log.i(TAG, "支付结束");
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //@WebGL端需要调用的方法，设置角色数据
    public static void SubmitExtendData(final String jsonStr) {
        Log.i(TAG, TAG + " SubmitExtendData:" + jsonStr);
        final Activity activity = MainActivity.Instance;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every key is required. A missing one throws before the role fields are
                    // stored or the SDK is told. roleCreateTime and roleUpdateTime must be values
                    // that getLong can read.
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    //参数解析
                    String eventId = jsonObject.getString("eventId");
                    Log.i(TAG, TAG + " SubmitExtendData eventId:" + eventId);
                    final String roleId = jsonObject.getString("roleId");
                    final String roleName = jsonObject.getString("roleName");
                    final String roleLevel = jsonObject.getString("roleLevel");
                    final String serverName = jsonObject.getString("zoneName");
                    final String serverId = jsonObject.getString("zoneId");
                    final String Vip = jsonObject.getString("Vip");
                    final long roleCTime = jsonObject.getLong("roleCreateTime");
                    final long roleUTime = jsonObject.getLong("roleUpdateTime");
                    final String partyName = jsonObject.getString("partyName");

                    //更新玩家信息
                    Log.i(TAG, TAG + " setRoleData:" + roleId+","+roleName+","+roleLevel + "," + serverName + "," + serverId);
                    // Stored for ShowPayView, which copies them into the next payment.
                    mRoleId = roleId;
                    mRoleLevel = roleLevel;

                    // setExtData takes its arguments by position. The empty string and "0" are
                    // fixed values, and the zone fields are passed as the server id and server
                    // name.
                    Sjyx.setExtData(
                            activity,
                            "",
                            eventId,
                            roleId,
                            roleName,
                            roleLevel,
                            serverId,
                            serverName,
                            "0",
                            Vip,
                            partyName,
                            roleCTime,
                            roleUTime
                    );
                    Log.i(TAG, "eventId = " + eventId);
                    Log.i(TAG, "roleCreateTime = " + roleCTime + ", roleUpdateTime = " + roleUTime + ", vip = " + Vip);
                    // GameAnalytics parses the same JSON again to update the TalkingDataGA
                    // account.
                    analytics.SetAccountData(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //应用初始化
    public static void onAppCreate(Application app)
    {
        try {
            // Reads the "TDAppId" and "gameChannel" meta-data from the app's manifest and starts
            // TalkingDataGA with them. channel is kept for ChargeBegin.
            String packageName = app.getPackageName();
            ApplicationInfo applicationInfo = app.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String tdAppId = applicationInfo.metaData.getString("TDAppId");
            channel = applicationInfo.metaData.getString("gameChannel");
            //TD初始化
            analytics = new GameAnalytics();
            analytics.Init(app, tdAppId, channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //游戏初始化
    public static void onCreate(Activity activity) {
        Log.i(TAG, TAG+"onCreate");
        // The SDK startup calls run in this order, and only then is mApp taken from MyApp.
        // GetGameName depends on mApp.
        Sjyx.startWelcomanie(activity);
        Sjyx.applicationInit(activity);
        // 初始化base层SDK
        Sjyx.onCreate(activity);
        mApp = MyApp.GetInstance();
    }

    //生命周期回调
    public static void onStop(Activity activity)
    {
        Log.i(TAG, TAG+ " onStop");
        Sjyx.onstop(activity);
    }

    //生命周期回调
    public static void onDestroy(Activity activity)
    {
        Log.i(TAG, TAG+ " onDestroy");
        // Activity teardown is forwarded first, then the SDK's application-level teardown.
        Sjyx.onDestroy(activity);
        Sjyx.applicationDestroy(activity);
    }

    //生命周期回调
    public static void onRestart(Activity activity)
    {
        Log.i(TAG, TAG+ " onRestart");
        Sjyx.onRestart(activity);
    }

    //生命周期回调
    public static void onNewIntent(Intent intent)
    {
        Log.i(TAG, TAG+ " onNewIntent");
        Sjyx.onNewIntent(intent);
    }

    //生命周期回调
    public static void onActivityResult(Activity activity,int requestCode,int resultCode,Intent data)
    {
        Log.i(TAG, TAG+ " onActivityResult");
        Sjyx.onActivityResult(activity,requestCode, resultCode, data);
    }

    //生命周期回调
    public static void onResume(Activity activity)
    {
        Log.i(TAG, TAG+ " onResume");
        Sjyx.onResume(activity);
    }

    //生命周期回调
    public static void onPause(Activity activity)
    {
        Log.i(TAG, TAG+" onPause");
        Sjyx.onPause(activity);
    }



    //返回键监听
    public static void OnKeyBack(final Activity activity)
    {
        Log.i(TAG, TAG+" OnKeyBack");
        // The back key goes to the SDK's exit flow on the UI thread instead of closing the
        // activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Exit(activity);
            }
        });
    }

    public static void Exit(Activity activity)
    {
        Log.i(TAG, TAG+" Exit");
        // On failure only a log line is written and the app keeps running. Only ExitSuccess goes
        // on to ForceExit.
        Sjyx.exit(activity, new ExitListener() {
            @Override
            public void fail(String msg) {
                // 退出失败
                Log.i(TAG, TAG + "Exit fail = " + msg);
            }

            @Override
            public void ExitSuccess(String msg) {
                // 退出成功
                Log.i(TAG, TAG + " Exit Success = " + msg);
                ForceExit(activity);
            }
        });
    }

    public static void ForceExit(final Activity activity)
    {
        Log.i(TAG, TAG+" ForceExit");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK is shut down before the process is killed, because nothing runs after
                // killProcess.
                Sjyx.applicationDestroy(activity);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }


    //region 其他内部方法
    public static String InputStream2String(InputStream is){
        try {
            // Reads the whole stream as UTF-8. readLine drops line terminators, so a multi-line
            // reply comes back joined: "a\nb" becomes "ab". On an exception any text already read
            // is discarded and "" is returned.
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while((line = br.readLine())!= null)
            {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    //endregion

    public static class GameAnalytics{
        /**
         * Holds the TalkingDataGA account from the last SetAccountData call; it is replaced only
         * when the role id changes.
         */
        private TDGAAccount account = null;
        public void Init(Application app, String appId, String channel){
            Log.i(TAG, "GameAnalytics:"+appId+","+channel);
            TalkingDataGA.init(app, appId, channel);
        }

        public void SetAccountData(String jsonStr){
            try{
                JSONObject jsonObject = new JSONObject(jsonStr);
                //参数解析
                String eventId = jsonObject.getString("eventId");
                Log.i(TAG, TAG + " SubmitExtendData eventId:" + eventId);
                String roleId = jsonObject.getString("roleId");
                String roleName = jsonObject.getString("roleName");
                String roleLevel = jsonObject.getString("roleLevel");
                String serverName = jsonObject.getString("zoneName");
                String serverId = jsonObject.getString("zoneId");
                // The results are unused, but these keys must be present or getString or getLong
                // throws, the same requirement SubmitExtendData enforces.
                jsonObject.getString("Vip");
                jsonObject.getLong("roleCreateTime");
                jsonObject.getLong("roleUpdateTime");
                jsonObject.getString("partyName");

                //更新玩家信息
                Log.i(TAG, TAG + " setRoleData:" + roleId+","+roleName+","+roleLevel + "," + serverName + "," + serverId);
                // A new account is set up when none exists yet or when the role id differs. For
                // example, role "r1" followed by "r1" again reuses the same account, while a later
                // "r2" replaces it and marks the new one REGISTERED.
                if(account==null||!roleId.equals(account.getAccountId())){
                    account = TDGAAccount.setAccount(roleId);
                    account.setAccountType(TDGAAccount.AccountType.REGISTERED);
                }
                account.setAccountName(roleName);
                // roleLevel must be integer text such as "12". Other text throws
                // NumberFormatException, which the JSONException catch does not handle.
                account.setLevel(Integer.parseInt(roleLevel));
                account.setGameServer(serverName);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        public void ChargeBegin(String payStr){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(payStr);
                final String Amount = jsonObject.getString("amount");
                jsonObject.getString("productName");
                jsonObject.getString("productName");
                jsonObject.getString("server_name");
                jsonObject.getString("server_id");
                jsonObject.getString("heroName");
                final String ext_no = jsonObject.getString("orderId");
                jsonObject.getString("extend");
                final String billid = jsonObject.getString("productId");

                // The amount text is parsed to a double. With chargeRate 10, an amount of "6"
                // reports 6.0 CNY and 60.0 game currency, keyed by orderId and productId and
                // tagged with the channel from onAppCreate.
                double amount = Double.parseDouble(Amount);
                TDGAVirtualCurrency.onChargeRequest(ext_no,billid,amount,"CNY",amount*chargeRate,channel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void ChargeEnd(String orderId){
            // Marks the order with this orderId as paid in TalkingDataGA.
            TDGAVirtualCurrency.onChargeSuccess(orderId);
        }
    }

}

/*
 * Splash activity that sets up the Baidu SDK. It reads the app id, key and orientation from
 * manifest meta-data, initializes the SDK with them, and on success shows the sj_comeon drawable
 * over the whole window for two seconds before finishing. On any failure code it shows a toast and
 * finishes. ISdkAdapterImpl.startWelcomanie starts it. The Sjyx user listener it installs only
 * passes logout to the superclass.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.game.bzsc.R;
import com.pelmetor.common.Sjyx;
import com.pelmetor.common.UserApiListenerInfo;

public class InitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//设置用户监听
		Sjyx.setUserListener(new UserApiListenerInfo(){
			@Override
			public void onLogout(Object o){
				super.onLogout(o);
			}
		});
		setContentView(R.layout.activity_main);

		// 从manifest的meta-data中读取百度配置
		int AppId = 0;
		// These defaults stay in place if reading the meta-data fails: id 0, null key, landscape.
		String AppKey = null;
		String bdGameOrientation = "landscape";
		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when BDAppId is absent or is not stored as an integer; a
			// null metaData throws NullPointerException, which the catch below absorbs.
			AppId = appInfo.metaData.getInt("BDAppId");
			AppKey = appInfo.metaData.getString("BDAppKey");
			Log.e("blend", "AppId= " + AppId);
			// If the key is missing this returns null, so the check below picks PORTRAIT, whereas
			// a failed read before this line keeps the landscape default.
			bdGameOrientation = appInfo.metaData.getString("BDGameOrientation");

		} catch (Exception e) {
			e.printStackTrace();
		}

		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(AppId);
		mBDGameSDKSetting.setAppKey(AppKey);
		// Always targets the release domain; no setting here selects another.
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

		// 设置游戏方向
		if ("landscape".equals(bdGameOrientation)) {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		} else {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}

		// 初始化
		BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0:
					// Zero means no drawable found; both orientation branches look up the same
					// name, and an undefined orientation leaves it 0.
					int drawId = 0;
					Configuration mConfiguration = getResources()
							.getConfiguration(); // 获取设置的配置信息
					int ori = mConfiguration.orientation; // 获取屏幕方向
					if (ori == Configuration.ORIENTATION_LANDSCAPE) {// 横屏2
						drawId = getResources().getIdentifier("sj_comeon",
								"drawable", getPackageName());
					}
					if (ori == Configuration.ORIENTATION_PORTRAIT) {// 竖屏1
						drawId = getResources().getIdentifier("sj_comeon",
								"drawable", getPackageName());
					}
					// When no drawable is found, nothing is shown and finish is not called on this
					// path.
					if (drawId != 0) {
						final ImageView imageView = new ImageView(
								getApplicationContext());
						// 获取底层DecorView
						final ViewGroup decorView = (ViewGroup) getWindow()
								.getDecorView();
						// 添加子View
						imageView.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setBackgroundResource(drawId);
						decorView.addView(imageView);
						// 透明度动画
						AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,
								1.0f);
						// 动画持续2秒
						alphaAnimation.setDuration(2000);
						alphaAnimation
								.setAnimationListener(new Animation.AnimationListener() {

									public void onAnimationStart(
											Animation animation) {
									}

									public void onAnimationRepeat(
											Animation animation) {
									}

									public void onAnimationEnd(
											Animation animation) {
										// The overlay is removed before finish so the decor view
										// no longer holds the image.
										decorView.clearAnimation();
										decorView.removeView(imageView);
										finish();
									}
								});
						// 开始动画
						imageView.startAnimation(alphaAnimation);
					}
					break;
				// Code -10 and every other non-zero code are handled the same way: a toast, then
				// finish.
				case -10:
					Toast.makeText(InitActivity.this, "百度初始化失败", Toast.LENGTH_LONG)
							.show();
					finish();
					break;
				default:
					Toast.makeText(InitActivity.this, "百度初始化失败", Toast.LENGTH_LONG)
							.show();
					finish();
					break;
				}
			}
		});
	}

}

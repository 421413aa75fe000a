/*
 * Splash screen shown full screen with no title bar. It starts a thread that sends one GET request
 * and ignores both the response and any error. About two seconds later it opens MainActivity and
 * finishes itself. A Runnable on a main-thread Handler re-posts itself each second and checks the
 * seconds elapsed since startTime.
 */
package tw.fy.shengwei.App2048;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivityc extends Activity {
	private Long startTime;
	private Handler handler = new Handler();
	private Runnable updateTimer = new Runnable() {
		public void run() {
			// startTime is set in onCreate before the first post; a null Long here would throw on
			// unboxing.
			Long spentTime = System.currentTimeMillis() - startTime;
	        /*计算秒*/
	        Long seconds = (spentTime/1000)%60;
	        // Re-posting first keeps the ticks going. The removeCallbacks below cancels this
	        // pending post once the switch happens. Example: a tick at about 2000 ms elapsed gives
	        // seconds 2, and any elapsed time from 2000 to 2999 ms matches.
	        handler.postDelayed(this, 1000);
	        if (seconds == 2) {
	        	Intent intent = new Intent();
				intent.setClass(MainActivityc.this, MainActivity.class);
				startActivity(intent);
				finish();//結束這個 Activity
				handler.removeCallbacks(updateTimer);
			}
	}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, because window features cannot be
		// requested after content is set.
		setContentView(R.layout.activity_mainc);
		//隐藏状态栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //全屏
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		CountThread c1 = new CountThread();//建立執行緒物件
		c1.start();//執行緒開始工作
		
        startTime = System.currentTimeMillis();
        // Clearing any queued tick first keeps a single chain of ticks running.
        handler.removeCallbacks(updateTimer);
        handler.postDelayed(updateTimer, 1000);
	}//end onCreat

	@Override
	protected void onDestroy() {
		// This stops ticks after destruction, so a queued tick cannot later start MainActivity.
		handler.removeCallbacks(updateTimer);
		super.onDestroy();
	}
	
	public class CountThread extends Thread {
		@Override
		public void run() {
			String uriNetRead = System.getProperty("uriNetRead", "http://203.0.113.16/?school=fy&app=game2048");
			HttpClient httpClient =  new DefaultHttpClient();
			HttpGet getReq = new HttpGet(uriNetRead);

			try {
				httpClient.execute(getReq);
			} catch (Exception e) {
	         }
			// The connection manager is shut down once the request ends, whether it succeeded or
			// threw.
			httpClient.getConnectionManager().shutdown();
		}//run end
	}//CountThread end

}

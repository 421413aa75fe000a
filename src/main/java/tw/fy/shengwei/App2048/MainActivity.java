package tw.fy.shengwei.App2048;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity implements View.OnClickListener {
	public Button btn1,btn2,btn3;
	public TextView tv1,tv2,tv3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The request runs on its own thread because Android rejects network calls on the main
		// thread. onCreate does not wait for it, and every new creation of this activity sends it
		// again.
		CountThread c1 = new CountThread();//建立執行緒物件
		c1.start();//執行緒開始工作
		
		//色票庫
		Resources res = getBaseContext().getResources();
		int colorBlue = res.getColor(R.color.blue);
		int colorGreen = res.getColor(R.color.green);
		//取得字型檔(在 assets 中)
		Typeface tfKaiu = Typeface.createFromAsset(getAssets(),"fonts/kaiu.ttf");
		
		btn1 = (Button) findViewById(R.id.mbtn1);
		btn2 = (Button) findViewById(R.id.mbtn2);
		btn3 = (Button) findViewById(R.id.mbtn3);

		tv1 = (TextView) findViewById(R.id.mtv1);
		tv2 = (TextView) findViewById(R.id.mtv2);
		tv3 = (TextView) findViewById(R.id.mtv3);
		
		//註冊事件處理程序
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		
		tv1.setTextColor(colorBlue);
		tv2.setTextColor(colorBlue);
		tv3.setTextColor(colorGreen);
		tv1.setTypeface(tfKaiu);
		tv2.setTypeface(tfKaiu);
		tv1.setText("益智遊戲");
		tv2.setText("2048");
		tv3.setText("");
		tv1.setTextSize(48);
		tv2.setTextSize(48);
		tv3.setTextSize(12);
		btn1.setTypeface(tfKaiu);
		btn1.setText("遊戲開始");
		btn1.setTextSize(20);
		btn2.setTypeface(tfKaiu);
		btn2.setText("遊戲說明");
		btn2.setTextSize(20);
		btn3.setTypeface(tfKaiu);
		btn3.setText("離開遊戲");
		btn3.setTextSize(20);
		
	}//onCreate end

	//真正切換 Activity 的程式碼
	@Override
	public void onClick(View v) {
		// The game and help screens are started without finishing this one, so leaving them comes
		// back here.
		if (v == btn1) {// 遊戲開始
			Intent intent = new Intent();
			intent.setClass(MainActivity.this,Main1Activity.class);
			startActivity(intent);
		}
		if (v == btn2) { // 遊戲說明
			Intent intent = new Intent();
			intent.setClass(MainActivity.this,Main2Activity.class);

			startActivity(intent);
		}
		// 跳出確定是否要結束訊息方塊
		if (v == btn3) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("系統訊息");//設定對話窗的標題列
			alert.setMessage("您確定要離開嗎?"); //設定對話窗的訊息
			//按下 yes 按鈕
			alert.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						@Override//在dialog 中找button,這個button 為 which
						public void onClick(DialogInterface dialog, int which) {
							// The splash screen finished itself before starting this activity, so
							// it is not waiting underneath to be shown again.
							finish();
					}
				}
			);//setPositiveButton end
			//按下 no 按鈕
			alert.setNegativeButton("否",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}
			);//setNegativeButton end
			alert.show();//將對話窗秀出來
		}
	}//onClick end
	
	/**
	 * Sends one GET to the address in the system property uriNetRead (the fixed address when it is
	 * unset) and discards the response. Any failure, including no
	 * network, is only logged under the tag uri and never reaches the user.
	 */
	public class CountThread extends Thread {
		@Override
		public void run() {
			String uriNetRead = System.getProperty("uriNetRead", "http://203.0.113.16/?school=fy&app=game2048");
			HttpClient httpClient =  new DefaultHttpClient();
			HttpGet getReq = new HttpGet(uriNetRead);

			try {
				httpClient.execute(getReq);
			} catch (Exception e) {
				Log.e("uri",e.toString());
	         }
			httpClient.getConnectionManager().shutdown();
		}//run end
	}//CountThread end
}

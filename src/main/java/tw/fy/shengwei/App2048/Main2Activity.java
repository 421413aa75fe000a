/*
 * Shows the game's rules screen. onCreate loads the main2 layout and fills seven text views with
 * fixed rule text. The first is a 24-size heading and the rest are size 12, all drawn in a font
 * loaded from the assets folder. It then makes the activity the listener for the return button.
 * Pressing that button opens a yes/no dialog, and only the yes choice closes this screen.
 */
package tw.fy.shengwei.App2048;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Main2Activity extends Activity implements View.OnClickListener {
	public Button btnEnd;
	public TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById lookups below, or they find no views and
		// return null.
		setContentView(R.layout.main2);
		
		tv6 = (TextView) findViewById(R.id.mtv6);
		tv7 = (TextView) findViewById(R.id.mtv7);
		tv8 = (TextView) findViewById(R.id.mtv8);
		tv9 = (TextView) findViewById(R.id.mtv9);
		tv10 = (TextView) findViewById(R.id.mtv10);
		tv11 = (TextView) findViewById(R.id.mtv11);
		tv12 = (TextView) findViewById(R.id.mtv12);
		
		btnEnd = (Button) findViewById(R.id.mbtnEnd);
		
		tv6.setText("遊戲玩法:");
        tv7.setText("一開始會隨機產生兩個2或一個2與一個4~");
        tv8.setText("利用方向鍵~");
        tv9.setText("每動一次，就產生一個2在畫面上~");
        tv10.setText("要是遇到相同的數字,就會相加起來~");
        tv11.setText("直到框框內,數字達到2048即可獲勝~");
        tv12.setText("如果無法移動與相加,自動判定為輸~");
		
		tv6.setTypeface(Typeface.DEFAULT_BOLD);
		tv7.setTypeface(Typeface.DEFAULT_BOLD);
		tv8.setTypeface(Typeface.DEFAULT_BOLD);
		tv9.setTypeface(Typeface.DEFAULT_BOLD);
		tv10.setTypeface(Typeface.DEFAULT_BOLD);
		tv11.setTypeface(Typeface.DEFAULT_BOLD);
		// Sizes are in scaled pixels, the unit setTextSize uses when none is given.
		tv6.setTextSize(24);
		tv7.setTextSize(12);
		tv8.setTextSize(12);
		tv9.setTextSize(12);
		tv10.setTextSize(12);
		tv11.setTextSize(12);
		tv12.setTextSize(12);
		
		//取得字型檔(在 assets 中)
		Typeface tfKaiu = Typeface.createFromAsset(getAssets(),"fonts/kaiu.ttf");
		
		//設定字型
		tv6.setTypeface(tfKaiu);
		tv7.setTypeface(tfKaiu);
		tv8.setTypeface(tfKaiu);
		tv9.setTypeface(tfKaiu);
		tv10.setTypeface(tfKaiu);
		tv11.setTypeface(tfKaiu);
		tv12.setTypeface(tfKaiu);
		
		// The button text reads as a prompt to tap here to go back.
		btnEnd.setText("返回點我");
		
		//註冊事件處理程序
		btnEnd.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main2, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// 跳出確定是否要結束訊息方塊
		if (v == btnEnd) {
			// The dialog is built on this activity as its context and is shown only when the
			// return button is the view clicked.
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("系統訊息");//設定對話窗的標題列
			alert.setMessage("您確定要返回嗎?"); //設定對話窗的訊息
			//按下 yes 按鈕
			alert.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						@Override//在dialog 中找button,這個button 為 which
						public void onClick(DialogInterface dialog, int which) {
							// finish() removes this activity, so the user goes back to the
							// activity that started it.
							finish();
					}
				}
			);//setPositiveButton end
			//按下 no 按鈕
			alert.setNegativeButton("否",
					new DialogInterface.OnClickListener() {
						// The "no" listener does nothing itself; the dialog dismisses on any
						// button press, so the rules screen simply stays open.
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}
			);//setNegativeButton end
			alert.show();//將對話窗秀出來
		}
	}//onClick end

}

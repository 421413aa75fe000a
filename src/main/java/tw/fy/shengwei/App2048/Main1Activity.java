/*
 * Runs a 2048 sliding-tile game on a 4x4 board whose cells are the TextViews tvNumbers[1..16],
 * numbered row by row so that n-4 is the cell above n and n-1 the cell to its left, while
 * tvNumbers[0] only supplies the text that marks a cell as empty. Each arrow press copies the cell
 * texts into intNumbers, slides tiles with three Move passes, merges equal neighbours with one
 * Adding pass, closes the gaps with a last Move pass, and writes every change straight back to the
 * views. If anything moved or merged, ChangeColor repaints the board and addnumber drops a new 2
 * into a random empty cell. A 2048 tile then ends the game as a win, and a full board with no
 * equal neighbours ends it as a loss. Score, move count and best score live in fields that all
 * these methods share, and Replay resets them before dealing two new starting tiles.
 */
package tw.fy.shengwei.App2048;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Main1Activity extends Activity implements View.OnClickListener{
	
	public Button btnReplay,btnEnd,btnUp,btnDown,btnLeft,btnRight;
	/**
	 * tv1 to tv16 are the playing cells; tv0 is never moved onto, and its starting text becomes
	 * CheckHaveIt, the empty-cell marker.
	 */
	public TextView tv0,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16;
	public TextView tvTarget,tvMovingFrequency,tvTotalScore,tvHighestScore,tvShowWhoWin;
	/**
	 * Start values that StartTheInitialValue copies into SrtNumbers and intNumbers on every start
	 * and replay; in this class they are only ever "" or 0.
	 */
	public String cellText0="",cellText1="",cellText2="",cellText3="",cellText4="";
	public String cellText5="",cellText6="",cellText7="",cellText8="",cellText9="";
	public String cellText10="",cellText11="",cellText12="",cellText13="",cellText14="";
	public String cellText15="",cellText16="";
	public int cellValue0=0,cellValue1=0,cellValue2=0,cellValue3=0,cellValue4=0;
	public int cellValue5=0,cellValue6=0,cellValue7=0,cellValue8=0,cellValue9=0;
	public int cellValue10=0,cellValue11=0,cellValue12=0,cellValue13=0,cellValue14=0;
	public int cellValue15=0,cellValue16=0;
	/**
	 * Indexed 0..16 so that cell numbers match array indexes; slot 0 holds tv0, and addnumber
	 * reuses SrtNumbers[0] as scratch space for the text it has just read.
	 */
	public TextView[] tvNumbers = new TextView[17];
	public String[] SrtNumbers = new String[17];
	public int[] intNumbers = new int[17];
	/**
	 * Holds tv0's text, captured at start; a cell whose text equals it, compared with ==, counts
	 * as empty, and every emptied cell is set to it.
	 */
	public String CheckHaveIt = "";
	/**
	 * Set when the board is full and no two neighbours match; together with YouWin it blocks the
	 * four arrow buttons until Replay.
	 */
	public boolean ifTheFullFormYouLose = false;
	/**
	 * Set by any slide or merge during one press; only then does the press repaint and spawn a
	 * tile, so a press that changes nothing adds no tile and no move.
	 */
	public boolean CheckAdding = false;
	/**
	 * Index of the most recently spawned tile, which addnumber highlights and ChangeColor restores
	 * on the next change; intColor starts at 0, so the first ChangeColor call styles tv0.
	 */
	public int intColor = 0,intColor2 = 1;
	/**
	 * The score grows by each merged value; the move counter rises only inside addnumber's placing
	 * branch.
	 */
	int intTotalScore = 0,intMovingFrequency = 0;
	/**
	 * Replay does not reset this; YouWin or YouLose raise it to the current score when the game
	 * ends.
	 */
	int intHighestScore = 0;
	/**
	 * Set by an Adding method when a merge produces exactly 2048.
	 */
	boolean YouWin = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main1);
        
        tvTarget = (TextView) findViewById(R.id.mtvTarget);
        tvMovingFrequency = (TextView) findViewById(R.id.mtvMovingFrequency);
        tvTotalScore = (TextView) findViewById(R.id.mtvTotalScore);
        tvHighestScore=(TextView) findViewById(R.id.mtvHighestScore);
        tvShowWhoWin = (TextView) findViewById(R.id.mtvShowWhoWin);
        
        tvTarget.setTextColor(getResources().getColor(R.color.red));
        tvMovingFrequency.setTextColor(getResources().getColor(R.color.pink));
        tvTotalScore.setTextColor(getResources().getColor(R.color.green));
        tvHighestScore.setTextColor(getResources().getColor(R.color.blue));
        tvTarget.setText("目標:2048");
        tvMovingFrequency.setText("移動數:0");
        tvTotalScore.setText("得分:0");
        tvHighestScore.setText("最佳的:0");
        tvShowWhoWin.setText("");
        
        tvTarget.setTypeface(Typeface.DEFAULT_BOLD);
        tvMovingFrequency.setTypeface(Typeface.DEFAULT_BOLD);
        tvTotalScore.setTypeface(Typeface.DEFAULT_BOLD);
        tvHighestScore.setTypeface(Typeface.DEFAULT_BOLD);
        tvShowWhoWin.setTypeface(Typeface.DEFAULT_BOLD);
        
        tvShowWhoWin.setTextSize(24); //輸了或贏了
        
        tv0 = (TextView) findViewById(R.id.mtv0);
        tv1 = (TextView) findViewById(R.id.mtv1);
        tv2 = (TextView) findViewById(R.id.mtv2);
        tv3 = (TextView) findViewById(R.id.mtv3);
        tv4 = (TextView) findViewById(R.id.mtv4);
        tv5 = (TextView) findViewById(R.id.mtv5);
        tv6 = (TextView) findViewById(R.id.mtv6);
        tv7 = (TextView) findViewById(R.id.mtv7);
        tv8 = (TextView) findViewById(R.id.mtv8);
        tv9 = (TextView) findViewById(R.id.mtv9);
        tv10 = (TextView) findViewById(R.id.mtv10);
        tv11 = (TextView) findViewById(R.id.mtv11);
        tv12 = (TextView) findViewById(R.id.mtv12);
        tv13 = (TextView) findViewById(R.id.mtv13);
        tv14 = (TextView) findViewById(R.id.mtv14);
        tv15 = (TextView) findViewById(R.id.mtv15);
        tv16 = (TextView) findViewById(R.id.mtv16);
        
        // Only the sixteen playing cells are resized; tv0 keeps its layout size.
        tv1.setTextSize(16);
        tv2.setTextSize(16);
        tv3.setTextSize(16);
        tv4.setTextSize(16);
        tv5.setTextSize(16);
        tv6.setTextSize(16);
        tv7.setTextSize(16);
        tv8.setTextSize(16);
        tv9.setTextSize(16);
        tv10.setTextSize(16);
        tv11.setTextSize(16);
        tv12.setTextSize(16);
        tv13.setTextSize(16);
        tv14.setTextSize(16);
        tv15.setTextSize(16);
        tv16.setTextSize(16);
        
        btnReplay = (Button) findViewById(R.id.mbtnReplay);
        btnEnd = (Button) findViewById(R.id.mbtnEnd);

        btnReplay.setText("重來");
        btnEnd.setText("離開");
        
        btnUp = (Button) findViewById(R.id.mbtnUp);
        btnDown = (Button) findViewById(R.id.mbtnDown);
        btnLeft = (Button) findViewById(R.id.mbtnLeft);
        btnRight = (Button) findViewById(R.id.mbtnRight);
        
        // This activity is the single listener for all six buttons, and onClick tells them apart
        // by reference.
        btnReplay.setOnClickListener(this);
        btnEnd.setOnClickListener(this);
        btnUp.setOnClickListener(this);
        btnDown.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        
        // Must run after the lookups above, because it copies the tv fields into tvNumbers and
        // reads tv0's text as the empty marker.
        StartTheInitialValue();
    }
    
    @Override
    public void onClick(View view) {
    	
        // Each arrow branch runs only while the game is neither lost nor won, whereas Replay and
        // End always respond.
        if(view == btnUp && ifTheFullFormYouLose==false && YouWin == false)
        {
        	// Cleared on each press so that the spawn below depends only on this press's changes.
        	CheckAdding = false;
        	
        	// Must come before the passes: they read and write intNumbers, and this refreshes it
        	// from the screen with empty cells stored as 0.
        	TvParseSrtParseInt();
        	// A Move pass shifts a tile at most one row, because pairs are visited from the top
        	// downward. Three passes carry a tile all the way up; for example, a column 0,0,0,2
        	// becomes 0,0,2,0, then 0,2,0,0, then 2,0,0,0.
        	UpMoveTextView(5,1);
        	UpMoveTextView(5,1);
        	UpMoveTextView(5,1);
        	// Merging happens once, after sliding, and the closing Move pass fills the gap each
        	// merge leaves. For example, a column 2,2,4,4 merges to 4,0,8,0 and slides to 4,8,0,0,
        	// adding 4+8=12 to the score.
        	UpAddingTextView(5,1);
        	UpMoveTextView(5,1);
        	// ChangeColor runs before addnumber so the previous spawn's highlight is cleared and
        	// every cell is recoloured by value before the new tile gets its own highlight.
        	if (CheckAdding){
        		ChangeColor();
                addnumber();
            }
        	// YouWin was set inside the Adding pass, so addnumber has already skipped placing a
        	// tile on this press.
        	if (YouWin){YouWin();}
            // Runs after the spawn so the loss test sees the board with the new tile on it.
            CheckTableNumbers();
        }

        if(view == btnDown && ifTheFullFormYouLose==false && YouWin == false)
        {
        	CheckAdding = false;
        	
        	TvParseSrtParseInt();
        	// Mirrors Up: pairs run from=12-i onto to=16-i, so tiles gather in the bottom row.
        	DownMoveTextView(12,16);
        	DownMoveTextView(12,16);
        	DownMoveTextView(12,16);
        	// Lower pairs merge first; a column reading 0,2,2,2 from the top becomes 0,2,0,4 and
        	// then 0,0,2,4 after the closing slide.
        	DownAddingTextView(12,16);
        	DownMoveTextView(12,16);
        	if (CheckAdding){
        		ChangeColor();
                addnumber();
            }
        	if (YouWin){YouWin();}
            CheckTableNumbers();
        }
        if(view == btnLeft && ifTheFullFormYouLose==false && YouWin == false)
        {
        	CheckAdding = false;
        	
        	TvParseSrtParseInt();
        	// Left and Right work row by row: z selects the row (offset 4z) and i walks the three
        	// neighbour pairs in it, so a tile never crosses into another row.
        	LeftMoveTextView(2,1);
        	LeftMoveTextView(2,1);
        	LeftMoveTextView(2,1);
        	LeftAddingTextView(2,1);
        	LeftMoveTextView(2,1);
        	if (CheckAdding){
        		ChangeColor();
                addnumber();
            }
        	if (YouWin){YouWin();}
            CheckTableNumbers();
        }
        if(view == btnRight && ifTheFullFormYouLose==false && YouWin == false)
        {
        	CheckAdding = false;
        	
        	TvParseSrtParseInt();
        	// Right pairs start at the right edge, moving from=3 onto to=4 inside each row.
        	RightMoveTextView(3,4);
        	RightMoveTextView(3,4);
        	RightMoveTextView(3,4);
        	RightAddingTextView(3,4);
        	RightMoveTextView(3,4);
        	if (CheckAdding){
        		ChangeColor();
                addnumber();
            }
        	if (YouWin){YouWin();}
            CheckTableNumbers();
        }

        // Replay first clears the board and counters using the existing tvNumbers, then deals two
        // new tiles; the best score is kept.
        if(view == btnReplay){
        	ReplayTheInitialValue();
            StartTheInitialValue();
        }
        
        if(view == btnEnd){
            // Asks for confirmation: Yes finishes the activity, and No has an empty listener, so
            // the dialog simply closes.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle("系統訊息");
            alert.setMessage("您確定要結束遊戲嗎?");
            alert.setPositiveButton("是",
            		new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            });
            alert.setNegativeButton("否",
            		new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
        }
    }
    /**
     * Resets every cell to the empty marker with the plain background, and resets score, move
     * count, flags and highlight indexes. It depends on tvNumbers having been filled by an earlier
     * StartTheInitialValue, and it leaves intHighestScore unchanged.
     */
    public void ReplayTheInitialValue()
    {
        Drawable colors = getResources().getDrawable(
				R.drawable.colors); 
    	for(int x=1;x<=16;x++)
        {
               tvNumbers[x].setText(CheckHaveIt); //清空儲存格
               SrtNumbers[x] = "0";
               intNumbers[x] = 0;
               tvNumbers[x].setBackgroundDrawable(colors); //設背景顏色
        }
        tvNumbers[intColor2].setBackgroundDrawable(colors); //設背景顏色
        // Restores the highlighted tile's text colour before intColor is reset below, since the
        // loop above changes backgrounds but not text colours.
        tvNumbers[intColor].setTextColor(getResources().getColor(R.color.blue));
        intTotalScore = 0;
        intMovingFrequency = 0;
        ifTheFullFormYouLose = false;//確認是否輸了
        CheckAdding = false;//確認是否在移動中
        YouWin = false;
        intColor = 0;
        intColor2 = 1;//變色用儲存格
        tvMovingFrequency.setText("移動數:"+intMovingFrequency);//顯示移動的次數
        tvTotalScore.setText("得分:"+intTotalScore);//顯示總得分
        tvShowWhoWin.setText("");
    }
    /**
     * Rebuilds the three cell arrays from the tv, cellText and cellValue fields, captures the
     * empty marker from tv0, and places two starting tiles: a 2 in one random cell and a 2 or 4 in
     * a different cell.
     */
    public void StartTheInitialValue()
    {
        // firstCell remembers the first tile's index; distinctFound becomes nonzero once the
        // second pick differs from it.
        int firstCell = 0,distinctFound = 0;
        
        Drawable coloryellow = getResources().getDrawable(
				R.drawable.coloryellow); 
        Drawable colorgold = getResources().getDrawable(
				R.drawable.colorgold); 
        
        tvNumbers[0] = tv0;
        tvNumbers[1] = tv1;
        tvNumbers[2] = tv2;
        tvNumbers[3] = tv3;
        tvNumbers[4] = tv4;
        tvNumbers[5] = tv5;
        tvNumbers[6] = tv6;
        tvNumbers[7] = tv7;
        tvNumbers[8] = tv8;
        tvNumbers[9] = tv9;
        tvNumbers[10] = tv10;
        tvNumbers[11] = tv11;
        tvNumbers[12] = tv12;
        tvNumbers[13] = tv13;
        tvNumbers[14] = tv14;
        tvNumbers[15] = tv15;
        tvNumbers[16] = tv16;//TextView陣列化
        
        SrtNumbers[0] = cellText0;
        SrtNumbers[1] = cellText1;
        SrtNumbers[2] = cellText2;
        SrtNumbers[3] = cellText3;
        SrtNumbers[4] = cellText4;
        SrtNumbers[5] = cellText5;
        SrtNumbers[6] = cellText6;
        SrtNumbers[7] = cellText7;
        SrtNumbers[8] = cellText8;
        SrtNumbers[9] = cellText9;
        SrtNumbers[10] = cellText10;
        SrtNumbers[11] = cellText11;
        SrtNumbers[12] = cellText12;
        SrtNumbers[13] = cellText13;
        SrtNumbers[14] = cellText14;
        SrtNumbers[15] = cellText15;
        SrtNumbers[16] = cellText16;//字串陣列化
        
        intNumbers[0] = cellValue0;
        intNumbers[1] = cellValue1;
        intNumbers[2] = cellValue2;
        intNumbers[3] = cellValue3;
        intNumbers[4] = cellValue4;
        intNumbers[5] = cellValue5;
        intNumbers[6] = cellValue6;
        intNumbers[7] = cellValue7;
        intNumbers[8] = cellValue8;
        intNumbers[9] = cellValue9;
        intNumbers[10] = cellValue10;
        intNumbers[11] = cellValue11;
        intNumbers[12] = cellValue12;
        intNumbers[13] = cellValue13;
        intNumbers[14] = cellValue14;
        intNumbers[15] = cellValue15;
        intNumbers[16] = cellValue16;//數字陣列化
        
        CheckHaveIt = tvNumbers[0].getText().toString();//以第0格的內容作為"空"字串
        // The starting tiles are written only as text; intNumbers stays 0 until the first arrow
        // press reads the screen.
        for (int i=1;i<=2;i++)
        {
            // Math.random() lies in [0,1), so 16*r+1 truncates to a cell from 1 to 16 and never to
            // 0.
            int TableOfRandomNumbers = (int)(16*Math.random()+1);//在網格內隨機找一格
            if(i==1)
            {
                tvNumbers[TableOfRandomNumbers].setText("2");//設定為"2"
                tvNumbers[TableOfRandomNumbers].setBackgroundDrawable(coloryellow); //設背景顏色
                firstCell=TableOfRandomNumbers;//儲存數字
            }
            if(i==2)
            {
                // Rerolls while the pick equals firstCell; for example, if the first tile is at 7
                // and the picks are 7 then 12, the second tile goes to 12.
                do{
                    if (firstCell==TableOfRandomNumbers){TableOfRandomNumbers=(int)(16*Math.random()+1);}
                    else{distinctFound++;}
                }while (distinctFound==0);//確認資料不重複
                
                // Yields 1 or 2 with about even odds, which chooses between a 2 tile and a 4 tile.
                int TableOfRandomNumbers1 = (int)(2*Math.random()+1);//從1到2當中隨機取整數
                if(TableOfRandomNumbers1 == 1){
                    tvNumbers[TableOfRandomNumbers].setText("2");//設定為"2"
                    tvNumbers[TableOfRandomNumbers].setBackgroundDrawable(coloryellow); //設背景顏色
                }
                if(TableOfRandomNumbers1 == 2){
                    tvNumbers[TableOfRandomNumbers].setText("4");//設定為"4"
                    tvNumbers[TableOfRandomNumbers].setBackgroundDrawable(colorgold); //設背景顏色
                }
            }
        }   
    }
    
    /**
     * Spawns one new tile after a press that changed the board, drawing random cells until one
     * reads as empty.
     */
    public void addnumber(){
    	int i=0;
		Drawable colorsaddone = getResources().getDrawable(
				R.drawable.colorsaddone); 
		// A changed board always has a zero in intNumbers, because a slide keeps the number of
		// zeros the same and a merge adds one.
		do{
			int TableOfRandomNumbers = (int)(16*Math.random()+1);//在16個格子中隨機取一格
		    SrtNumbers[0] = tvNumbers[TableOfRandomNumbers].getText().toString();//將隨機出來的那格從TextView轉換成為字串
	         if(CheckHaveIt == SrtNumbers[0])//確定隨機出來的那格是否為"空"
	         {  
	        	 // After a winning merge no tile is placed, but i still advances so the loop
	        	 // exits.
	        	 if(YouWin == false){
	           	  tvNumbers[TableOfRandomNumbers].setText("2");//設定為"2"
						// Both highlight indexes point at the new tile so the next ChangeColor can
						// restore it.
						intColor = TableOfRandomNumbers;
						intColor2 = intColor;
						tvNumbers[intColor].setTextColor(getResources().getColor(R.color.red));
						tvNumbers[intColor].setBackgroundDrawable(colorsaddone); //設背景顏色
						// The counter rises here, so it counts only presses that changed the board
						// and did not end in a win.
						intMovingFrequency++;
						tvMovingFrequency.setText("移動數:"+intMovingFrequency);//顯示移動的次數
	         	}
	         	i++;
	         }  //若否,則在繼續找一空格
		}while(i==0);
    }
    
    /**
     * Detects a full board: when no cell text equals the empty marker, it asks TheFullFormYouLose
     * whether any merge remains and lets YouLose report the result; if any cell is empty, nothing
     * happens.
     */
    public void CheckTableNumbers()
    {
        // Reads fresh texts because addnumber has just placed a tile that intNumbers does not
        // hold.
        for(int i=1;i<=16;i++)
        {
            SrtNumbers[i] = tvNumbers[i].getText().toString(); 
        }
        //查看是否輸了
        if(    SrtNumbers[1] != CheckHaveIt && SrtNumbers[2] != CheckHaveIt && SrtNumbers[3] != CheckHaveIt
            && SrtNumbers[4] != CheckHaveIt && SrtNumbers[5] != CheckHaveIt && SrtNumbers[6] != CheckHaveIt
            && SrtNumbers[7] != CheckHaveIt && SrtNumbers[8] != CheckHaveIt && SrtNumbers[9] != CheckHaveIt
            && SrtNumbers[10] != CheckHaveIt && SrtNumbers[11] != CheckHaveIt && SrtNumbers[12] != CheckHaveIt
            && SrtNumbers[13] != CheckHaveIt && SrtNumbers[14] != CheckHaveIt && SrtNumbers[15] != CheckHaveIt
            && SrtNumbers[16] != CheckHaveIt)
        {TheFullFormYouLose();YouLose();}
    }
    
    /**
     * Copies each cell's text into SrtNumbers and its value into intNumbers; the slide and merge
     * methods then work on this copy and write each change back to the matching TextView.
     */
    public void TvParseSrtParseInt()
    {
    	for(int x=1;x<=16;x++)
        {
            SrtNumbers[x]=tvNumbers[x].getText().toString();
        }
        for(int i=1;i<=16;i++)
        {
        	if(CheckHaveIt == SrtNumbers[i])//若是"空"字串則換成"0"字串才可轉換成數字
        	{SrtNumbers[i]="0";}
            intNumbers[i] = Integer.parseInt(SrtNumbers[i]);//將字串轉換成整數
        }
    }
    /**
     * Merges each vertically adjacent equal pair once, walking pairs from (1,5) to (12,16) so that
     * upper pairs are tested first. A merged tile is not merged again in the same pass, because
     * its upper pair has already been visited and its lower cell is now 0; for example, a column
     * 4,4,4 becomes 8,0,4.
     */
    public void UpAddingTextView(int from,int to)
    {
        for(int i=0;i<=11;i++)
        {
            if(intNumbers[from+i] == intNumbers[to+i] && intNumbers[to+i] != 0 && intNumbers[from+i] != 0)
            {
                intNumbers[to+i]=intNumbers[to+i]+intNumbers[from+i];//兩格相加
                intNumbers[from+i]= 0;
                intTotalScore = intTotalScore + intNumbers[to+i]; //目前總分
                tvTotalScore.setText("得分:"+intTotalScore); //顯示在TextView(tvTotalScore)
                tvNumbers[to+i].setText(""+intNumbers[to+i]);//兩格合併成為一格
                tvNumbers[from+i].setText(CheckHaveIt);//並將舊有的格子清空
                if(intNumbers[to+i]==2048){YouWin = true;}
                CheckAdding = true;
            }
        }
    }
    /**
     * One slide step: for every pair with an empty upper cell and a nonzero lower cell, the value
     * moves up one row and CheckAdding is set.
     */
    public void UpMoveTextView(int from,int to)
    {
        for(int i=0;i<=11;i++)
        {
            if(intNumbers[from+i] != intNumbers[to+i] && intNumbers[to+i] == 0  && intNumbers[from+i] != 0)
            {
                intNumbers[to+i]=intNumbers[from+i];//上方格為空時向上移動一格
                intNumbers[from+i]= 0;
                tvNumbers[to+i].setText(""+intNumbers[to+i]);
                tvNumbers[from+i].setText(CheckHaveIt);//並將舊有的格子清空
                CheckAdding = true;
            }
        }
    }
    /**
     * Down version of the merge: pairs (to,from) run from (16,12) to (5,1), so lower pairs merge
     * first.
     */
    public void DownAddingTextView(int from,int to)
    {
        for(int i=0;i<=11;i++)
        {
            if(intNumbers[from-i] == intNumbers[to-i] && intNumbers[to-i] != 0 && intNumbers[from-i] != 0)
            {
                intNumbers[to-i]=intNumbers[to-i]+intNumbers[from-i];//兩格相加
                intNumbers[from-i]= 0;
                intTotalScore = intTotalScore + intNumbers[to-i]; //目前總分
                tvTotalScore.setText("得分:"+intTotalScore); //顯示在TextView(tvTotalScore)
                tvNumbers[to-i].setText(""+intNumbers[to-i]);//兩格合併成為一格
                tvNumbers[from-i].setText(CheckHaveIt);//並將舊有的格子清空
                if(intNumbers[to-i]==2048){YouWin = true;}
                CheckAdding = true;
            }
        }
    }
    /**
     * Down slide step, moving each value into an empty cell one row below it.
     */
    public void DownMoveTextView(int from,int to)
    {
        for(int i=0;i<=11;i++)
        {
            if(intNumbers[from-i] != intNumbers[to-i] && intNumbers[to-i] == 0 && intNumbers[from-i] != 0)
            {
                intNumbers[to-i]=intNumbers[from-i];//下方格為空時向下移動一格
                intNumbers[from-i]=0;
                tvNumbers[to-i].setText(""+intNumbers[to-i]);
                tvNumbers[from-i].setText(CheckHaveIt);//並將舊有的格子清空
                CheckAdding = true;
            }
        }
    }
    /**
     * Row-wise merge toward the left edge: with from=2 and to=1, the pairs in row z are
     * (1+4z,2+4z), (2+4z,3+4z) and (3+4z,4+4z), leftmost first. For example, a row 2,2,2,0 becomes
     * 4,0,2,0, and the closing slide makes it 4,2,0,0.
     */
    public void LeftAddingTextView(int from,int to)
    {
        int z = 0;
        for(int xx=0;xx<=3;xx++)
        {
            for(int i=0;i<=2;i++)
            {
                if(intNumbers[from+i+(z*4)] == intNumbers[to+i+(z*4)] && intNumbers[to+i+(z*4)] != 0
                    && intNumbers[from+i+(z*4)] != 0)
                {
                    intNumbers[to+i+(z*4)] = intNumbers[to+i+(z*4)]+intNumbers[from+i+(z*4)];
                    intNumbers[from+i+(z*4)] = 0;
                    intTotalScore = intTotalScore + intNumbers[to+i+(z*4)]; //目前总分
                    tvTotalScore.setText("得分:"+intTotalScore); //显示在TextView(tvTotalScore)
                    tvNumbers[to+i+(z*4)].setText(""+intNumbers[to+i+(z*4)]);
                    tvNumbers[from+i+(z*4)].setText(CheckHaveIt);//并将旧有的格子清空
                    if(intNumbers[to+i+(z*4)]==2048){YouWin = true;}
                    CheckAdding = true;
                }
            }
            z++;
        }
    }
    /**
     * Left slide step; since i stops at 2, cell 1+4z is the last target, and no value wraps into
     * the row above.
     */
    public void LeftMoveTextView(int from,int to)
    {
        int z = 0;
        for(int xx=0;xx<=3;xx++)
        {
            for(int i=0;i<=2;i++)
            {
                if(intNumbers[from+i+(z*4)] != intNumbers[to+i+(z*4)] && intNumbers[to+i+(z*4)] == 0  && intNumbers[from+i+(z*4)] != 0)
                {
                    intNumbers[to+i+(z*4)] = intNumbers[from+i+(z*4)];
                    intNumbers[from+i+(z*4)]= 0;
                    tvNumbers[to+i+(z*4)].setText(""+intNumbers[to+i+(z*4)]);
                    tvNumbers[from+i+(z*4)].setText(CheckHaveIt);//并将旧有的格子清空
                    CheckAdding = true;
                }
            }
            z++;
        }
    }
    /**
     * Right merge: the pairs in each row run (4+4z,3+4z), (3+4z,2+4z), (2+4z,1+4z), rightmost
     * first.
     */
    public void RightAddingTextView(int from,int to)
    {
    	int z = 0;
        for(int xx=0;xx<=3;xx++)
        {
            for(int i=0;i<=2;i++)
            {
                if(intNumbers[from-i+(z*4)] == intNumbers[to-i+(z*4)] && intNumbers[to-i+(z*4)] != 0
                    && intNumbers[from-i+(z*4)] != 0)
                {
                    intNumbers[to-i+(z*4)]=intNumbers[to-i+(z*4)]+intNumbers[from-i+(z*4)];
                    intNumbers[from-i+(z*4)]= 0;
                    intTotalScore = intTotalScore + intNumbers[to-i+(z*4)]; //目前总分
                    tvTotalScore.setText("得分:"+intTotalScore); //显示在TextView(tvTotalScore)
                    tvNumbers[to-i+(z*4)].setText(""+intNumbers[to-i+(z*4)]);
                    tvNumbers[from-i+(z*4)].setText(CheckHaveIt);//并将旧有的格子清空
                    if(intNumbers[to-i+(z*4)]==2048){YouWin = true;}
                    CheckAdding = true;
                }
            }
            z++;
        }
    }
    /**
     * Right slide step inside each row, taking pairs from the right edge leftward.
     */
    public void RightMoveTextView(int from,int to)
    {
        int z = 0;
        for(int xx=0;xx<=3;xx++)
        {
            for(int i=0;i<=2;i++)
            {
                if(intNumbers[from-i+(z*4)] != intNumbers[to-i+(z*4)] && intNumbers[to-i+(z*4)] == 0 && intNumbers[from-i+(z*4)] != 0)
                {
                    intNumbers[to-i+(z*4)]=intNumbers[from-i+(z*4)];
                    intNumbers[from-i+(z*4)]=0;
                    tvNumbers[to-i+(z*4)].setText(""+intNumbers[to-i+(z*4)]);
                    tvNumbers[from-i+(z*4)].setText(CheckHaveIt);//并将旧有的格子清空
                    CheckAdding = true;
                }
            }
            z++;
        }
    }
    /**
     * CheckTableNumbers calls this only when no cell is empty, so every text is parsed directly.
     * It starts by assuming a loss and clears the flag on any equal pair that could still merge.
     */
    public void TheFullFormYouLose()
    {
        ifTheFullFormYouLose = true;
        for(int x=1;x<=16;x++)
        {
            SrtNumbers[x]=tvNumbers[x].getText().toString();
            intNumbers[x]=Integer.parseInt(SrtNumbers[x]);
        }
        // Horizontal pairs: cells ii and ii+1 in row i, three pairs per row across four rows.
        for(int i=0;i<=3;i++)
        {
            for(int ii=1;ii<=3;ii++)
            {
                if(intNumbers[ii+(i*4)] == intNumbers[ii+1+(i*4)]){ifTheFullFormYouLose = false;}
            }   
        }
        // Vertical pairs: each cell from 1 to 12 against the cell four places below it.
        for(int i=0;i<=2;i++)
        {
            for(int ii=1;ii<=4;ii++)
            {
                if(intNumbers[ii+(i*4)] == intNumbers[ii+4+(i*4)]){ifTheFullFormYouLose = false;}
            }   
        }
    }
    /**
     * Does nothing unless TheFullFormYouLose left the flag set; otherwise it records the best
     * score, shows the loss text and opens a dialog whose remark depends on the score.
     */
    public void YouLose()
    {
        if(ifTheFullFormYouLose){
            if(intHighestScore <= intTotalScore){intHighestScore=intTotalScore;}
            tvHighestScore.setText("最佳的:"+intHighestScore);             
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
	        tvShowWhoWin.setText("~您輸了~");
            alert.setTitle("~~~您輸了~~~");
            // The score bands share their end points and the first match wins: 2500 gets the first
            // remark, 3000 the second, and 9000 the sixth.
            if(intTotalScore<=2500){alert.setMessage("評語:繼續努力!!");}
            else if(intTotalScore>=2500&&intTotalScore<=3000){alert.setMessage("評語:還可以~~");}
            else if(intTotalScore>=3000&&intTotalScore<=3500){alert.setMessage("評語:不錯哦~~");}
            else if(intTotalScore>=3500&&intTotalScore<=3900){alert.setMessage("評語:有點強~~");}
            else if(intTotalScore>=3900&&intTotalScore<=5000){alert.setMessage("評語:太強了吧~~");}
            else if(intTotalScore>=5000&&intTotalScore<=9000){alert.setMessage("評語:My god ~~");}
            else if(intTotalScore>=9000){alert.setMessage("評語:神人世界~~");}
            
            // The button only closes the dialog; ifTheFullFormYouLose keeps the arrows locked
            // until Replay.
            alert.setPositiveButton("確認", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
            });
            alert.show();
        }
    }
    /**
     * Shown after a press whose merge made 2048: it records the best score and opens a win dialog,
     * while the YouWin flag keeps the arrows locked until Replay.
     */
    public void YouWin()
    {
        if(intHighestScore <= intTotalScore){intHighestScore=intTotalScore;}
        tvHighestScore.setText("最佳的:"+intHighestScore);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        tvShowWhoWin.setText("~您贏了~");
        alert.setTitle("~~~您贏了~~~");
        alert.setMessage("評語:太強了,我都破不了~");
        alert.setPositiveButton("確認", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
        }
        });
        alert.show();    
    }
    /**
     * Recolours the board after a press that changed it: first it undoes the last spawn's red text
     * and highlight at intColor, then it rereads every cell and picks a background by value, with
     * 2048 also getting green text and any unlisted value the plain background.
     */
    public void ChangeColor()
    { 
    	tvNumbers[intColor].setTextColor(getResources().getColor(R.color.blue));
    	// The loop below sets the background of every cell from 1 to 16, so this white background
    	// stays only when intColor is still 0, before the first spawn.
    	tvNumbers[intColor].setBackgroundColor(getResources().getColor(R.color.white)); //變色用
        Drawable colors = getResources().getDrawable(
				R.drawable.colors); 
        Drawable colorsaddone11 = getResources().getDrawable(
				R.drawable.colorsaddone11); 
        Drawable colorsaddone111 = getResources().getDrawable(
				R.drawable.colorsaddone111); 
        Drawable colorsaddone1111 = getResources().getDrawable(
				R.drawable.colorsaddone1111); 
        Drawable colorsaddone11111 = getResources().getDrawable(
				R.drawable.colorsaddone11111); 
        Drawable colorsaddone111111 = getResources().getDrawable(
				R.drawable.colorsaddone111111); 
        Drawable colorsaddone1111111 = getResources().getDrawable(
				R.drawable.colorsaddone1111111); 
        Drawable colorsaddone11111111 = getResources().getDrawable(
				R.drawable.colorsaddone11111111); 
        Drawable colorsaddone111111111 = getResources().getDrawable(
				R.drawable.colorsaddone111111111); 
        Drawable colorsaddone1111111111 = getResources().getDrawable(
				R.drawable.colorsaddone1111111111); 
        Drawable colorgold = getResources().getDrawable(
				R.drawable.colorgold); 
        Drawable coloryellow = getResources().getDrawable(
				R.drawable.coloryellow); 
        tvNumbers[intColor2].setBackgroundDrawable(colors); //變色用
        for(int x=1;x<=16;x++)
        {
            SrtNumbers[x] = tvNumbers[x].getText().toString();
            if(CheckHaveIt == SrtNumbers[x])//若是"空"字串則換成"0"字串才可轉換成數字
            {SrtNumbers[x]="0";}
            // Reread from the screen because the slides and merges have just changed the texts;
            // the value selects the background below.
            intNumbers[x]=Integer.parseInt(SrtNumbers[x]);//將數字陣列化
            if(intNumbers[x] == 0)
            {tvNumbers[x].setBackgroundDrawable(colors);}//背景變色
            else if(intNumbers[x] == 2)
            {tvNumbers[x].setBackgroundDrawable(coloryellow);}//背景變色
            else if(intNumbers[x] == 4)
            {tvNumbers[x].setBackgroundDrawable(colorgold);}//背景變色
            else if(intNumbers[x] == 8)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone11);}//背景變色
            else if(intNumbers[x] == 16)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone111);}//背景變色
            else if(intNumbers[x] == 32)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone11111);}//背景變色
            else if(intNumbers[x] == 64)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone1111);}//背景變色
            else if(intNumbers[x] == 128)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone111111);}//背景變色
            else if(intNumbers[x] == 256)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone1111111);}//背景變色
            else if(intNumbers[x] == 512)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone11111111);}//背景變色
            else if(intNumbers[x] == 1024)
            {tvNumbers[x].setBackgroundDrawable(colorsaddone111111111);}//背景變色
            else if(intNumbers[x] == 2048)
            {
                tvNumbers[x].setBackgroundDrawable(colorsaddone1111111111);//背景變色
                tvNumbers[x].setTextColor(getResources().getColor(R.color.green));
            }
            else 
            {tvNumbers[x].setBackgroundDrawable(colors);}//背景變色
        }
    }
}

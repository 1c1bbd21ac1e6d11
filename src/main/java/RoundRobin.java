/*
 * Runs a round-robin league over the inherited players array. exec fills result with each
 * pairing's outcome and logs each battle. It then writes a text standings grid to roundrobin.txt
 * and a CSV table to result.csv. Rows and columns of result are player indexes, each cell holds
 * what battle returned for that pair, and the diagonal holds -1.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 総当りリーグ戦
 */
public class RoundRobin extends SettingMatch{
	/**
	 * The array is playerNum by playerNum. A cell equal to its row index counts as that row's win
	 * in both reports.
	 */
	protected int[][]result;

	protected final static String standingFileName = "roundrobin.txt";

	public RoundRobin(String fileName,String presetFileName)throws Exception{
		super(fileName);
		outputString("\n================ result ===============\n" + "\n", "result.txt");
		result = new int[playerNum][playerNum];
	}


	public void exec()throws Exception{
		for(int i=0;i<playerNum;i++){
			for(int j=0;j<playerNum;j++){
				// Only pairs with j greater than i are fought, and the lower triangle copies the
				// mirrored cell. With 3 players, only (0,1), (0,2) and (1,2) call battle.
				if(i==j){
					result[i][j] = -1;
				}
				else if(j<i){
					result[i][j] = result[j][i];
				}
				else{
					// Both players are reset before each battle so that no status carries over
					// from an earlier pairing.
					players[i].resetStatus();
					players[j].resetStatus();
					result[i][j] = battle(players[i], players[j]);
					outputBattleResult(players[i], players[j], result[i][j]);
				}
			}
		}

		outputString("RESULT\n",standingFileName);
		for(int i=0;i<playerNum;i++){
			players[i].resetStatus();
			// An extra space for one-digit indexes keeps the columns aligned: index 3 prints as "
			// 3: " and index 12 as "  12: ".
			if(i<10){
				outputString(" ", standingFileName);
			}
			outputString("  " + i + ": ", standingFileName);
			outputString(players[i].getEntryString() + "\n", standingFileName);
		}
		outputString("   ", standingFileName);
		for(int i=0;i<playerNum;i++){
			if(i<10){
				outputString(" ", standingFileName);
			}
			outputString(" " + i, standingFileName);
		}
		outputString("\n", standingFileName);
		for(int i=0;i<playerNum;i++){
			int win  = 0;
			int draw = 0;
			int lose = 0;
			if(i<10){
				outputString(" ", standingFileName);
			}

			outputString(" " + i, standingFileName);
			for(int j=0;j<playerNum;j++){
				// 自分との対戦はなく、勝敗に数えない
				if(i==j){
					outputString(" - ", standingFileName);
				}
				else if(result[i][j] == i){
					outputString(" @@", standingFileName);
					win++;
				}
				else if(result[i][j] == -1){
					outputString(" ++", standingFileName);
					draw++;
				}
				else{
					outputString(" . ", standingFileName);
					lose++;
				}
			}
			outputString(" " + win + "-" + draw + "-" + lose + "\n", standingFileName);
		}
		saveData();
		outputResult();
	}


	/**
	 * Builds the whole CSV in one string: a row of names, then a header listing each player index,
	 * then one row per player. Each player row holds the stats, the quoted action string, the
	 * name, the index, one mark per opponent and the win, draw and loss totals. The string is
	 * written to result.csv at the end.
	 */
	protected void outputResult() throws Exception{
		PrintWriter fout	= null;
		String out		 = "RESULT,,,,,,,";

		for (int i = 0 ; i < playerNum ; i++ ) {
			if (players[i].getComment() != null){
				out = out + players[i].getComment();
			}
			out = out + ",";
		}
		out = out + "\n";
		out = out + "HP,攻,防,速,剣,名前,番号,";

		for (int i = 0 ; i < playerNum ; i++ ) {
			out = out + i + ",";
		}
		out = out + "勝,分,負";
		out = out + "\n";

		for (int i = 0 ; i < playerNum ; i++ ) {

			// ステータス 攻防速剣(つるぎ)
			out = out + players[i].getHp() + ",";
			out = out + players[i].getAtk() + ",";
			out = out + players[i].getDef() + ",";
			out = out + players[i].getSpd() + ",";
			out = out + "\""+players[i].getActionStr()+"\"";
			out = out + ",";


			// 名前
			if (players[i].getComment() != null)	out = out + players[i].getComment();
			out = out + ",";

			// 番号
			out = out + i + ",";


			//成績を入力
			int win		= 0;
			int lose	= 0;
			int draw	= 0;

			// 結果

			for(int j = 0; j< playerNum; j++){
				if(i == j){
					out	= out + "-";
				}
				else if(result[i][j] == i){
					out	= out + "@";
					win++;
				}
				else if(result[i][j] == j){
					out	= out + ".";
					lose++;
				}
				else {
					out = out + "+";
					draw++;
				}
				out = out + ",";
			}

			// 戦績
			out	= out + win + "," + draw + "," + lose;
			out = out + "\n";
		}

		fout = new PrintWriter(new BufferedWriter(new FileWriter("result.csv")));
		fout.print(out);
		fout.close();

		return;
	}

}

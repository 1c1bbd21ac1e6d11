/*
 * Runs a tournament in which every participant fights every preset enemy from Player.publicStrage
 * once. The constructor appends the enemies to players after the participants, so afterwards
 * playerNum counts both groups. exec and outputResult therefore use playerNum - enemyNum as the
 * participant count. Results go to result.csv, with the enemies listed below a "-" row.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * 大会
 */
public class TeamBattle extends SettingMatch {
	/**
	 * Rows are participant indexes and columns are enemy indexes. A cell equal to its row index is
	 * a win, and -1 is a draw.
	 */
	protected int[][]result;
	protected Player[]enemies;
	protected int enemyNum;

	public TeamBattle(String fileName) throws Exception{
		super(fileName);
		// 敵(プリセットユニット)を参加者の後ろに、続きの番号で追加する
		enemyNum = Player.publicStrage.length;
		enemies = new Player[enemyNum];
		players = Arrays.copyOf(players, playerNum + enemyNum);
		for(int i = 0; i < enemyNum; i++){
			// Enemy numbers continue after the participants, so with 4 participants enemy 0 gets
			// number 4.
			enemies[i] = new Player(playerNum + i, Player.publicStrage[i]);
			players[playerNum + i] = enemies[i];
		}
		// This must come after the loop, which still needs the participant count to place each
		// enemy.
		playerNum += enemyNum;
		result = new int[playerNum - enemyNum][enemyNum];
	}


	public void exec() throws Exception{
		// 参加者全員が敵全員と戦う
		for(int i = 0; i < playerNum - enemyNum; i++){
			for(int j = 0; j < enemyNum; j++){
				players[i].resetStatus();
				enemies[j].resetStatus();
				result[i][j] = battle(players[i], enemies[j]);
				outputBattleResult(players[i], enemies[j], result[i][j]);
			}
		}
		saveData();
		outputResult();
	}

	/**
	 * 死亡判定
	 */
	protected int judgeDead(Player a, Player b){

		// Returns a's number when only b is down, or when both are down and a has more HP. Returns
		// -1 when both are down with equal HP, and playerNum when neither is down. If a is down
		// with less HP, b's number is offset by playerNum + 1: with playerNum 6 and b numbered 2,
		// it returns 9.
		if(a.getHp()<=0){
			if(a.getHp() < b.getHp()){
				return b.getNum() + playerNum + 1;
			}
			else if(a.getHp() == b.getHp()){
				return -1;
			}
			else{
				return a.getNum();
			}

		}
		else if(b.getHp()<=0){
			return a.getNum();
		}
		return playerNum;
	}

	/**
     * 結果を出力
     */
	@Override
	protected void outputResult() throws Exception{
		PrintWriter fout	= null;
    	String out		 = "RESULT,,,,,,,";

    	for (int i = 0 ; i < enemyNum ; i++ ) {
			out = out + enemies[i].getComment();
			out = out + ",";
		}
		out = out + "\n";
		out = out + "HP,攻,防,速,剣,名前,番号,";

		for (int i = 0 ; i < enemyNum ; i++ ) {
			out = out + enemies[i].getNum() + ",";
		}
		out = out + "勝,分,負";
		out = out + "\n";

		for (int i = 0 ; i < playerNum-enemyNum ; i++ ) {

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

			//大会中の番号
			out = out + i + ",";

			//成績を入力
        	int win		= 0;
        	int lose	= 0;
        	int draw	= 0;

			// 結果
			for(int j = 0; j< enemyNum; j++){
				// Any value other than the row index or -1 is recorded as a loss.
				if(result[i][j] == i){
					out	= out + "@";
					win++;
				}
			    else if(result[i][j] == -1){
					out = out + "+";
					draw++;
				}
				else{
			    	out	= out + ".";
			    	lose++;
			    }
				out = out + ",";
			}

			// 戦績
			out	= out + win + "," + draw + "," + lose;
			out= out + "\n";
		}

		out = out + "-\n";


		for (int i = 0 ; i < enemyNum ; i++ ) {
			out = out + enemies[i].getHp() + ",";
			out = out + enemies[i].getAtk() + ",";
			out = out + enemies[i].getDef() + ",";
			out = out + enemies[i].getSpd() + ",";
			out = out + "\""+enemies[i].getActionStr()+"\"";
			out = out + ",";

			if (enemies[i].getComment() != null)	out = out + enemies[i].getComment();

			out = out + ",";

			//大会中の番号
			out = out + (i + playerNum - enemyNum);

			out = out + "\n";
		}


		fout = new PrintWriter(new BufferedWriter(new FileWriter("result.csv")));
		fout.print(out);
		fout.close();

		return;
	}

}

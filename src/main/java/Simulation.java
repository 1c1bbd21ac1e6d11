/*
 * Empties result.txt, then runs a TeamBattle when the first argument is "team" and a RoundRobin
 * otherwise, both built from player.txt.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * シミュレーション実行
 */
public class  Simulation{
	public static void main(String[]args){
		try{
            //結果ファイルの名前
            final String outResultName = "result.txt";

            PrintWriter fout = null;

            //前のログを削除
            fout = new PrintWriter(new BufferedWriter(new FileWriter(outResultName)));
            fout.close();

            SettingMatch match = null;

            // 引数 team なら大会、なければ総当り
            if(args.length > 0 && args[0].equals("team")){
            	match = new TeamBattle("player.txt");
            }else{
            	match = new RoundRobin("player.txt", "action.txt");
            }
            if(match != null){
            	match.exec();
            }


		}
		catch(Exception e){
			// On any failure it still calls saveData, then waits for a line on standard input
			// before returning.
			e.printStackTrace();

			BufferedReader fin = new BufferedReader(new InputStreamReader(System.in));
			try{
				SettingMatch.saveData();
				fin.readLine();
			}
			catch(Exception e2){
				e2.printStackTrace();
			}
			return;
		}
	}
}

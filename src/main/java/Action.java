/*
 * Models one action read from a single letter of a unit's action string, optionally followed by
 * digits giving the first turn it may be used. The letter's position in NAME becomes the type, and
 * GENRE maps the type to a genre that picks the handler: execSupport, execControl, execAdd or
 * execBuildAndEnv, or execAttack followed by additionEffect, optionEffect and secondEffect.
 * Handlers change the Player and Party objects passed in, and the defence and birth messages are
 * appended to result.txt through SettingMatch.outputString. Target fields are set from outside
 * before use.
 */
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 行動1つ分。行動文字列の1文字(と続く数値)から作られる
 */
public class Action {
	
	/**
	 * 行動の文字。要素番号がタイプ
	 */
	public static final String[] NAME = {
		"熱","速","詠","護","精","盾","膜","反","避","壁","弾","楯","魂","命","急","駆","天","挑",
		"黙","抑",
		"残",
		"胎",
		"遅",
		"斬","高","重","絶","死","爆","滅","押","衝","毒","猛","眠","流","緩","盗"
	};
	
	// タイプごとのジャンル 0 サポート, 1 コントロール, 2 アド, 3 アタック, 4 ビルド, 5 環境
	private static final int[] GENRE = {
		0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
		1,1,
		2,
		4,
		5,
		3,3,3,3,3,3,3,3,3,3,3,3,3,3,3
	};
	
	private int type;
	private int boot;
	private int period;
	private String states;
	private boolean used;
	private Action targetAction;
	private ArrayList<Player> targetPlayers;
	
	/**
	 * Actionコンストラクタ
	 * 
	 * @param text 行動の文字1つ。数値が続けばその数値が使用可能になるターン数(例 "遅19")
	 */
	public Action(String text) {
		this.states = text;
		// indexOf yields the letter's position in NAME, or -1 for a letter that is not listed,
		// such as "?"; optionEffect treats -1 as an action that cannot be stolen.
		this.type = Arrays.asList(NAME).indexOf(text.substring(0,1));
		int num = getNextNum(text,0);
		// The scan starts after the letter, so "遅19" gives boot 19, while "斬" gets MAX_VALUE and
		// is stored as boot 0, meaning usable from turn 0.
		this.boot = (num == Integer.MAX_VALUE) ? 0 : num;
		// -1 marks a permanent action; only copies made by execAdd get period 0.
		this.period = -1;
		this.targetPlayers = new ArrayList<Player>();
	}
	
	/**
	 * i+1文字目から続く数字を数値にして返す
	 * @return 数字が続かない場合はInteger.MAX_VALUE
	 */
	public static int getNextNum(String str, int i) {
		int end = i + 1;
		// Only ASCII digits are accepted, so getNextNum("遅19",0) moves end from 1 to 3 and parses
		// "19".
		while(end < str.length() && '0' <= str.charAt(end) && str.charAt(end) <= '9') {
			end++;
		}
		// end unchanged means no digit followed position i, which the sentinel reports.
		if(end == i + 1) {
			return Integer.MAX_VALUE;
		}
		return Integer.parseInt(str.substring(i + 1,end));
	}
	
	// この行動の文字がlettersに含まれるか
	private boolean is(String letters) {
		// Testing with a group of letters lets one call cover several types; is("護盾") is true for
		// both 護 and 盾.
		return letters.contains(NAME[type]);
	}
	
	// 防御系ステータスの発動を出力
	private static void outputCount(Player t, String label, int rest) {
		SettingMatch.outputString("    --"+t.getComment()+","+label+"。残り:"+rest+" \n","result.txt");
	}
	
	/**
	 * サポート。対象のステータスを上げる
	 */
	public void execSupport(Player p, Player t, int turn) {
		if(is("熱")) {
			t.addAtk(1);
		}else if(is("速")) {
			t.addSpd(1);
		}else if(is("詠")) {
			t.addMp(1);
		}else if(is("護盾")) {
			t.addGuard(1);
		}else if(is("精")) {
			t.healLife(turn);
		}else if(is("膜")) {
			t.addCushion(1);
		}else if(is("反")) {
			t.addReflection(1);
		}else if(is("避")) {
			t.addDodge(1);
		}else if(is("壁")) {
			t.addBarrier(1);
		}else if(is("弾")) {
			t.addFlip(1);
		}else if(is("楯")) {
			t.addShield(1);
		}else if(is("魂")) {
			t.addSoul(1);
		}else if(is("命")) {
			t.addLife(1);
		}else if(is("急")) {
			t.addQuick(1);
		}else if(is("駆")) {
			t.addDrive(1);
		}else if(is("天")) {
			t.setHeavens(true);
		}else if(is("挑")) {
			t.setAppeal(true);
		}
	}
	
	/**
	 * コントロール。抑は自分の毒と猛毒を消す。黙は何もしない
	 */
	public void execControl(Player p) {
		if(is("抑")) {
			p.setPoison(0);
			p.setDeadly(0);
		}
	}
	
	/**
	 * アド(残)。連携先の行動をこのターンだけの行動として複製する
	 * @return 連携先がなければnull
	 */
	public Action execAdd(Player p, Party eParty) {
		if(targetAction == null) {
			return null;
		}
		// The copy is rebuilt from the states text, so it parses the same letter and boot again
		// and shares no target data with the original.
		Action copy = new Action(targetAction.getStates());
		// Period 0 tells the caller that the copy disappears at the end of this turn.
		copy.period = 0;
		return copy;
	}
	
	/**
	 * ビルド(胎)と環境(遅)
	 * @return 処理後のターン数
	 */
	public int execBuildAndEnv(Player p, Party party, Party eParty, int turn) {
		if(is("遅")) {
			// Delay creates nothing and only returns turn + 1, which the caller takes as the new
			// turn number.
			return turn + 1;
		}
		// 流産があれば1つ消費して何も作らない
		if(p.getMiscarriage() > 0) {
			p.addMiscarriage(-1);
			outputCount(p, "流産", p.getMiscarriage());
		}else {
			// The child is built from the party's entry string with the current build count as its
			// number, and the count is raised afterwards so the next child gets a new number.
			Player child = new Player(party.getEntryPlayerBuildCount(), party.getEntryPlayerString());
			// 生まれたターンには行動せず、次のターンから行動する
			child.setAppearTurn(turn);
			// Zero AP together with the appear turn keeps the newborn from acting in the turn it
			// is born.
			child.setAp(0);
			party.getMember().add(child);
			party.setEntryPlayerBuildCount(party.getEntryPlayerBuildCount() + 1);
			SettingMatch.outputString("    --"+p.getComment()+",誕生。\n","result.txt");
		}
		return turn;
	}
	
	/**
	 * 1ヒット分のダメージを計算し、対象の防御系ステータスを1つだけ消費する
	 * 優先順は 楯 > 壁(全体攻撃のみ) > 盾 > 膜
	 */
	public long execAttack(Player a, Player t, int turn) {
		long damage;
		// With attack 3 and defence 2: 高 gives 2*3-2=4, 爆 gives 3+1=4 and ignores defence, a plain
		// hit gives 1, and 死 deals the target's whole HP unless it has heavens.
		if(is("高")) {
			damage = 2 * a.getAtk() - t.getDef();
		}else if(is("爆")) {
			damage = a.getAtk() + 1;
		}else if(is("死")) {
			damage = t.isHeavens() ? 0 : t.getHp();
		}else {
			damage = a.getAtk() - t.getDef();
		}
		damage = Math.max(damage,0);
		// Defences are only used up by a hit that would do damage, and each hit uses at most one
		// of them.
		if(damage > 0) {
			if(t.getShield() > 0) {
				t.addShield(-1);
				damage = 0;
				outputCount(t, "シールド", t.getShield());
			}else if(t.getBarrier() > 0 && isWhole()) {
				t.addBarrier(-1);
				damage = 0;
				outputCount(t, "バリア", t.getBarrier());
			}else if(t.getGuard() > 0) {
				t.addGuard(-1);
				// Integer halving: 9 becomes 4.
				damage /= 2;
				outputCount(t, "ガード", t.getGuard());
			}else if(t.getCushion() > 0) {
				t.addCushion(-1);
				damage = Math.min(damage,1);
				outputCount(t, "クッション", t.getCushion());
			}
		}
		return damage;
	}
	
	/**
	 * 追加効果。この行動自身のタイプで決まる。弾があれば状態異常の代わりに弾を1つ消費する
	 */
	public void additionEffect(Player a, Player t, Action action, long damage, int turn) {
		if(is("押")) {
			a.addPush((int)damage);
		}else if(is("衝毒猛眠流緩") && t.getFlip() > 0) {
			t.addFlip(-1);
			outputCount(t, "弾き", t.getFlip());
		}else if(is("衝")) {
			t.addStan(1);
		}else if(is("毒")) {
			t.addPoison(1);
		}else if(is("猛")) {
			t.addDeadly(1);
		}else if(is("眠")) {
			t.addSleep(1);
		}else if(is("流")) {
			t.addMiscarriage(1);
		}else if(is("緩")) {
			t.addSlow(1);
		}
	}
	
	/**
	 * 盗は対象の行動を1つ奪う
	 * @return 奪う行動。なければnull
	 */
	public Action optionEffect(Player a, Player t, long damage, int turn) {
		if(is("盗")) {
			// Returns the first action whose letter was recognised, skipping type -1 entries; the
			// target's own object is returned, not a copy.
			for(Action action : t.getActions()) {
				if(action.getType() != -1) {
					return action;
				}
			}
		}
		return null;
	}
	
	/**
	 * 攻撃後、駆を持っていれば1つ消費してAPを1増やす
	 */
	public void secondEffect(Player p, Action action, int turn) {
		// Only attack-genre actions use up drive, turning one drive into one extra AP.
		if(getGenre() == 3 && p.getDrive() > 0) {
			p.addDrive(-1);
			p.setAp(p.getAp() + 1);
		}
	}
	
	public int getType() {
		return type;
	}
	
	public int getGenre() {
		return GENRE[type];
	}
	
	public int getBoot() {
		return boot;
	}
	
	/**
	 * @return 消費MP。消費しない行動はInteger.MIN_VALUE
	 */
	public int getMp() {
		// Only 精 and 爆 cost MP, 1 each.
		return is("精爆") ? 1 : Integer.MIN_VALUE;
	}
	
	public int getHit() {
		return is("重") ? 2 : 1;
	}
	
	public boolean isWhole() {
		// 護, 精, 爆 and 滅 affect a whole group, which also lets barrier block them.
		return is("護精爆滅");
	}
	
	public boolean isLimited() {
		return is("黙胎");
	}
	
	public boolean isIgnoreMirror() {
		return is("絶");
	}
	
	/**
	 * @return このターン以降に消える。-1なら消えない
	 */
	public int getPeriod() {
		return period;
	}
	
	public String getStates() {
		return states;
	}
	
	public boolean isUsed() {
		return used;
	}
	
	public void setUsed(boolean used) {
		this.used = used;
	}
	
	public void setTargetAction(Action targetAction) {
		this.targetAction = targetAction;
	}
	
	public ArrayList<Player> getTargetPlayers() {
		return targetPlayers;
	}
	
	public void setTargetPlayers(ArrayList<Player> targetPlayers) {
		this.targetPlayers = targetPlayers;
	}
}

/*
 * Holds one combat unit: base stats read from a slash-separated string, current stats, a list of
 * Action objects built from a string of action characters, and many status counters. Each turn a
 * caller passes party-wide maxima to setUseAction, which may spend one ap, pick the first usable
 * Action, charge its mp and set its targets and linked follow-up. damage, checkLife and healLife
 * change hp and use up soul or life counters, and every log line goes through
 * SettingMatch.outputString into result.txt. resetStatus rebuilds the actions from the stored
 * string so the unit can be used again.
 */
import java.util.ArrayList;

public class Player {
	
	private int num;
	
	/**
	 * Base values feed resetStatus and getEntryString, while the long fields below change during
	 * battle.
	 */
	private int baseHp;
	private int baseAtk;
	private int baseDef;
	private int baseSpd;
	
	
	private long hp;
	private long maxHp;
	private long mp;
	private long atk;
	private long def;
	private long spd;
	/**
	 * Starts equal to spd, so a unit with speed 3 gets ap 3, which setUseAction spends one per
	 * call.
	 */
	private long ap;
	
	private ArrayList<Action> actions;
	private int poison;
	private int stan;
	private int guard;
	private int reflection;
	private int life;
	private int soul;
	private int shield;
	private int barrier; 
	private boolean appeal;
	private boolean heavens;
	private int sleep;
	private int miscarriage;
	private int deadly;
	private int dodge;
	private int cushion;
	private int drive;
	private int flip;
	private int push;
	private int quick;
	private int slow;
	
	private String comment = null;
	private String actionStr = null;
	
	private int appearTurn;
	
	private String masterStr;
	
	/**
	 * Set by setUseAction when it picks an action and cleared at the start of each call.
	 */
	private boolean dualActionFlag;
	private Action useAction;
	
	
	
	/**
	 * Preset unit strings in the same hp/atk/def/spd/actions/name form the constructor reads; an
	 * empty actions part, as in the first entry, gives a unit with no actions.
	 */
	public static final String[] publicStrage = {
		"5/0/0/0//バブリア",
		"5/0/0/1/精詠/ウィプス",
		
		"15/0/0/1/黙胎/マトリョックス",
		
		"5/0/0/3/速護護衝衝死/デスエリーナ",
		"15/0/4/1/斬死/やまだ　たろう",
		
		"5/0/0/4/速衝熱衝熱/紫電",
		
		"5/3/0/3/死死死/全く何も考えてオランダ",
		
		"5/3/0/2/高高毒毒/しゃるる",
		
		"40/0/0/1/死/るーしえ君",
		
		"15/0/1/2/速熱衝絶/徘徊するライカ",
		"5/5/0/2/高高/コウ",

		"10/0/0/3/速熱熱熱重/佐藤次郎",
		"15/0/0/3/速護熱熱重/ゾアラ",
		
		"10/0/0/4/詠爆詠爆/撃鉄",
		
		"55/0/3/6/黙黙抑滅遅19滅/撃鉄Act.6",
		

		"10/5/3/2/斬斬/メテオラ",
		
		"10/0/0/2/黙黙残死詠膜/司闇",
		
		"30/0/6/4/熱斬熱斬/ドラゴン"
	};
	
	/**
	 * Playerコンストラクタ
	 * 
	 * @param num プレイヤー番号
	 * @param unitData 以下「体力/攻撃/防御/速さ/行動/名前」
	 */
	public Player(int num, String unitData) {
		// String.split drops trailing empty parts, so "10/0/0/1//" gives four parts and the unit
		// gets empty actions and comment "", which is not null, so getComment returns "" rather
		// than the player number.
		String[] value = unitData.split("/");
		
		// Counts outside 4 to 6 are only logged to errorLog.txt, and none of the branches below
		// runs for them.
		if(value.length < 4||value.length > 6) {
			SettingMatch.outputString("規格外のユニットデータ:"+ unitData + "\n","errorLog.txt");
		}
		
		if(value.length == 4) {
			PlayerBuilder(num, Integer.parseInt(value[0]),Integer.parseInt(value[1]),Integer.parseInt(value[2]),Integer.parseInt(value[3]),"","");
		} else if(value.length == 5) {
			PlayerBuilder(num, Integer.parseInt(value[0]),Integer.parseInt(value[1]),Integer.parseInt(value[2]),Integer.parseInt(value[3]),value[4],"");
		} else if(value.length == 6) {
			PlayerBuilder(num, Integer.parseInt(value[0]),Integer.parseInt(value[1]),Integer.parseInt(value[2]),Integer.parseInt(value[3]),value[4],value[5]);
		}
	}
	
	/**
	 * actionStr and comment must be stored before getEntryString runs, because masterStr is built
	 * from them here and is not rebuilt later.
	 */
	private void PlayerBuilder(int n, int hp, int atk, int def, int spd, String actions, String comment) {
		this.num = n;
		
		
		this.baseHp = hp;
		this.hp = hp;
		this.maxHp = hp;
		
		this.baseAtk = atk;
		this.atk = atk;
		
		this.baseDef = def;
		this.def = def;
		
		this.baseSpd = spd;
		this.spd = spd;
		
		this.life = 0;
		this.reflection = 0;
		this.guard = 0;
		
		this.actionStr = actions;
		this.comment = comment;
		this.appearTurn = -1;
		this.ap = spd;
		
		this.actions = createActions(actions);
		this.masterStr = getEntryString();
	}
	
	/**
	 * プレイヤーのステータスとアクションを初期化する
	 */
	public void resetStatus() {
		// Only hp, atk, def, spd, life, reflection, guard, stan and poison are restored; ap, mp,
		// maxHp and counters such as soul or sleep keep their current values. Rebuilding actions
		// from actionStr clears every used mark and brings back limited actions that setUseAction
		// removed.
		this.hp = baseHp;
		this.atk = baseAtk;
		this.def = baseDef;
		spd = baseSpd;
		life = 0;
		reflection = 0;
		guard = 0;
		stan = 0;
		poison = 0;
		actions = createActions(actionStr);
		appearTurn = -1;
	}
	
	/**
	 * このプレイヤー(種類)のステータスを/区切り文字列に出力
	 * 
	 * @return 体力/攻撃/防御/速さ/行動/名前
	 */
	public String getEntryString() {
		// Uses base values, not current ones, and a null comment is written as the text null.
		return baseHp+"/"+baseAtk+"/"+baseDef+"/"+baseSpd+"/"+actionStr+"/"+comment;
	}
	
	/**
	 * 基本ステータスを出力(体力)/(攻撃)/(防御)/(速さ)/
	 */
	public void printStatus(boolean numFlag,boolean commentFlag) {
		
		// Numbers below 10 get one extra space so columns line up: 7 prints as three spaces then
		// 7, and 12 as two spaces then 12.
		if(numFlag) {
			if(num < 10) {
				SettingMatch.outputString(" ", "result.txt");
			}
			
			SettingMatch.outputString("  "+num+": ","result.txt");
		}
		
		//基本ステータスとアクションを出力
		SettingMatch.outputString(hp+"/"+atk+"/"+def+"/"+spd+"/","result.txt");
		
		// Wraps each run of used actions in brackets, so used, used, unused prints as [AB]C; the
		// last-index check closes a run that reaches the end of the list.
		boolean usedFlag = false;
		for (int i = 0; i < actions.size(); i++) {
			Action action = getActions().get(i);
			if(!action.isUsed()&&usedFlag) {
				usedFlag = false;
				SettingMatch.outputString("]","result.txt");
			}
			if (action.isUsed() && !usedFlag) {
				usedFlag = true;
				SettingMatch.outputString("[","result.txt");
			}
			SettingMatch.outputString(action.getStates(),"result.txt");
			if(action.isUsed()&&i == actions.size() - 1) {
				SettingMatch.outputString("]","result.txt");
			}
		}
		
		if(commentFlag) {
			if (comment != null) {
				SettingMatch.outputString("/"+comment,"result.txt");
			} else {
				SettingMatch.outputString("/"+num,"result.txt");
			}
		}
		
		// The <...> block opens only when some counter is set, and this condition must match the
		// closing one below or the brackets come out unbalanced.
		if(mp != 0||stan > 0||sleep > 0||deadly > 0||poison > 0||miscarriage > 0||reflection > 0||dodge > 0
				||barrier > 0||cushion > 0||flip > 0||shield > 0||guard > 0||soul > 0||life > 0||push > 0
				||heavens ||quick > 0||slow > 0||drive > 0||appeal) {
			SettingMatch.outputString("/<","result.txt");
		}
		
		if(mp != 0) {
			SettingMatch.outputString("MP"+mp+",","result.txt");
		}

		// Each counter prints its mark, and a count above 1 adds *count and a comma while a count
		// of 1 adds no comma, so poison 2 and life 1 print as /<毒*2,命>.
		if(stan > 0) {
			SettingMatch.outputString("衝","result.txt");
		}
		if(stan > 1) {
			SettingMatch.outputString("*"+stan+",","result.txt");
		}
		if(sleep > 0) {
			SettingMatch.outputString("眠","result.txt");
		}
		if(sleep > 1) {
			SettingMatch.outputString("*"+sleep+",","result.txt");
		}
		if(deadly > 0) {
			SettingMatch.outputString("猛","result.txt");
		}
		if(deadly > 1) {
			SettingMatch.outputString("*"+deadly+",","result.txt");
		}
		if(poison > 0) {
			SettingMatch.outputString("毒","result.txt");
		}	
		if(poison > 1) {
			SettingMatch.outputString("*"+poison+",","result.txt");
		}
		if(miscarriage > 0) {
			SettingMatch.outputString("流","result.txt");
		}	
		if(miscarriage > 1) {
			SettingMatch.outputString("*"+miscarriage+",","result.txt");
		}
		if(reflection > 0) {
			SettingMatch.outputString("反","result.txt");
		}
		if(reflection > 1) {
			SettingMatch.outputString("*"+reflection+",","result.txt");
		}
		if(dodge > 0) {
			SettingMatch.outputString("避","result.txt");
		}	
		if(dodge > 1) {
			SettingMatch.outputString("*"+dodge+",","result.txt");
		}
		if(barrier > 0) {
			SettingMatch.outputString("壁","result.txt");
		}	
		if(barrier > 1) {
			SettingMatch.outputString("*"+barrier+",","result.txt");
		}
		if(cushion > 0) {
			SettingMatch.outputString("膜","result.txt");
		}
		if(cushion > 1) {
			SettingMatch.outputString("*"+cushion+",","result.txt");
		}
		if(flip > 0) {
			SettingMatch.outputString("弾","result.txt");
		}
		if(flip > 1) {
			SettingMatch.outputString("*"+flip+",","result.txt");
		}
		if(shield > 0) {
			SettingMatch.outputString("楯","result.txt");
		}
		if(shield > 1) {
			SettingMatch.outputString("*"+shield+",","result.txt");
		}
		if(guard > 0) {
			SettingMatch.outputString("盾","result.txt");
		}
		if(guard > 1) {
			SettingMatch.outputString("*"+guard+",","result.txt");
		}
		if(soul > 0) {
			SettingMatch.outputString("魂","result.txt");
		}
		if(soul > 1) {
			SettingMatch.outputString("*"+soul+",","result.txt");
		}
		if(life > 0) {
			SettingMatch.outputString("命","result.txt");
		}	
		if(life > 1) {
			SettingMatch.outputString("*"+life+",","result.txt");
		}
		if(push > 0) {
			SettingMatch.outputString("押","result.txt");
		}	
		if(push > 1) {
			SettingMatch.outputString("*"+push+",","result.txt");
		}
		if(heavens) {
			SettingMatch.outputString("天","result.txt");
		}
		if(quick > 0) {
			SettingMatch.outputString("急","result.txt");
		}
		if(quick > 1) {
			SettingMatch.outputString("*"+quick+",","result.txt");
		}
		if(slow > 0) {
			SettingMatch.outputString("緩","result.txt");
		}
		if(slow > 1) {
			SettingMatch.outputString("*"+slow+",","result.txt");
		}
		if(drive > 0) {
			SettingMatch.outputString("駆","result.txt");
		}
		if(drive > 1) {
			SettingMatch.outputString("*"+drive+",","result.txt");
		}
		if(appeal) {
			SettingMatch.outputString("挑","result.txt");
		}
		
		if(mp != 0||stan > 0||sleep > 0||deadly > 0||poison > 0||miscarriage > 0||reflection > 0||dodge > 0
				||barrier > 0||cushion > 0||flip > 0||shield > 0||guard > 0||soul > 0||life > 0||push > 0
				||heavens ||quick > 0||slow > 0||drive > 0||appeal) {
			SettingMatch.outputString(">","result.txt");
		}
		
		SettingMatch.outputString("\n","result.txt");
	}
	
	/**
	 * 次に使えるアクションを先頭から探し、使用済みにして対象を設定する
	 * アクションが無くてもAPは1減る
	 * 
	 * @param maxSpd 自分の陣営で素早さが最も高い人の素早さ
	 * @param maxQuick 自分の陣営で(急-緩)が最も高い値
	 * @param turn 現在のターン数。アクションの必要ターンに満たない場合は使用できない
	 */
	public void setUseAction(long maxSpd,int maxQuick,int turn,Party myParty,Party enemyParty) {
		
		//行動した後のためfalseで初期化
		dualActionFlag = false;
		// Both are cleared first so a unit that is skipped, held by stan or without a usable
		// action reports no action. Only a unit whose spd and quick minus slow both equal the
		// party maxima acts, and it spends one ap even when stan or a lack of actions stops it.
		useAction = null;
		//素早さと(急-緩)が陣営の最大値と一致する人だけがAPを使う
		if(ap > 0&&spd == maxSpd&&quick - slow == maxQuick) {
			SettingMatch.outputString("  --"+comment+", 残りAP:"+ap, "result.txt");
			ap--;
			
			// A positive stan uses this ap and lowers stan by one instead of choosing an action.
			if(stan > 0) {
				SettingMatch.outputString("(スタン！)","result.txt");
				stan--;
			}else {
				int select = -1;
				if((select = searchNextAction(turn)) != -1) {
					Action action = actions.get(select);
					// Marking it used makes the next call move on to a later entry.
					action.setUsed(true);
					
					// searchNextAction already compared the cost with mp; an Integer.MIN_VALUE
					// cost passes that check and is not subtracted.
					if(action.getMp() != Integer.MIN_VALUE) {
						mp -= action.getMp();
					}
					this.dualActionFlag = true;
					
					this.useAction  = action;
					action.setTargetAction(null);
					
					// The follow-up is the next entry, read before a limited action is removed, so
					// removal does not shift which action is linked; the last entry links to null.
					if(actions.size() > select+1) {
						//連携相手の指定
						action.setTargetAction(actions.get(select+1));
					}					
					// A removed limited action returns only when resetStatus rebuilds the list.
					if(action.isLimited()) {
						
						actions.remove(action);
					}
					
					// Genre 3 targets the enemy party with appeal priority, genre 0 the unit's own
					// party when whole or the unit alone otherwise; other genres get no
					// setTargetPlayers call here.
					if(action.getGenre() == 3) {
						action.setTargetPlayers(searchTargetList(enemyParty.getMember(),true,action.isWhole()));						
					}					
					if(action.getGenre() == 0) {
						if(action.isWhole()) {
							action.setTargetPlayers(searchTargetList(myParty.getMember(),false,action.isWhole()));
						}else {
							ArrayList<Player> players = new ArrayList<Player>(1);
							players.add(this);
							action.setTargetPlayers(players);
						}
					}
				}
			}
			SettingMatch.outputString("\n","result.txt");
		}
	}
	
	/**
	 * 行動の対象となるプレイヤーのリストを作る。
	 * 全体指定でなく攻撃系なら挑発持ちを優先し、いなければ先頭を選ぶ。
	 * 
	 * @param party 対象となるプレイヤーの陣営
	 * @param atkFlag trueなら攻撃系行動
	 * @param wholeFlag trueなら全体指定
	 * @return 対象プレイヤーのリスト
	 */
	private ArrayList<Player> searchTargetList(ArrayList<Player> party,boolean atkFlag,boolean wholeFlag){
		// A whole action gets every member in party order. Otherwise index 0 is the default, and
		// for attacks the first member with appeal wins, so with appeal only on the third member
		// that one is chosen. An empty party yields an empty list.
		ArrayList<Player> targets = new ArrayList<Player>();
		if(wholeFlag) {
			for(int i = 0; i < party.size();i++) {
				targets.add(party.get(i));
			}
			return targets;
		}else {
			int target  = 0;
			if(atkFlag) {
				for(int i = 0; i < party.size();i++) {
					if(party.get(i).isAppeal()) {
						target = i;
						break;
					}
				}
			}
			
			if(party.size() > target) {
				targets.add(party.get(target));
			}
		}
		return targets;
	}
	
	/**
	 * 行動がスタンかどうかを判断する。スタンならbooleanを返してスタンを減らす。
	 * @return true スタンだった場合 
	 */
	public boolean checkStan() {
		// Each true result costs one stan, so stan 2 blocks exactly two calls.
		if(stan > 0) {
			SettingMatch.outputString("    --"+getComment() + " スタン発動。行動見送り。\n", "result.txt");
			stan--;
			return true;
		}
		return false;
	}
	/**
	 * このプレイヤーが引数の数値のダメージを受ける。
	 * HPが0以下になればソウル、ライフの発動もここで行う。
	 * @param damage 0以下なら影響なし
	 * @param turn 0以下ならソウル、ライフは発動しない
	 */
	public void damage(long damage, int turn) {
		
		// Zero or negative damage changes nothing and prints nothing.
		if(damage <= 0) {
			return;
		}
		
		SettingMatch.outputString("      --"+damage+"点のダメージ！  ","result.txt");
		hp-=damage;
		// Printed before any revival, so the log shows hp at or below 0 for a lethal hit.
		printStatus(false, true);
		// A lethal hit uses at most one revival, soul first back to maxHp, otherwise life back to
		// 1: hp 3 hit for 5 with life 1 ends at hp 1 and life 0. With turn 0 or less hp stays at
		// or below 0.
		if(hp <= 0&&turn > 0) {
			//復活系
			if(soul > 0) {
				soul--;
				hp = maxHp;
				SettingMatch.outputString("    --"+comment+" ソウル発動。　","result.txt");				
			}else if(life > 0) {
				life--;
				hp = 1;
				SettingMatch.outputString("    --"+comment+" ライフ発動。　","result.txt");				
			}
		}
	}
	
	/**
	 * HPが0以下でライフ、ソウルが発動するか確認。判断した後にテキストも出力する。
	 */
	public void checkLife() {
		// Soul is checked first and restores maxHp; if maxHp is 0, hp stays 0, every soul is
		// cleared and the life check below still runs and sets hp to 1. With a positive maxHp the
		// life check no longer matches, so one call uses only one revival.
		if(getHp() <= 0 && getSoul() > 0) {
			setHp(getMaxHp());
			SettingMatch.outputString("    --"+getComment() + " ソウル発動。　", "result.txt");
			addSoul(-1);
			if(getHp() == 0) {
				setSoul(0);
			}
			printStatus(false, false);
		}
		if(getHp() <= 0 && getLife() > 0) {
			setHp(1);
			SettingMatch.outputString("    --"+getComment() + " ライフ発動。　", "result.txt");
			addLife(-1);
			
			printStatus(false, false);
		}
	}
	
	/**
	 * HPを全回復してからライフもチェックする。turnが0の場合はチェックしない
	 * 
	 * @param turn 
	 */
	public void healLife(int turn) {		
		// The checkLife call can only fire when maxHp is 0 or less, since otherwise hp is already
		// positive here.
		SettingMatch.outputString("    --"+getComment() + "のHPは全回復した。", "result.txt");
		
		hp = maxHp;
		printStatus(false, false);
		if(turn != 0) {
			checkLife();
		}
	}
	
	/**
	 * 使用可能な次のアクションの要素番号を返す。
	 * @param turn 現在のターン数
	 * @return 使用可能な次のアクションがない場合は-1
	 */
	public int searchNextAction(int turn) {
		// Returns the first match in list order, skipping type -1 entries: with mp 1 and turn 2,
		// an unused action costing 2 or with boot 3 is passed over for a later one.
		for(int select = 0;select <actions.size();select++) {
			Action a = actions.get(select);
			if(a.getType() != -1 && !a.isUsed() && a.getMp() <= mp && a.getBoot() <= turn){
				return select;
			}
		}
		return -1;
	}
	
	/**
	 * アクションの文字列を1文字ずつ解析してArrayListにして返す
	 * @param actionStr アクションの文字列
	 * @return アクションのリスト
	 */
	private ArrayList<Action> createActions(String actionStr){
		// A null string gives an empty list; each character becomes one Action unless a number or
		// a * count follows it.
		if(actionStr == null) {
			return new ArrayList<Action>();
		}
		
		ArrayList<Action> entryActions = new ArrayList<Action>();
		
		for(int i = 0; i < actionStr.length();i++) {
			String actionType = actionStr.substring(i,i+1);
			
			//ブースト値取得
			int boot = 1;
			//数が続くとき複数、もしくはターン数のとき
			if((boot = Action.getNextNum(actionStr,i)) != Integer.MAX_VALUE) {
				//ブースト数に命令文字も足す
				i++;
				//Log10で数値の桁数分を取得
				if(boot != 0) {
					// The index skips the number's digits: for 19, i gains 1 from the line above
					// plus (int)log10(19) = 1, two places, and the type becomes the character
					// followed by 19. For 0 only the single step above is taken.
					i+=(int)Math.log10(boot);
				}
				actionType += boot;
			}
			
			//次の文字が*なら、続く数値回分ループ(例 "斬*3" は斬3つ)
			if(i+1 < actionStr.length() && actionStr.charAt(i+1) == '*') {
				// For a count of 3, i gains (int)log10(3) + 2 = 2, landing on the digit, and the
				// loop's own increment moves past it; three separate Action objects of the same
				// type are added.
				int n = Action.getNextNum(actionStr,i+1);
				//*と数値の桁数分進める
				i+=(int)Math.log10(n)+2;
				for(int j = 0; j < n;j++) {
					Action act = new Action(actionType);
					entryActions.add(act);
				}
			}
			//それ以外は1つだけ追加
			else {
				Action act = new Action(actionType);
				entryActions.add(act);
				// An entry of type -1 is still added and only a ! goes to standard output;
				// searchNextAction never picks it.
				if(act.getType() == -1) {
					System.out.println("!");
				}
			}
		}
		
		return entryActions;
	}
	
	public int getNum() {
		return num;
	}	
	
	public String getComment() {
		// The player:num form appears only when comment is null, which the constructor never
		// stores, so it takes setComment(null).
		if(comment != null) {
			return comment;
		}else {
			return ("player:"+num);
		}
	}
	
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public long getMaxHp() {
		return maxHp;
	}

	/**
	 * The new cap is used by soul revival and healLife; hp itself is not changed.
	 */
	public void setMaxHp(long maxHp) {
		this.maxHp = maxHp;
	}
	
	public int getBaseHp() {
		return baseHp;
	}
	/**
	 * Takes effect on the next resetStatus; masterStr keeps the old value.
	 */
	public void setBaseHp(int baseHp) {
		this.baseHp = baseHp;
	}
	public int getBaseAtk() {
		return baseAtk;
	}
	public int getBaseDef() {
		return baseDef;
	}
	public int getBaseSpd() {
		return baseSpd;
	}
	public long getMp() {
		return mp;
	}
	public void setMp(long mp) {
		this.mp = mp;
	}
	/**
	 * mp starts at 0, so actions with a positive cost stay unavailable to searchNextAction until
	 * mp is added.
	 */
	public void addMp(long mp) {
		this.mp+=mp;
	}	

	public long getHp() {
		return hp;
	}
	public void setHp(long hp) {
		this.hp = hp;
	}
	
	public long getAtk() {
		return atk;
	}

	public void setAtk(long num) {
		this.atk = num;
	}
	
	public void addAtk(long num)
	{
		// Clamped at 0, so atk 2 with -5 added becomes 0.
		atk+=num;
		if(atk < 0) {
			atk = 0;
		}
	}
	
	public long getDef() {
		return def;
	}
	public void setDef(long num) {
		this.def = num;
	}
	
	public void addDef(long num) {
		this.def += num;
		if(def < 0) {
			def = 0;
		}
	}
	
	public long getSpd() {
		return spd;
	}
	public void setSpd(long num) {
		this.spd = num;
	}
	
	public void addSpd(long num) {
		// No lower bound here, unlike atk and def; a changed spd also changes whether this unit
		// matches maxSpd in setUseAction.
		this.spd += num;
	}
	
	public int getPoison() {
		return poison;
	}
	public void setPoison(int poison) {
		this.poison = poison;
	}
	
	public void addPoison(int num) {
		this.poison += num;
	}
	
	public int getStan() {
		return stan;
	}
	public void setStan(int stan) {
		this.stan = stan;
	}
	public void addStan(int add) {
		this.stan+=add;
	}
	
	public int getGuard() {
		return guard;
	}
	
	public void addGuard(int add)
	{
		this.guard+=add;
	}

	public int getReflection() {
		return reflection;
	}

	public void setReflection(int reflection) {
		this.reflection = reflection;
	}   
	
	public void addReflection(int num)
	{
		this.reflection+=num;
	}
	
	public int getLife() {
		return life;
	}
	
	public void addLife(int add)
	{
		this.life+=add;
	}
	
	public int getSoul() {
		return soul;
	}

	public void setSoul(int soul) {
		this.soul = soul;
	}
	
	public void addSoul(int add)
	{
		this.soul+=add;
	}
	
	public boolean isAppeal() {
		return appeal;
	}

	public void setAppeal(boolean appeal) {
		this.appeal = appeal;
	}

	/**
	 * Returns the list itself, so changes through it affect setUseAction, searchNextAction and
	 * printStatus.
	 */
	public ArrayList<Action> getActions() {
		return actions;
	}

	public void setActions(ArrayList<Action> actions) {
		this.actions = actions;
	}	
	
	public String getActionStr() {
		return actionStr;
	}

	public void setActionStr(String actionStr) {
		this.actionStr = actionStr;
	}
	
	

	public int getAppearTurn() {
		// -1 after construction and after resetStatus.
		return appearTurn;
	}

	public void setAppearTurn(int appearTurn) {
		this.appearTurn = appearTurn;
	}   
	
	public String getMasterStr() { 
		// Snapshot of getEntryString taken at construction; later base changes do not update it.
		return masterStr;
	}

	public void setMasterStr(String masterStr) {
		this.masterStr = masterStr;
	}
	
	public long getAp() {
		return ap;
	}

	/**
	 * ap is set from spd only at construction, and resetStatus does not touch it.
	 */
	public void setAp(long ap) {
		this.ap = ap;
	}

	public int getShield() {
		return shield;
	}

	public void setShield(int shield) {
		this.shield = shield;
	}
	
	public void addShield(int add) {
		this.shield+=add;
	}

	public int getBarrier() {
		return barrier;
	}

	public void setBarrier(int barrier) {
		this.barrier = barrier;
	}
	
	public void addBarrier(int add) {
		this.barrier+=add;
	}

	public boolean isHeavens() {
		return heavens;
	}

	public void setHeavens(boolean heavens) {
		this.heavens = heavens;
	}

	public int getSleep() {
		return sleep;
	}

	public void setSleep(int sleep) {
		this.sleep = sleep;
	}
	
	public void addSleep(int sleep) {
		this.sleep+=sleep;
	}

	public int getMiscarriage() {
		return miscarriage;
	}

	public void setMiscarriage(int miscarriage) {
		this.miscarriage = miscarriage;
	}
	
	public void addMiscarriage(int miscarriage) {
		this.miscarriage+=miscarriage;
	}

	public int getDeadly() {
		return deadly;
	}

	public void setDeadly(int deadly) {
		this.deadly = deadly;
	}	
	
	public void addDeadly(int deadly) {
		this.deadly+=deadly;
	}

	public int getDodge() {
		return dodge;
	}

	public void setDodge(int dodge) {
		this.dodge = dodge;
	}
	
	public void addDodge(int dodge) {
		this.dodge+=dodge;
	}

	public int getCushion() {
		return cushion;
	}

	public void setCushion(int cushion) {
		this.cushion = cushion;
	}	
	
	public void addCushion(int cushion) {
		this.cushion+=cushion;
	}

	public int getDrive() {
		return drive;
	}

	public void setDrive(int drive) {
		this.drive = drive;
	}
	
	public void addDrive(int drive) {
		this.drive+=drive;
	}

	public int getFlip() {
		return flip;
	}

	public void setFlip(int flip) {
		this.flip = flip;
	}
	
	public void addFlip(int flip) {
		this.flip+=flip;
	}

	public int getPush() {
		return push;
	}

	public void setPush(int push) {
		this.push = push;
	}
	
	public void addPush(int push) {
		this.push+=push;
	}
	
	public int getQuick() {
		return quick;
	}

	public void setQuick(int quick) {
		this.quick = quick;
	}
	
	public void addQuick(int quick) {
		this.quick+=quick;
	}

	public int getSlow() {
		return slow;
	}

	public void setSlow(int slow) {
		this.slow = slow;
	}
	
	public void addSlow(int slow) {
		this.slow+=slow;
	}

	public boolean isDualActionFlag() {
		return dualActionFlag;
	}

	public void setDualActionFlag(boolean dualActionFlag) {
		this.dualActionFlag = dualActionFlag;
	}

	public Action getUseAction() {
		return useAction;
	}

	public void setUseAction(Action useAction) {
		this.useAction = useAction;
	}	
	
}

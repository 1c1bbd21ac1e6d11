/*
 * Runs one simulated battle between two players' parties and writes a running log to per-file text
 * buffers. The constructor reads one entry per counted line from a file and builds one Player per
 * entry. battle resets the shared build counters and then runs turns: poison damage, a judgment
 * check, and rounds in which setDualActionFlag picks each unit's action and processingDualAction
 * resolves genres 0 to 5 for both sides. The turn counter is an instance field that
 * processingAttack, checkPoison and build or environment actions all read, and those actions can
 * change it. The static outputString buffers all log text per file name, and the saveData methods
 * append those buffers to disk.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

public class SettingMatch {

    /**
     * Indexed by the running entry number given to each Player at construction, so players[i] was
     * built with number i.
     */
    protected Player[] players;
    /**
     * Count of entries read from the file. checkJudge also returns this value to mean the battle
     * is not decided yet, which is distinct from any entry number 0..playerNum-1 and from -1 for a
     * draw.
     */
    protected int playerNum;
    //初期化
    private int turn = 0;
    protected boolean fileOutFlag = true;
    /**
     * Static and shared by every instance. battle replaces it with a fresh array of 2 +
     * Player.publicStrage.length zeros, then sets the first two slots to 1.
     */
    public static int[] buildCount = new int[2 + Player.publicStrage.length];
    /**
     * One buffer per registered file name, at the same index as in outputFileNames. It stays null
     * until the first outputString call and grows as new names appear.
     */
    public static StringBuilder[] output = null;
    /**
     * File names in first-use order. A name's index here selects its buffer in output.
     */
    private static ArrayList<String> outputFileNames = new ArrayList<String>();
    public static final String resultFileName = "result.txt";
    public static final String errorFileName = "errorLog.txt";
    
    /**
     * Reads the file twice: first to count the entry lines so the array can be sized, then to
     * build the players. Lines ending in "-" or "@" are skipped in both passes.
     */
    public SettingMatch(String fileName)throws Exception {
        // ファイルの読み込み
        BufferedReader fin = new BufferedReader(new FileReader(fileName));
        String data;
        // ユニット総数を取得
        playerNum = 0;
        // For example, lines "x", "y-" and "z" give playerNum 2.
        while( (data=fin.readLine()) != null) {
            if(!data.endsWith("-") && !data.endsWith("@"))playerNum++;
        }
        SettingMatch.outputString("UnitsNum = "+playerNum+"\n","result.txt");
        players = new Player[playerNum];
        // ファイルを読み込んでプレイヤーオブジェクトを生成
        fin.close();
        // Reopened from the start because the first reader was used up by the counting pass.
        fin = new BufferedReader(new FileReader(fileName));
        int i =0;
        while( (data=fin.readLine()) != null) {
            if(!data.endsWith("-") && !data.endsWith("@")){
                players[i] = new Player(i,data);
            }else{
                // Undoes the i++ below for a skipped line, so entry indexes stay contiguous. With
                // "x", "y-" and "z", "z" becomes players[1] with number 1.
                i--;
            }
            i++;
        }
        fin.close();

    }

    public void exec() throws Exception {
    }
    /**
     * Returns the winning party's number, -1 for a draw, or whatever checkJudge gives at the end.
     * Each party is built from a player's entry string and carries that player's number, so the
     * result can be matched against Player.getNum().
     */
    protected int battle(Player a, Player b){
    	outputString("zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz\n","result.txt");
        outputString("＠"+a.getComment()+"　VS　"+b.getComment()+"[" + a.getNum() + "vs" + b.getNum() + "]\n","result.txt");
        // Resets the shared turn counter. Turn 0 is never judged, because checkJudge returns the
        // undecided value for any turn below 1.
        turn = 0;
        Party aParty = new Party(a.getNum(),a.getEntryString());
        Party bParty = new Party(b.getNum(),b.getEntryString());
        // Build counters are reset for each battle, because the array is static and would
        // otherwise carry counts from earlier battles.
        SettingMatch.buildCount  = new int[2+Player.publicStrage.length];
        SettingMatch.buildCount[0] = 1;
        SettingMatch.buildCount[1] = 1;
        int judgeResult = 0;
        // Runs turns 0 through 20, at most 21 turns. The final judgment below runs with turn at 21
        // or more.
        while(turn <= 20) {
        	//初期化
        	aParty.resetPartyActions();
        	bParty.resetPartyActions();
            //　パーティ状態を確認
            outputString("--turn:"+turn+"\n","result.txt");
            outputString("--"+a.getComment()+"'s party"+"\n","result.txt");
            aParty.printPartyStatus(false,true);
            outputString("--"+b.getComment()+"'s party"+"\n","result.txt");
            bParty.printPartyStatus(false,true);
            outputString("\n","result.txt");
            // 1ターン目は毒処理の前にも勝敗を確認
            if(turn == 1){
                // On turn 1 the parties are judged before poison too, so a side that is already
                // empty ends the battle before poison damage is applied.
                if((judgeResult = checkJudge(aParty, bParty, turn))!=playerNum){
                    outputString("\n  --決着。\n","result.txt");
                    return judgeResult;
                }
            }
            // Poison runs before the round's judgment, so poison alone can decide the battle.
            checkPoison(aParty, bParty);
            if((judgeResult = checkJudge(aParty, bParty, turn))!=playerNum){
            	outputString("\n  --決着。\n","result.txt");
                return judgeResult;
            }

            // 両パーティのAPが尽きるまで行動する
            aParty.setPartyAp();
            bParty.setPartyAp();
            // Returns true when no unit on either side has AP left. Otherwise it assigns each
            // unit's action for the next action round, so the inner loop runs until every AP is
            // spent.
            boolean turnEndFlag = setDualActionFlag(aParty, bParty);
            while(!turnEndFlag){
            	outputString("\n","result.txt");
                // ジャンル0〜5の順に行動を処理
                for(int genre = 0; genre <= 5; genre++) {
                	// Genres run in a fixed order, 0 to 5, so in each round support resolves first
                	// and environment last.
                	processingDualAction(genre, aParty, bParty);
                }
                // Also ends the battle once an action has pushed turn past 20, because checkJudge
                // then returns a final result even when both parties still have members.
                if((judgeResult = checkJudge(aParty, bParty, turn))!=playerNum){
                	outputString("\n  --決着。\n","result.txt");
                    return judgeResult;
                }
                turnEndFlag = setDualActionFlag(aParty, bParty);
            }
            // Each party's period check runs with the turn that just ended, before the counter
            // moves on.
            aParty.checkPeriod(turn);
            bParty.checkPeriod(turn);
            turn++;
            outputString("\n","result.txt");
        }// 最大20ターンで終了
        outputString("  --終了ターンです。\n","result.txt");
        // A side emptied in the last turn still wins outright. Otherwise the remaining push and HP
        // totals decide.
        return checkJudge(aParty, bParty, turn);
    }
    // 対戦結果の行を出力する
    protected void outputBattleResult(Player a, Player b, int result){
        // Writes a summary line. Any result that is neither player's number, such as -1, is logged
        // as a draw.
        outputString("＠" + a.getComment() + "　VS　" + b.getComment(), "result.txt");
        if(result == a.getNum()){
            outputString(" -> " + a.getComment() + " 勝利。\n", "result.txt");
        }
        else if(result == b.getNum()){
            outputString(" -> " + b.getComment() + " 勝利。\n", "result.txt");
        }
        else {
            outputString("引き分け。\n", "result.txt");
        }
        outputString("\n", "result.txt");
    }
    // 指定ジャンルで行動する各パーティの先頭のプレイヤーを探す
    private Player[] getDualActionPlayers(int genre, Party a, Party b){
        // Slot 0 holds party a's actor and slot 1 holds party b's. A slot stays null when no
        // member of that party is flagged for this genre.
        Player[] result = new Player[2];
        for(int i = 0 ; i < a.getMember().size(); i++){
            if(a.getMember().size()>i){
                Player p = a.getMember().get(i);
                if(p.isDualActionFlag() && p.getUseAction().getGenre() == genre){
                    // The flag is cleared on the member chosen, so the next call returns the next
                    // flagged member in list order. Each member acts at most once per genre pass.
                    p.setDualActionFlag(false);
                    result[0] = p;
                    break;
                }
            }
        }
        for(int i = 0 ; i < b.getMember().size(); i++){
            if(b.getMember().size()>i){
                Player p = b.getMember().get(i);
                if(p.isDualActionFlag() && p.getUseAction().getGenre() == genre){
                    p.setDualActionFlag(false);
                    result[1] = p;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Pairs the next flagged actor of each side for one genre and resolves them together,
     * repeating until neither side has an actor left. Only attack and support actions use target
     * lists. Control, add, build and environment actions act on their user or the parties without
     * a target.
     */
    private void processingDualAction(int genre, Party aParty, Party bParty){
    // 行動ジャンル: 0 サポート, 1 コントロール, 2 アド, 3 アタック, 4 ビルド, 5 環境
        final int SPT = 0;
        final int CTR = 1;
        final int ADD = 2;
        final int ATK = 3;
        final int BLD = 4;
        final int ENV = 5;
        // The first call fetches the first pair. The call at the end of the loop body fetches
        // later pairs.
        Player[] dualActionPlayers = getDualActionPlayers(genre, aParty, bParty);
        Player ap = dualActionPlayers[0];
        Player bp = dualActionPlayers[1];
        // 交互にアクションをこなす
        while(ap != null || bp != null){
            Action aa = null;
            Action ba = null;
            int aType = -1;
            int bType = -1;
            ArrayList<Player> aTargetList = new ArrayList<Player>();
            ArrayList<Player> bTargetList = new ArrayList<Player>();
            if(ap != null){
                aa = ap.getUseAction();
                aType = aa.getType();
                // Target lists are read only for attack and support. For other genres both lists
                // stay empty and the untargeted branches handle them.
                if(genre == ATK || genre == SPT){
                    aTargetList = aa.getTargetPlayers();
                }
            }
            if(bp != null){
                ba = bp.getUseAction();
                bType = ba.getType();
                if(genre == ATK || genre == SPT){
                    bTargetList = ba.getTargetPlayers();
                }
            }

            // 同時行動
            if(aa != null && ba != null){
                // Both sides have an action in this slot, so they are resolved together.
                outputString("    --超同時行動。\n","result.txt");
                outputString("    --"+ap.getComment()+"の　"+Action.NAME[aa.getType()]+"！ \n","result.txt");
                outputString("    --"+bp.getComment()+"の　"+Action.NAME[ba.getType()]+"！ \n","result.txt");
                // 相手がいない行動
                if(aTargetList.size() == 0 && bTargetList.size() == 0){
                    // コントロール
                    if ( genre == CTR ){
                        aa.execControl(ap);
                        ba.execControl(bp);
                    }
                    // 環境・ビルド
                    else if( genre == ENV || genre == BLD){
                        // Environment and build actions may change the turn counter. A value above
                        // 20 returns at once, as the single-side path below does.
                        turn = aa.execBuildAndEnv(ap, aParty, bParty, turn);
                        turn = ba.execBuildAndEnv(bp, bParty, aParty, turn);
                        if(turn > 20)return;
                    }
                    // アド
                    else if( genre == ADD) {
                        // An action returned by execAdd is added to the user's action list. Both
                        // calls run before either add, so neither side's add result depends on the
                        // other's.
                        Action aAdd = aa.execAdd(ap,bParty);
                        Action bAdd = ba.execAdd(bp,aParty);
                        if(aAdd != null)ap.getActions().add(aAdd);
                        if(bAdd != null)bp.getActions().add(bAdd);
                    }
                }
                // 対象がいる同時行動
                while(aTargetList.size() > 0 || bTargetList.size() > 0){
                    // Takes targets from the front of both lists in step. A list that runs out
                    // first leaves that side's target null, and that side does nothing on later
                    // steps.
                    Player at = null;
                    Player bt = null;
                    if(aTargetList.size() > 0){
                        at = aTargetList.get(0);
                        aTargetList.remove(at);
                    }
                    if(bTargetList.size() > 0){
                        bt = bTargetList.get(0);
                        bTargetList.remove(bt);
                    }


                    // 交互に攻撃処理をする
                    boolean aFlag = false;
                    boolean bFlag = false;
                    if(at != null)aFlag = true;
                    if(bt != null)bFlag = true;
                    int hit = 0;
                    // Each side hits until its own hit count is reached. For example, with hit
                    // counts 3 and 1, step 0 runs both, then only A runs on steps 1 and 2. A side
                    // that had no target starts with its flag false.
                    while(aFlag||bFlag){
                        // A&B 攻撃
                        if (genre == ATK) {
                        	if(aFlag && bFlag){
                                // 反射判定
                                Player[] p = checkReflection(ap, at, bp, bt, 0, aa.isIgnoreMirror(), ba.isIgnoreMirror());
                                // A null p[4] means reflection did not change who goes first.
                                // Otherwise p[4] is the attacker whose attack was not reflected,
                                // and that attack is processed before the other.
                                if(p[4] == null){
                                    // 反射による順序の差がなければ同時に攻撃
                                    superSuperDualAction(aa, ba, p[0], p[1], p[2], p[3], turn);
                                }else{
                                    // 反射されなかった側の攻撃から処理する
                                    if(p[4].equals(ap)){
                                        // p[0] to p[3] can differ from the original attackers and
                                        // targets after reflection has swapped them.
                                        processingAttack(p[0], p[1], aa);
                                        processingAttack(p[2], p[3], ba);
                                    }else{
                                        processingAttack(p[2], p[3], ba);
                                        processingAttack(p[0], p[1], aa);
                                    }
                                }
                            }else{
                                // A 攻撃
                                if(aFlag)processingAttack(ap, checkReflection(ap, at, aa.isIgnoreMirror()), aa);
                                // B 攻撃
                                else if(bFlag)processingAttack(bp,checkReflection(bp, bt, ba.isIgnoreMirror()),ba);
                            }
                        // A&B サポート
                        }else{
                            if(aFlag)aa.execSupport(ap, at, turn);
                            if(bFlag)ba.execSupport(bp, bt, turn);
                        }
                        // ヒット数の処理
                        if(hit+1 == aa.getHit())aFlag=false;
                        if(hit+1 == ba.getHit())bFlag=false;
                        hit++;
                    }
                }
            }else if(aa != null || ba != null){
                // Only one side has an action here. The other side's locals are chosen once so the
                // same code serves either party.
                Action a = null;
                Player p;
                ArrayList<Player> targetList;
                Party party, eParty;
                if(ap != null) {
                    p = ap;
                    targetList = aTargetList;
                    a = aa;
                    party = aParty;
                    eParty = bParty;
                }else{
                    p = bp;
                    targetList = bTargetList;
                    a = ba;
                    party = bParty;
                    eParty = aParty;
                }
                // No control, add, build or environment action runs when a target list is
                // non-empty, because those branches require an empty list.
                outputString("    --"+p.getComment()+"の　"+Action.NAME[a.getType()]+"！ \n","result.txt");
                // 対象のない行動
                if (targetList.size() == 0){
                    // コントロール
                    if ( genre == CTR ){
                        a.execControl(p);
                    }
                    // アド
                    else if(genre == ADD){
                        // The opposing party is passed in, so any action added is based on that
                        // party, and it goes to this unit's own action list.
                        Action add = a.execAdd(p,eParty);
                        if(add != null)p.getActions().add(add);
                    }
                    // 環境・ビルド
                    else if(genre == ENV || genre == BLD){
                        // The acting unit's own party comes first, then the opponent. A result
                        // above 20 makes the check after this block end the genre pass at once.
                        turn = a.execBuildAndEnv(p, party, eParty, turn);
                    }
                }
                // 対象のいる行動
                while(targetList.size() > 0){
                    // Each target receives the full hit count before the next target is taken.
                    Player t = targetList.get(0);
                    targetList.remove(t);
                    // ヒット数だけ繰り返す
                    int hit = 0;
                    while(hit < a.getHit()){
                        // アタック
                        if (genre == ATK) {
                            // Reflection is checked again on each hit, so a target with several
                            // reflection charges can turn back several hits of one action.
                            processingAttack(p,checkReflection(p, t, a.isIgnoreMirror()),a);
                        }else{// サポート
                            a.execSupport(p, t, turn);
                        }
                        hit++;
                    }
                }
                // 環境でターンが終了したらここで帰る
                if(turn > 20)return;
            }
            // 続き処理
            if(aa != null){
                // Follow-up effects run after the whole action, once per acting side. They are
                // skipped when an early return for turn above 20 has already left the method.
                ap.getUseAction().secondEffect(ap,  aa,  turn);
            }
            if(ba != null){
                bp.getUseAction().secondEffect(bp,  ba,  turn);
            }
            // The next pair is picked after follow-ups finish. The loop ends when both slots come
            // back null.
            dualActionPlayers = getDualActionPlayers(genre, aParty, bParty);
            // 次がなかったら終了
            ap = dualActionPlayers[0];
            bp = dualActionPlayers[1];
        }// 行動リスト処理の完了
    }
    	// Sub処理
    private void processingAttack(Player a, Player t, Action action) {
        // A target with dodge charges spends one and the whole hit is cancelled. An action that
        // ignores mirrors ignores dodge too. So a dodge stops damage, addition effects and robbery
        // alike.
        if( t.getDodge() > 0 && !action.isIgnoreMirror()){
            t.addDodge(-1);
            outputString("    --"+t.getComment()+",見切り。残り:"+t.getDodge() + " \n","result.txt");
            return;
        }
        // Damage is always computed and passed to the later effects. Only actions of type 30 skip
        // applying it to the target.
        long damage = action.execAttack(a, t, turn);
        if(action.getType()!=30)t.damage(damage,turn);
        action.additionEffect(a,t,action,damage, turn);
        // A non-null result is moved from the target's action list to the attacker's.
        Action rob = action.optionEffect(a, t, damage, turn);
        if(rob!=null){
            t.getActions().remove(rob);
            a.getActions().add(rob);
            outputString("      --"+a.getComment()+"の"+Action.NAME[rob.getType()]+"を強盗。\n","result.txt");
        }
    }
        // Sub処理    
    protected void superSuperDualAction(Action aa, Action ba, Player ap, Player at, Player bp, Player bt, int turn){
        // Resolves a paired attack as one step. Dodges for both targets are checked and spent
        // first, and then only the attacks that were not dodged go through. If both are dodged,
        // nothing else happens.
        boolean aDodgeFlag = false;
        boolean bDodgeFlag = false;
        long aDamage,bDamage;
        Action aRob = null;
        Action bRob = null;
        // The same mirror-ignoring flag that skips reflection also skips dodge.
        if( at.getDodge() > 0 && !aa.isIgnoreMirror()){
            at.addDodge(-1);
            outputString("    --"+at.getComment()+",見切り。残り:"+at.getDodge() + " \n","result.txt");
            aDodgeFlag = true;
        }
        if( bt.getDodge() > 0 && !ba.isIgnoreMirror()){
            bt.addDodge(-1);
            outputString("    --"+bt.getComment()+",見切り。残り:"+bt.getDodge() + " \n","result.txt");
            bDodgeFlag = true;
        }
        // どちらも見切られていない
        if(aDodgeFlag == false && bDodgeFlag == false){
            // Both execAttack calls run before either damage call. Each additionEffect receives
            // the other side's action as its third argument.
            aDamage = aa.execAttack(ap, at, turn);
            bDamage = ba.execAttack(bp, bt, turn);
            if(aa.getType()!=30)at.damage(aDamage,turn);
            if(ba.getType()!=30)bt.damage(bDamage,turn);
            // These calls come after both damage calls, so each effect runs with both hits already
            // applied.
            aa.additionEffect(ap, at, ba, aDamage, turn);
            ba.additionEffect(bp, bt, aa, bDamage, turn);
            aRob = aa.optionEffect(ap, at, aDamage, turn);
            bRob = ba.optionEffect(bp, bt, bDamage, turn);
        }
        // 見切られなかった方だけ攻撃
        else if(aDodgeFlag == false){
            aDamage = aa.execAttack(ap, at, turn);
            if(aa.getType()!=30)at.damage(aDamage,turn);
            aa.additionEffect(ap, at, ba, aDamage, turn);
            aRob = aa.optionEffect(ap, at, aDamage, turn);
        }else if(bDodgeFlag == false){
            bDamage = ba.execAttack(bp, bt, turn);
            if(ba.getType()!=30)bt.damage(bDamage,turn);
            ba.additionEffect(bp, bt, aa, bDamage, turn);
            bRob = ba.optionEffect(bp, bt, bDamage, turn);
        }
        // 強盗処理
        if(aRob!=null){
            // Robbed actions move only after both attacks are done, so one side's robbery cannot
            // remove the action the other side is still using in this step.
            at.getActions().remove(aRob);
            ap.getActions().add(aRob);
            outputString("      --"+at.getComment()+"の"+Action.NAME[aRob.getType()]+"を強盗。\n","result.txt");
        }
        if(bRob!=null){
            bt.getActions().remove(bRob);
            bp.getActions().add(bRob);
            outputString("      --"+bt.getComment()+"の"+Action.NAME[bRob.getType()]+"を強盗。\n","result.txt");
        }
    }
    // 同時攻撃の反射判定。戻り値は [A攻撃者, A対象, B攻撃者, B対象, 先に処理する攻撃者]
    protected Player[] checkReflection(Player a, Player at, Player b, Player bt, int tempo, boolean aMirrorFlag, boolean bMirrorFlag){
        // Starts from the unreflected layout [A attacker, A target, B attacker, B target]. Slot 4
        // stays null unless exactly one side reflects.
        Player[] result = new Player[5];
        result[0] = a;
        result[1] = at;
        result[2] = b;
        result[3] = bt;
        boolean aReflag = false;
        boolean bReflag = false;
        // Aの処理
        if(at.getReflection()>0 && !aMirrorFlag){
            // Each reflection spends one charge. That is what lets the recursion below stop: every
            // level that recurses has spent charges on both sides.
            at.addReflection(-1);
            outputString("    --"+at.getComment()+"　反射発動。　反射："+at.getReflection()+ "\n","result.txt");
            aReflag = true;
        }
        // Bの処理
        if(bt.getReflection()>0 && !bMirrorFlag){
            bt.addReflection(-1);
            outputString("    --"+bt.getComment()+"　反射発動。　反射："+bt.getReflection()+ "\n","result.txt");
            bReflag = true;
        }
        // 両者反射
        if(aReflag && bReflag){
            // Both attacks are turned back, so the roles swap and tempo counts the bounce. For
            // example, if both targets have one charge and the attackers have none, the next level
            // sees no reflection with odd tempo and returns [a, a, b, b].
            return checkReflection(at, a, bt, b, tempo+1, aMirrorFlag, bMirrorFlag);
        }
        // 片方だけ反射
        else if(aReflag^bReflag){
            // 反射の回数が奇数なら攻撃者を入れ替える
            if(tempo%2 == 1){
                // After an odd number of mutual bounces, the attackers stored for the result are
                // the original targets.
                result[2] = bt;
                result[0] = at;
            }
            // 反射
            if(aReflag){
                // The reflected side's final target comes from the single-target check, which can
                // bounce further between the two units.
                result[1] = checkReflection(at, a, aMirrorFlag);
                result[4] = b;
            }
            if(bReflag){
                result[3] = checkReflection(bt, b, bMirrorFlag);
                result[4] = a;
            }
            return result;

        }else{// 反射なし
            // 反射の回数が奇数なら攻撃者を入れ替える
            if(tempo%2 == 1){
                // With odd tempo each attacker slot is set equal to its target slot, as in the [a,
                // a, b, b] example above.
                result[0] = result[1];
                result[2] = result[3];
            }
            return result;
        }
    }
    // 単独攻撃の反射判定。反射が続く間、攻撃者と対象を入れ替えて最終的な対象を返す
    protected Player checkReflection(Player a, Player target, boolean mirrorFlag){
        // Returns the unit that finally takes the hit. For example, a target with one charge
        // facing an attacker with none returns the attacker. If both have one charge, the hit
        // comes back to the target.
        Player result = target;
        if(target.getReflection()>0 && !mirrorFlag){
            target.addReflection(-1);
            outputString("    --"+target.getComment()+"　反射発動。　反射："+target.getReflection()+ "\n","result.txt");
            // The roles swap on each call, and charges are spent on the side that reflects.
            result = checkReflection(target, a, mirrorFlag);
        }
        return result;
    }

	/**
	 * Empty here, so calling it on this class writes nothing.
	 */
	protected void outputResult()throws Exception{}
	/**
	 * Returns a party number for a win, -1 for a draw, or playerNum while the battle goes on. An
	 * empty party decides at once. Otherwise a result comes only after turn 20.
	 */
	protected int checkJudge(Party a, Party b, int turn){
        // A turn below 1 is never judged, whatever the party state.
        if(turn <1) return playerNum;
        // Departures are processed on both parties before their member lists are read.
        a.checkLeaveParty();
        b.checkLeaveParty();
        boolean aFlag,bFlag;
        aFlag = true;
        bFlag = true;
        ArrayList<Player> aParty = a.getMember();
        ArrayList<Player> bParty = b.getMember();
        if(aParty.size()!=0)aFlag = false;
        if(bParty.size()!=0)bFlag = false;
        // One empty side loses. If both are empty, the tie-break uses the parties' total push and
        // then total overkill damage. Lower loses, and full equality is a draw.
        if(aFlag || bFlag){
            if(aFlag && !bFlag){//Aがいない・Bがいるなら B の勝ち
                return b.getNum();
            }else if(bFlag && !aFlag){
                return a.getNum();
            }else{//両方いないなら総プッシュと総オーバーキルダメージで判定
                outputString("  --判定："+"　<プッシュ>：" + a.getTotalPush() + "　- " + b.getTotalPush() + ", HP:" + a.getTotalOverKillDamage() + " - " + b.getTotalOverKillDamage()+"\n","result.txt");
            	if (a.getTotalPush() < b.getTotalPush()){
                    return b.getNum();
                } else if(a.getTotalPush() > b.getTotalPush()){
                    return a.getNum();
                } else if (a.getTotalOverKillDamage() < b.getTotalOverKillDamage()){
                    return b.getNum();
                } else if(a.getTotalOverKillDamage() > b.getTotalOverKillDamage()){
                    return a.getNum();
                } else{
                    return -1;
                }
            }
        }else if(turn <= 20){
            // Both sides still have members within the turn limit, so the undecided value is
            // returned.
            return playerNum;
        }
        // 終了ターンを過ぎたので判定
        int bPush = 0,aPush = 0;
        long bHp = 0,aHp = 0;
        // Push and HP are summed over current members only, with HP in a long. For example, push 3
        // to 3 with HP 120 to 80 gives party a the win.
        for(int i = 0 ; i < aParty.size(); i ++)
            aPush += aParty.get(i).getPush();
        for(int i = 0 ; i < bParty.size(); i ++)
            bPush += bParty.get(i).getPush();
        for(int i = 0 ; i < aParty.size(); i ++)
            aHp += aParty.get(i).getHp();
        for(int i = 0 ; i < bParty.size(); i ++)
            bHp += bParty.get(i).getHp();
        // 判定
        outputString("  --判定："+"　<プッシュ>：" + aPush + "　- " + bPush + ", HP:" + aHp + " - " + bHp+"\n","result.txt");
        // Push is compared first. HP only breaks a push tie, and an HP tie gives -1.
        if (aPush < bPush){//aがプッシュ敗北
            return b.getNum();
        } else if(aPush > bPush){
            return a.getNum();
        } else if (aHp < bHp){//aがHp敗北
            return b.getNum();
        } else if(aHp > bHp){
            return a.getNum();
        } else{//引き分け
            return -1;
        }
	}
        /*
         * 毒処理
         * 毒か猛毒を持つユニットがいれば、猛毒を毒に加算してから毒の値だけダメージを与える
         */
    protected void checkPoison(Party a, Party b) {
        // Damage is applied only if some unit on either side has poison or deadly above zero. The
        // scans stop at the first such unit.
        ArrayList<Player> aMember = a.getMember();
        ArrayList<Player> bMember = b.getMember();
        boolean flag = false;
        // The !flag condition ends the scan as soon as one unit is found. If party a has one,
        // party b's loop does not run at all.
        for(int i = 0; i < aMember.size() && !flag; i++){
            if(aMember.get(i).getPoison() > 0 || aMember.get(i).getDeadly() > 0){
                flag = true;
            }
        }
        for(int i = 0; i < bMember.size() && !flag; i++){
            if(bMember.get(i).getPoison() > 0 || bMember.get(i).getDeadly() > 0){
                flag = true;
            }
        }
        if(flag) {
            outputString("  --毒判定。\n","result.txt");
            for(int i = 0; i < aMember.size(); i++){
                if(aMember.get(i).getDeadly() > 0){
                    // Deadly is passed to addPoison before poison is read, so the damage dealt
                    // below uses the poison value after that call.
                    aMember.get(i).addPoison(aMember.get(i).getDeadly()); 
                }
                if(aMember.get(i).getPoison() > 0){
                    aMember.get(i).damage(aMember.get(i).getPoison(),turn);
                }
            }
            for(int i = 0; i < bMember.size(); i++){
                if(bMember.get(i).getDeadly() > 0){
                    bMember.get(i).addPoison(bMember.get(i).getDeadly());
                }
                if(bMember.get(i).getPoison() > 0){
                    bMember.get(i).damage(bMember.get(i).getPoison(),turn);
                }
            }
        }
	}
        /*
         * 次に行動するプレイヤーを決める
         * APが残っているユニットがいなければ true（ターン終了）を返す
         * そうでなければ最大の Quick-Slow と Spd を求めて各ユニットの行動を設定する
         */
    private boolean setDualActionFlag(Party a, Party b) {
        // Returns true only when every member of both parties has zero AP. Otherwise it finds the
        // best Quick minus Slow among units with AP left and the highest Spd at that value, then
        // passes both to every member.
        ArrayList<Player> aMember = a.getMember();
        ArrayList<Player> bMember = b.getMember();
        long maxSpd = 0;
        int maxQuick = Integer.MIN_VALUE;
        // This stays true only if no member has AP, which includes the case of two empty parties.
        boolean endFlag = true;
        /*
         * ターンの終了確認
         */
        for(int i = 0 ; i < aMember.size(); i ++){
            if(aMember.get(i).getAp() > 0){
                endFlag = false;
            }
        }
        for(int i = 0 ; i < bMember.size(); i ++){
            if(bMember.get(i).getAp() > 0){
                endFlag = false;
            }
        }
        if(endFlag) {
            return true;
        }
        // 一番早いSpdを取得する
        for(int i = 0 ; i < aMember.size(); i ++){
            Player p = aMember.get(i);
            if(p.getAp() > 0){
                // Reaching a higher Quick minus Slow replaces maxSpd with that unit's Spd, even if
                // it is slower. For example, (Quick minus Slow 1, Spd 50) then (1, 70) gives 1 and
                // 70, while (0, 90) then (1, 50) gives 1 and 50.
                if(p.getQuick() - p.getSlow() > maxQuick){
                    maxQuick = p.getQuick() - p.getSlow();
                    maxSpd = p.getSpd();
                }else if(p.getQuick() - p.getSlow() == maxQuick && maxSpd < p.getSpd()){
                    maxSpd = p.getSpd();
                }
            }
        }
        for(int i = 0 ; i < bMember.size(); i ++){
            Player p = bMember.get(i);
            if(p.getAp() > 0){
                if(p.getQuick() - p.getSlow() > maxQuick){
                    maxQuick = p.getQuick() - p.getSlow();
                    maxSpd = p.getSpd();
                }else if(p.getQuick() - p.getSlow() == maxQuick && maxSpd < p.getSpd()){
                    maxSpd = p.getSpd();
                }
            }
        }
        /*
         * 最速の値を元に各ユニットの行動を設定する
         */
        for(int i = 0 ; i < aMember.size(); i ++){
            // Members with zero AP are also called. Each receives its own party first and the
            // opponent second.
            aMember.get(i).setUseAction(maxSpd, maxQuick,turn,a,b);
        }
        for(int i = 0 ; i < bMember.size(); i ++){
            bMember.get(i).setUseAction(maxSpd, maxQuick,turn,b,a);
        }
        return false;
	}
	// 最速のユニットを両パーティから集め、そのAPを1減らす
    protected ArrayList<Player>[] getActionPlayersList(ArrayList<Player> aParty, ArrayList<Player> bParty) {
            // Slot 0 collects party a's units and slot 1 collects party b's. Only units with AP
            // left that match both the best Quick minus Slow and the best Spd are included.
            ArrayList<Player>[] result = new ArrayList[2];
            result[0] = new ArrayList<Player>();
            result[1] = new ArrayList<Player>();
            long maxSpd = 0;
            int maxQuick = Integer.MIN_VALUE;
            // AP values are copied before any change, so the scans below see the values from the
            // start of this call.
            long[] aAp = getPartyAps(aParty);
            long[] bAp = getPartyAps(bParty);
            // 一番早いSpdを取得する
            for(int i = 0 ; i < aAp.length; i ++){
                if(aAp[i] > 0){
                    if(aParty.get(i).getQuick() - aParty.get(i).getSlow() > maxQuick){
                        maxQuick = aParty.get(i).getQuick() - aParty.get(i).getSlow();
                        maxSpd = aParty.get(i).getSpd();
                    }else if(aParty.get(i).getQuick() - aParty.get(i).getSlow() == maxQuick && maxSpd < aParty.get(i).getSpd()){
                        maxSpd = aParty.get(i).getSpd();
                    }
                }
                
            }
            for(int i = 0 ; i < bAp.length; i ++){
                if(bAp[i] > 0){
                    if(bParty.get(i).getQuick() - bParty.get(i).getSlow() > maxQuick){
                        maxQuick = bParty.get(i).getQuick() - bParty.get(i).getSlow();
                        maxSpd = bParty.get(i).getSpd();
                    }else if(bParty.get(i).getQuick() - bParty.get(i).getSlow() == maxQuick && maxSpd < bParty.get(i).getSpd()){
                        maxSpd = bParty.get(i).getSpd();
                    }
                }
                
            }
            // 決まったスピードをもつもの同士の者だけ行動する
            for(int i = 0 ; i < aAp.length; i ++){
                // Every unit tied at the top acts in the same step, and each one spends one AP.
                if(aAp[i] > 0 && aParty.get(i).getSpd() == maxSpd && aParty.get(i).getQuick() - aParty.get(i).getSlow() == maxQuick){
                    result[0].add(aParty.get(i));
                    // 行動するのでAPを1減らす
                    aParty.get(i).setAp(aParty.get(i).getAp()-1);
                    outputString("  --"+aParty.get(i).getComment()+", 残りAP:"+aAp[i]+"\n","result.txt");
                }
            }
            for(int i = 0 ; i < bAp.length; i ++){
                if(bAp[i] > 0 && bParty.get(i).getSpd() == maxSpd && bParty.get(i).getQuick() - bParty.get(i).getSlow() == maxQuick){
                    result[1].add(bParty.get(i));
                    bParty.get(i).setAp(bParty.get(i).getAp()-1);
                    outputString("  --"+bParty.get(i).getComment()+", 残りAP:"+bAp[i]+"\n","result.txt");
                }
            }
            return result;
	}
	/**
	 * Copies each member's AP in list order, so index i matches party.get(i).
	 */
	private long[] getPartyAps(ArrayList<Player> party) {
		long[] result = new long[party.size()];
		for(int i = 0 ; i < party.size() ; i++){
			result[i] = party.get(i).getAp();
		}
		return result;
	}
        // ファイルごとのバッファに出力を溜め、一定量を超えたら書き出す
    public static void outputString(String out, String fileName){
        // Registers a new file name and uses its index to choose the buffer, so repeated names
        // always reach the same buffer.
        if(!outputFileNames.contains(fileName))outputFileNames.add(fileName);
        int num = outputFileNames.indexOf(fileName);
        try{
            // The first call ever creates one buffer and opens its file without append, which
            // empties or creates that file. Later runs therefore start each file from empty.
            if(output==null){
                output = new StringBuilder[1];
                output[0] = new StringBuilder();
                FileWriter fout = new FileWriter(outputFileNames.get(num));
                fout.close();
            }else if(num >= output.length){
                StringBuilder[] temp = output;
                output = new StringBuilder[num + 1];
                for(int i = 0; i < temp.length; i++){
                    output[i] = temp[i];
                }
                for(int i = temp.length; i < num + 1; i++){
                    output[i] = new StringBuilder();
                }
                FileWriter fout = new FileWriter(outputFileNames.get(num));
                fout.close();
            }
            output[num].append(out);
            // A buffer above 99000 characters is appended to its file and cleared. Exceptions are
            // printed and not rethrown, so a failed write does not stop the battle.
            if(output[num].length() > 99000) saveData(num);       
        } catch (Exception e) {e.printStackTrace();}    
	}
	/**
	 * Appends every buffer to its file and clears it. Text below the size limit reaches disk only
	 * through this method.
	 */
	public static void saveData(){
        PrintWriter fout = null;
        try{
            for(int j = 0; j < output.length; j++){
                // Opened in append mode, so earlier flushes stay in the file.
                fout = new PrintWriter(new BufferedWriter(new FileWriter(outputFileNames.get(j),true)));
                fout.print(output[j]);
                fout.close();
                output[j].delete(0, output[j].length());
            }
        } catch (Exception e) {e.printStackTrace();}
        return;
    }
    /**
     * Flushes one buffer in append mode and clears it. It throws on failure, unlike the
     * no-argument version, which prints the error.
     */
    private static void saveData(int num)throws Exception{
        PrintWriter fout = null;
        fout = new PrintWriter(new BufferedWriter(new FileWriter(outputFileNames.get(num),true)));
        fout.print(output[num]);
        fout.close();
        output[num].delete(0, output[num].length());
	}
}

/*
 * Keeps a numbered group of Player objects and applies per-turn bookkeeping to every member. The
 * group starts with one Player built from the entry string. Turn methods clear the used flags on
 * actions, set action points from speed or sleep, and drop timed actions whose period has run out.
 * They also remove members whose HP stays at or below zero, adding their push and HP into running
 * totals.
 */
import java.util.ArrayList;

public class Party {
	//値保存用
	private int num;
	private ArrayList<Player> member;
	private String entryPlayerString;
	private long totalOverKillDamage;
	private int totalPush;
	private int entryPlayerBuildCount;

	public Party(int num,String playerString){
		this.num=num;
		this.member=new ArrayList<Player>();
		this.entryPlayerString=playerString;
		this.totalOverKillDamage=0;
		this.totalPush=0;
		// Starts at 1, counting the player added on the next line.
		this.entryPlayerBuildCount=1;
		this.member.add(new Player(0,entryPlayerString));
	}
	//機能系メソッド
	public void printPartyStatus(boolean numFlag,boolean commentFlag){
		for(int i=0;i<this.member.size();i++){
			this.member.get(i).printStatus(numFlag,commentFlag);
		}
	}
	public void resetPartyActions(){
		for(int i=0;i<this.member.size();i++){
			Player p=this.member.get(i);
			for(int j=0;j<p.getActions().size();j++){
				p.getActions().get(j).setUsed(false);
			}
		}
	}
	public void checkLeaveParty(){
		for(int i=0;i<this.member.size();i++){
			Player p=this.member.get(i);
			if(p.getHp()<=0){
				p.checkLife();
			}
			// HP is read again after checkLife, so only a member still at or below zero is
			// removed.
			if(p.getHp()<=0){
				this.totalPush+=p.getPush();
				// Adds a zero or negative HP, so the total moves downward; a member at -30 adds
				// -30.
				this.totalOverKillDamage+=p.getHp();
				this.member.remove(p);
				// Stepping back keeps the member shifted into slot i from being skipped.
				i--;
			}
		}
	}
	public void setPartyAp(){
		for(int i=0;i<this.member.size();i++){
			Player p=this.member.get(i);
			// A sleeping member loses one sleep count and gets 0 AP; for example, sleep 2 becomes
			// 1.
			if(p.getSleep()>0){
				p.setSleep(p.getSleep()-1);
				p.setAp(0);
			}else{
				p.setAp(p.getSpd());
			}
		}
	}
	
	public void checkPeriod(int turn){
		for(int i=0;i<this.member.size();i++){
			Player p=this.member.get(i);
			for(int j=0;j<p.getActions().size();j++){
				Action a=p.getActions().get(j);
				// A period of -1 never expires; any other action is removed once its period is at
				// or below turn.
				if(a.getPeriod()!=-1){
					if(a.getPeriod()<=turn){
						p.getActions().remove(a);
						j--;
					}
				}
			}
		}
	}
	
	//ゲッターセッター系メソッド
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public ArrayList<Player> getMember() {
		return member;
	}
	public void setMember(ArrayList<Player> member) {
		this.member = member;
	}
	public String getEntryPlayerString() {
		return entryPlayerString;
	}
	public void setEntryPlayerString(String entryPlayerString) {
		this.entryPlayerString = entryPlayerString;
	}
	public long getTotalOverKillDamage() {
		return totalOverKillDamage;
	}
	public void setTotalOverKillDamage(long totalOverKillDamage) {
		this.totalOverKillDamage = totalOverKillDamage;
	}
	public int getTotalPush() {
		return totalPush;
	}
	public void setTotalPush(int totalPush) {
		this.totalPush = totalPush;
	}
	public int getEntryPlayerBuildCount() {
		return entryPlayerBuildCount;
	}
	public void setEntryPlayerBuildCount(int entryPlayerBuildCount) {
		this.entryPlayerBuildCount = entryPlayerBuildCount;
	}
	
}

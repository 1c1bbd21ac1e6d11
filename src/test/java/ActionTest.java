/*
 * Tests each row of Action's letter tables by building units from slash-separated strings and
 * calling Action methods directly, then checking the changed stats or the returned damage. Later
 * tests go through Player and Party selection, action removal and birth.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * Action の表の各行と攻撃の規則
 */
class ActionTest {

	/**
	 * The CSV header in SimulationTest names the fields HP, attack, defence, speed, actions and
	 * name.
	 */
	private static Player unit(String data) {
		return new Player(0, data);
	}

	@Test
	void actionStringIsParsedWithRepeatAndBootTurn() {
		// "斬*3" expands to three 斬, "遅19" becomes one action with boot 19, and "?" becomes one
		// action of type -1, five in all.
		ArrayList<Action> actions = unit("5/0/0/1/斬*3遅19?/p").getActions();
		assertEquals(5, actions.size());
		for(int i = 0; i < 3; i++) {
			assertEquals("斬", Action.NAME[actions.get(i).getType()]);
		}
		assertEquals("遅19", actions.get(3).getStates());
		assertEquals(19, actions.get(3).getBoot());
		assertEquals(-1, actions.get(4).getType());
	}

	@Test
	void supportAndControlRowsChangeTheirStatus() {
		Player t = unit("10/0/0/0//t");
		// split("") yields one letter per string, so each support letter is applied once to the
		// same unit.
		for(String letter : "熱速詠護盾膜反避壁弾楯魂命急駆天挑".split("")) {
			new Action(letter).execSupport(t, t, 0);
		}
		assertEquals(1, t.getAtk());
		assertEquals(1, t.getSpd());
		assertEquals(1, t.getMp());
		assertEquals(2, t.getGuard());
		assertEquals(1, t.getCushion());
		assertEquals(1, t.getReflection());
		assertEquals(1, t.getDodge());
		assertEquals(1, t.getBarrier());
		assertEquals(1, t.getFlip());
		assertEquals(1, t.getShield());
		assertEquals(1, t.getSoul());
		assertEquals(1, t.getLife());
		assertEquals(1, t.getQuick());
		assertEquals(1, t.getDrive());
		assertTrue(t.isHeavens());
		assertTrue(t.isAppeal());

		t.setHp(1);
		// HP goes from 1 back to the unit's starting 10.
		new Action("精").execSupport(t, t, 0);
		assertEquals(10, t.getHp());

		t.setPoison(3);
		t.setDeadly(2);
		new Action("抑").execControl(t);
		assertEquals(0, t.getPoison());
		assertEquals(0, t.getDeadly());
	}

	@Test
	void damageBases() {
		Player a = unit("10/3/0/0//a");
		Player t = unit("7/0/2/0//t");
		// Attack 3 against defence 2 gives 3-2=1 for 斬; 死 takes all 7 HP.
		assertEquals(1, new Action("斬").execAttack(a, t, 1));
		assertEquals(4, new Action("高").execAttack(a, t, 1));
		assertEquals(4, new Action("爆").execAttack(a, t, 1));
		assertEquals(7, new Action("死").execAttack(a, t, 1));
		t.setDef(5);
		assertEquals(0, new Action("斬").execAttack(a, t, 1));
		t.setHeavens(true);
		assertEquals(0, new Action("死").execAttack(a, t, 1));
	}

	@Test
	void defencesAreUsedOneAtATimeInOrder() {
		Player a = unit("10/9/0/0//a");
		Player t = unit("50/0/0/0//t");
		t.addShield(1);
		t.addBarrier(1);
		t.addGuard(1);
		t.addCushion(1);
		Action whole = new Action("滅");
		// Defences go one per hit: shield first (barrier stays 1), then barrier, then guard halves
		// 9 to 4, then cushion caps it at 1, and only then the full 9.
		assertEquals(0, whole.execAttack(a, t, 1));
		assertEquals(1, t.getBarrier());
		assertEquals(0, whole.execAttack(a, t, 1));
		assertEquals(4, whole.execAttack(a, t, 1));
		assertEquals(1, whole.execAttack(a, t, 1));
		assertEquals(9, whole.execAttack(a, t, 1));

		// 壁は全体攻撃にだけ効く
		t.addBarrier(1);
		assertEquals(9, new Action("斬").execAttack(a, t, 1));
		assertEquals(1, t.getBarrier());
	}

	@Test
	void additionalOptionAndSecondEffects() {
		Player a = unit("10/3/0/0//a");
		Player t = unit("10/0/0/0//t");
		// 同時行動では相手の行動が渡されるが、自分のタイプで決まる
		for(String letter : "衝毒猛眠流緩".split("")) {
			// Damage 0 still applies each status, since additionEffect does not check damage.
			new Action(letter).additionEffect(a, t, new Action("斬"), 0, 1);
		}
		assertEquals(1, t.getStan());
		assertEquals(1, t.getPoison());
		assertEquals(1, t.getDeadly());
		assertEquals(1, t.getSleep());
		assertEquals(1, t.getMiscarriage());
		assertEquals(1, t.getSlow());

		// 弾は状態異常を1回防ぐ。普通の攻撃では減らない
		t.setFlip(1);
		// A plain attack leaves flip at 1; 衝 uses it up, so stun stays at 1 from the loop above.
		new Action("斬").additionEffect(a, t, null, 3, 1);
		assertEquals(1, t.getFlip());
		new Action("衝").additionEffect(a, t, null, 3, 1);
		assertEquals(0, t.getFlip());
		assertEquals(1, t.getStan());

		new Action("押").additionEffect(a, t, null, 3, 1);
		assertEquals(3, a.getPush());

		// The "?" action has type -1 and is skipped, so 盗 takes 斬.
		Player v = unit("5/0/0/0/?斬/v");
		assertEquals("斬", new Action("盗").optionEffect(a, v, 0, 1).getStates());
		assertNull(new Action("斬").optionEffect(a, v, 0, 1));

		a.addDrive(1);
		a.setAp(0);
		// 熱 is support genre, so drive is kept; 斬 is attack genre and turns drive into AP.
		new Action("熱").secondEffect(a, null, 1);
		assertEquals(1, a.getDrive());
		new Action("斬").secondEffect(a, null, 1);
		assertEquals(0, a.getDrive());
		assertEquals(1, a.getAp());
	}

	@Test
	void selectionHonoursMpBootLimitedAndWhole() {
		Player p = unit("10/0/0/1/精遅3黙斬/p");
		// With no MP, 精 (cost 1) and 遅3 (boot 3) are skipped and index 2 is expected; at turn 3
		// the delay at index 1 becomes usable.
		assertEquals(2, p.searchNextAction(0));
		assertEquals(1, p.searchNextAction(3));
		p.setMp(1);
		assertEquals(0, p.searchNextAction(0));

		Party mine = new Party(0, "10/0/0/4/精黙滅斬/p");
		Party enemy = new Party(1, "10/0/0/0//e");
		enemy.getMember().add(new Player(1, "10/0/0/0//e"));
		Player q = mine.getMember().get(0);
		q.setMp(1);
		// Calls in turn use 精 (MP 1 to 0), then 黙, which leaves the list with three actions, then
		// 滅 against both enemies, then 斬 against one.
		q.setUseAction(4, 0, 0, mine, enemy);
		assertEquals(0, q.getMp());
		q.setUseAction(4, 0, 0, mine, enemy);
		assertEquals("黙", q.getUseAction().getStates());
		assertEquals(3, q.getActions().size());
		q.setUseAction(4, 0, 0, mine, enemy);
		assertEquals(2, q.getUseAction().getTargetPlayers().size());
		q.setUseAction(4, 0, 0, mine, enemy);
		assertEquals(1, q.getUseAction().getTargetPlayers().size());
	}

	@Test
	void birthMiscarriageAndDelay() {
		Party party = new Party(0, "5/0/0/1/黙胎/M");
		Player m = party.getMember().get(0);
		Action birth = new Action("胎");
		// Birth returns the same turn and adds a member whose entry string equals the mother's.
		assertEquals(3, birth.execBuildAndEnv(m, party, null, 3));
		assertEquals(2, party.getMember().size());
		assertEquals(2, party.getEntryPlayerBuildCount());
		assertEquals("5/0/0/1/黙胎/M", party.getMember().get(1).getEntryString());

		m.addMiscarriage(1);
		// One miscarriage is used up and no child is added.
		birth.execBuildAndEnv(m, party, null, 3);
		assertEquals(2, party.getMember().size());
		assertEquals(0, m.getMiscarriage());

		assertEquals(4, new Action("遅").execBuildAndEnv(m, party, null, 3));
	}
}

/*
 * Tests SettingMatch.battle by writing two unit lines to player.txt, running one battle and
 * searching the result.txt log for expected messages, and tests checkJudge directly on hand-built
 * parties. Results are 0 or 1 for the winning party, -1 for a draw and 2 while the match goes on.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * SettingMatch.battle の流れと勝敗判定
 */
class SettingMatchTest {

	/**
	 * Result of the last fight call, read by tests that check who won.
	 */
	private int winner;

	// 2体を battle で戦わせ、その対戦の result.txt を返す
	private String fight(String a, String b) throws Exception {
		Files.writeString(Path.of("player.txt"), a + "\n" + b + "\n");
		SettingMatch match = new SettingMatch("player.txt");
		SettingMatch.saveData();
		// Clearing the log after the first saveData keeps only this battle's messages in
		// result.txt.
		Files.writeString(Path.of("result.txt"), "");
		winner = match.battle(match.players[0], match.players[1]);
		SettingMatch.saveData();
		return Files.readString(Path.of("result.txt"));
	}

	private static Party party(int num, long hp, int push) {
		Party party = new Party(num, "5/0/0/0//u" + num);
		party.getMember().get(0).setHp(hp);
		party.getMember().get(0).setPush(push);
		return party;
	}

	@Test
	void heavyHitsTwiceAndCopyLeavesAtTurnEnd() throws Exception {
		String log = fight("10/2/0/1/重/A", "10/0/0/0//B");
		assertEquals(0, winner);
		// split(...).length - 1 counts occurrences: 重 hits twice per turn for 2 damage each, six
		// hits in all.
		assertEquals(6, log.split("2点のダメージ").length - 1);

		log = fight("10/1/0/3/残斬/A", "30/0/0/0//B");
		String turn0 = log.substring(log.indexOf("--turn:0"), log.indexOf("--turn:1"));
		// 残 copies 斬, so 斬 is used twice in turn 0, and the turn-1 party line shows only the
		// original actions.
		assertEquals(2, turn0.split("Aの　斬！").length - 1);
		assertTrue(log.contains("--turn:1\n--A's party\n10/1/0/3/残斬/A\n"));
	}

	@Test
	@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void newbornFirstActsOnTheNextTurn() throws Exception {
		String log = fight("10/0/0/2/胎/A", "10/1/0/1/斬/B");
		// 毎ターン、前のターンに生まれた1体だけが胎を使う
		String[] turns = log.split("--turn:");
		// The piece before the first marker plus 21 turns gives 22 pieces; every turn after that
		// holds exactly one birth.
		assertEquals(22, turns.length);
		for(int i = 1; i < turns.length; i++) {
			assertEquals(1, turns[i].split("誕生").length - 1);
		}
	}

	@Test
	void ignoreMirrorPassesReflectionAndDodge() throws Exception {
		String log = fight("10/1/0/1/絶/A", "3/0/0/2/反避/B");
		assertEquals(0, winner);
		assertFalse(log.contains("反射発動"));

		fight("10/1/0/1/斬/A", "3/0/0/2/反避/B");
		assertEquals(1, winner);
	}

	@Test
	void judgeBranches() throws Exception {
		Files.writeString(Path.of("player.txt"), "5/0/0/0//a\n5/0/0/0//b\n");
		SettingMatch match = new SettingMatch("player.txt");
		// 0ターン目と、両者が残る20ターン目までは決着しない
		assertEquals(2, match.checkJudge(party(0, 0, 0), party(1, 5, 0), 0));
		assertEquals(2, match.checkJudge(party(0, 5, 0), party(1, 5, 0), 20));
		// 片方が全滅
		assertEquals(1, match.checkJudge(party(0, 0, 0), party(1, 5, 0), 1));
		// 両方全滅: プッシュ、次にオーバーキル
		assertEquals(1, match.checkJudge(party(0, -1, 1), party(1, -3, 2), 1));
		assertEquals(0, match.checkJudge(party(0, -1, 0), party(1, -3, 0), 1));
		assertEquals(-1, match.checkJudge(party(0, -1, 0), party(1, -1, 0), 1));
		// 時間切れ: プッシュ、次にHP
		assertEquals(0, match.checkJudge(party(0, 1, 2), party(1, 9, 1), 21));
		assertEquals(1, match.checkJudge(party(0, 1, 0), party(1, 9, 0), 21));
		assertEquals(-1, match.checkJudge(party(0, 4, 0), party(1, 4, 0), 21));
	}

	@Test
	void malformedUnitLineIsLogged() throws Exception {
		Files.writeString(Path.of("player.txt"), "5/0/0/0//a\n壊れた行\n");
		new SettingMatch("player.txt");
		SettingMatch.saveData();
		// A line that does not match the unit format is written to errorLog.txt with its text.
		assertTrue(Files.readString(Path.of("errorLog.txt")).contains("規格外のユニットデータ:壊れた行\n"));
	}
}

/*
 * Runs Simulation.main end to end: with no arguments it plays a round robin between the player.txt
 * units and writes roundrobin.txt and result.csv, and with "team" it fights each unit against
 * every entry of Player.publicStrage.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 総当りと大会を Simulation.main から実行する
 */
class SimulationTest {

	@Test
	void roundRobinWritesCrossTableAndCsv() throws Exception {
		// The line ending in "-" is left out, so 剣士, 的 and 壁 get numbers 0, 1 and 2.
		Files.writeString(Path.of("player.txt"), "10/3/0/1/斬/剣士\n5/0/0/0//的\n5/0/0/0//飛ばす行-\n5/0/0/0//壁\n");
		Simulation.main(new String[0]);

		String table = Files.readString(Path.of("roundrobin.txt"));
		assertTrue(table.contains("   0: 10/3/0/1/斬/剣士\n"));
		// As the totals show, "@@" is a win, "." a loss and "++" a draw, with "-" against itself.
		assertTrue(table.contains("  0 -  @@ @@ 2-0-0\n"));
		assertTrue(table.contains("  1 .  -  ++ 0-1-1\n"));
		assertTrue(!table.contains("飛ばす行"));

		List<String> csv = Files.readAllLines(Path.of("result.csv"));
		assertEquals("RESULT,,,,,,,剣士,的,壁,", csv.get(0));
		assertEquals("10,3,0,1,\"斬\",剣士,0,-,@,@,2,0,0", csv.get(2));
		assertEquals("5,0,0,0,\"\",壁,2,.,+,-,0,1,1", csv.get(4));
	}

	@Test
	void teamBattleFightsEveryPresetUnit() throws Exception {
		Files.writeString(Path.of("player.txt"), "10/3/0/1/斬/剣士\n5/0/0/0//的\n");
		Simulation.main(new String[]{"team"});

		List<String> csv = Files.readAllLines(Path.of("result.csv"));
		int enemies = Player.publicStrage.length;
		// Two header rows, two units, one "-" separator row and one row per preset enemy.
		assertEquals(2 + 2 + 1 + enemies, csv.size());
		assertTrue(csv.get(1).startsWith("HP,攻,防,速,剣,名前,番号,2,3,"));
		assertTrue(csv.get(2).startsWith("10,3,0,1,\"斬\",剣士,0,"));
		assertEquals(7 + enemies + 3, csv.get(3).split(",").length);
		assertEquals("-", csv.get(4));
		assertEquals("5,0,0,0,\"\",バブリア,2", csv.get(5));
		assertTrue(csv.get(4 + enemies).endsWith(",ドラゴン,19"));

		long pairings = Files.readAllLines(Path.of("result.txt")).stream()
				.filter(line -> line.matches("＠.+　VS　.+(勝利|引き分け)。")).count();
		// Each of the two units meets each preset enemy once, and every match logs one win or draw
		// line.
		assertEquals(2 * enemies, pairings);
	}
}

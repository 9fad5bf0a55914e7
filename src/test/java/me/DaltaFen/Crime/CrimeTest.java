/*
 * Each test runs the server as a separate JVM on this test's class path, writes console lines to
 * its standard input, then closes that input. It then checks the printed text and the contracts
 * saved in plugins/Crime/config.yml. Every run first joins, quits and rejoins four players and
 * applies WORLD before the test's own lines. standIns picks the plug-ins started ahead of the one
 * under test, and config() edits that plug-in's config file before or during a run.
 */
package me.DaltaFen.Crime;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs the stand-in server with the plug-in in a fresh folder, as the README starts it, and reads
 * what it prints. Alice (op, 500) and carol (op) can make contracts; all four have played before.
 */
public class CrimeTest {

	private static final String[] WORLD = { "op alice", "op carol", "eco give alice 500" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Passed as the server's arguments, which enables them in this order; a test may narrow it
	 * before calling run.
	 */
	private String standIns = "Vault Jails";

	/** Lines go to the console; "wait MS" pauses, "await TEXT" waits until TEXT is printed, "config KEY: VALUE" edits config.yml. */
	private String run(String... lines) throws Exception {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server"));
		if(!standIns.isEmpty()) command.addAll(Arrays.asList(standIns.split(" ")));
		File log = folder.newFile();
		// Output and errors go to a file, not a pipe, so await can re-read everything printed so
		// far.
		Process server = new ProcessBuilder(command).directory(folder.getRoot()).redirectErrorStream(true).redirectOutput(log).start();
		List<String> all = new ArrayList<>();
		// The second join is what makes hasPlayedBefore true, since the server marks a name as
		// played on its first join.
		for(String name : new String[] { "alice", "bob", "carol", "dave" })
			all.addAll(Arrays.asList("join " + name, "quit " + name, "join " + name));
		all.addAll(Arrays.asList(WORLD));
		all.addAll(Arrays.asList(lines));
		// Closing the writer ends the server's input, which stops it even without a stop line.
		try(Writer in = new OutputStreamWriter(server.getOutputStream(), UTF_8)) {
			for(String line : all) {
				// wait, config and await lines act here in the test and never reach the server.
				if(line.startsWith("wait ")) Thread.sleep(Long.parseLong(line.substring(5)));
				else if(line.startsWith("config ")) config(line.substring(7));
				else if(line.startsWith("await ")) {
					// Polls every 100 ms, at most 200 times (about 20 s); on a timeout the loop
					// moves on without failing.
					for(int i = 0; i < 200 && !read(log).contains(line.substring(6)); i++)
						Thread.sleep(100);
				} else {
					in.write(line + "\n");
					in.flush();
				}
			}
		}
		assertTrue(server.waitFor(60, TimeUnit.SECONDS));
		return read(log);
	}

	/** What the server printed, colour codes aside. */
	private static String read(File log) throws IOException {
		// Drops each section sign with the character after it, so '§aDone' reads 'Done'.
		return Files.readString(log.toPath(), UTF_8).replaceAll("\u00a7.", "");
	}

	/**
	 * Starts from the bundled config.yml when the file does not exist yet, then replaces the whole
	 * line of the top-level key, e.g. 'hide-time: 1' replaces the line beginning 'hide-time:'.
	 */
	private void config(String line) throws IOException {
		Path file = folder.getRoot().toPath().resolve("plugins/Crime/config.yml");
		Files.createDirectories(file.getParent());
		String text = Files.exists(file) ? Files.readString(file) : new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
		Files.writeString(file, text.replaceAll("(?m)^" + line.split(":")[0] + ":.*$", line));
	}

	private List<?> contracts() throws IOException {
		// Each entry reads 'victim;maker;bounty', as the make test shows.
		Map<?, ?> config = new Yaml().load(Files.readString(folder.getRoot().toPath().resolve("plugins/Crime/config.yml")));
		return (List<?>) config.get("Contracts");
	}

	private static void has(String out, String... texts) {
		for(String text : texts)
			assertTrue(text + " in:\n" + out, out.contains(text));
	}

	private static int count(String out, String text) {
		// Limit -1 keeps trailing empty parts: 'ab ab' split on 'ab' gives 3 parts, so 2.
		return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void startsAndStops() throws Exception {
		String out = run("sudo alice crime info", "stop");
		has(out, "[Crime] Plugin enabled!", "[Crime] Vault economy connected!", "[Crime] Jails found and hooked!", "[alice] --- Crime ---", "[Crime] Plugin disabled!");
	}

	@Test
	public void info() throws Exception {
		assertEquals(2, count(run("sudo alice crime", "sudo alice crime info"), "[alice] Version: 1.3"));
	}

	@Test
	public void helpShowsReloadToAdminsOnly() throws Exception {
		String out = run("sudo alice crime help", "sudo bob crime help");
		has(out, "[alice] /crime reload", "[bob] /crime contract - contract setup");
		assertFalse(out.contains("[bob] /crime reload"));
	}

	@Test
	public void contractMenu() throws Exception {
		has(run("sudo alice crime contract"), "[alice] make [Player] [Bounty] - make contract", "[alice] hide - remove 'wanted' mark");
	}

	@Test
	public void make() throws Exception {
		// All of 120.7 is withdrawn (500 - 120.7 = 379.3) while the contract records 120; 'da'
		// reaches dave through the server's prefix match.
		has(run("sudo alice crime contract make bob 120.7", "balance alice", "sudo alice crime contract make da 60"), "[alice] Contract made for 120!", "alice has 379.3");
		assertEquals(List.of("bob;alice;120", "dave;alice;60"), contracts());
	}

	@Test
	public void listAndGui() throws Exception {
		String out = run("sudo alice crime contract make bob 50", "sudo alice crime contract make dave 60", "sudo alice crime contract list", "sudo alice crime gui");
		has(out, "[alice] bob - made by alice - bounty 50", "[alice] dave - made by alice - bounty 60", "[alice] Wanted: bob, dave");
	}

	@Test
	public void contractInfo() throws Exception {
		has(run("sudo alice crime contract make bob 50", "sudo alice crime contract info BOB", "sudo alice crime contract info dave"), "[alice] bob is wanted for 50", "[alice] There is no contract on that player!");
	}

	@Test
	public void remove() throws Exception {
		has(run("sudo alice crime contract make bob 50", "sudo alice crime contract remove bob"), "[alice] Contract removed!");
		assertEquals(List.of(), contracts());
	}

	@Test
	public void hide() throws Exception {
		config("hide-time: 1");
		// alice falls from 500 to 450, so hiding cost her 50; the first list leaves her contract
		// out and the one after the 1.5 s wait shows it.
		String out = run("eco give carol 200", "sudo carol crime contract make alice 100", "sudo alice crime contract hide", "sudo carol crime contract list",
				"sudo carol crime contract make dave 50", "await [alice] You are hidden", "wait 1500", "sudo carol crime contract list", "balance alice");
		has(out, "[alice] You are hidden for a while!", "alice has 450.0", "[carol] dave - made by carol - bounty 50");
		assertEquals(1, count(out, "[carol] alice - made by carol - bounty 100"));
		assertTrue(out.indexOf("[carol] alice - made by") > out.indexOf("[alice] You are hidden"));
		assertEquals(List.of("dave;carol;50", "alice;carol;100"), contracts());
	}

	@Test
	public void reloadReadsTheFileAgain() throws Exception {
		// The first make is below the minimum; after the file is edited the second still fails
		// (count 2), and only the make after reload succeeds.
		String out = run("sudo alice crime contract make bob 5", "await [alice] The bounty is below", "config contract-min-cost: 1",
				"sudo alice crime contract make bob 5", "sudo alice crime reload", "sudo alice crime contract make bob 5");
		has(out, "[alice] Configuration reloaded!", "[alice] Contract made for 5!");
		assertEquals(2, count(out, "[alice] The bounty is below the minimum!"));
	}

	@Test
	public void killPaysAndJails() throws Exception {
		// Only the victim's contract is settled: dave goes from 0 to 120, while carol's contract
		// on bobby stays; 'kill bob' picks bob over bobby by exact name.
		String out = run("join bobby", "quit bobby", "join bobby", "eco give carol 100", "sudo carol crime contract make bobby 70",
				"sudo alice crime contract make bob 120", "kill bob dave", "balance dave");
		has(out, "[dave] Contract complete, the bounty is yours!", "dave has 120.0", "[Jails] bob is jailed for 60 seconds", "[alice] Your contract has been completed!");
		assertFalse(out.contains("[carol] Your contract"));
		assertEquals(List.of("bobby;carol;70"), contracts());
		assertTrue(Files.readString(folder.getRoot().toPath().resolve("plugins/Jails/config.yml")).startsWith("bob: "));
	}

	@Test
	public void makeRules() throws Exception {
		// Traced: 'abc' is no number, 5 is below the minimum, bob lacks permission, erin (first
		// join) and zed (never joined) are unknown, ALICE is alice herself, 'bob' and 'BO' hit the
		// existing contract, carol cannot pay for dave.
		String out = run("sudo alice crime contract make bob abc", "sudo alice crime contract make bob 5", "sudo bob crime contract make alice 50",
				"join erin", "sudo alice crime contract make erin 50", "sudo alice crime contract make zed 50", "sudo alice crime contract make ALICE 50",
				"sudo alice crime contract make bob 50", "sudo carol crime contract make bob 50", "sudo carol crime contract make BO 50", "sudo carol crime contract make dave 50", "balance alice");
		has(out, "[alice] The bounty must be a number!", "[alice] The bounty is below the minimum!", "[bob] You do not have permission!",
				"[alice] You cannot make a contract on yourself!", "[carol] You do not have enough money!", "alice has 450.0");
		assertEquals(2, count(out, "[carol] That player is wanted already!"));
		assertEquals(2, count(out, "[alice] Unknown player!"));
		assertEquals(List.of("bob;alice;50"), contracts());
	}

	@Test
	public void makeWithoutEconomy() throws Exception {
		standIns = "Jails";
		has(run("sudo alice crime contract make bob 50"), "[Crime] No economy connected!", "[alice] No economy plugin found!");
		assertEquals(List.of(), contracts());
	}

	@Test
	public void economyServiceMissing() throws Exception {
		// Crime comes before Vault here, so it is enabled first and finds no Economy service,
		// though Vault registers one later; make, hide and the kill each report it.
		standIns = "Crime Vault";
		config("Contracts: ['bob;alice;50', 'carol;alice;50']");
		String out = run("sudo alice crime contract make dave 50", "sudo carol crime contract hide", "kill bob dave", "balance dave");
		assertEquals(3, count(out, "No economy plugin found!"));
		assertFalse(out.contains("Exception"));
		assertEquals(List.of("bob;alice;50", "carol;alice;50"), contracts());
	}

	@Test
	public void removeAndHideRules() throws Exception {
		// alice removes a contract that does not exist, carol removes one she did not make, hides
		// unwanted, then once wanted cannot pay with 0.
		String out = run("sudo alice crime contract remove bob", "sudo alice crime contract make bob 50", "sudo carol crime contract remove bob",
				"sudo carol crime contract hide", "sudo alice crime contract make carol 50", "sudo carol crime contract hide");
		has(out, "[alice] That player is not wanted!", "[carol] You did not make that contract!", "[carol] You are not wanted!", "[carol] You do not have enough money!");
		assertEquals(List.of("bob;alice;50", "carol;alice;50"), contracts());
	}

	@Test
	public void commandRules() throws Exception {
		// The first line comes from the console sender, which is not a player; four malformed
		// crime or contract commands give the wrong-argument lines.
		String out = run("crime help", "sudo alice crime what", "sudo alice crime contract what", "sudo alice crime contract what bob", "sudo alice crime contract a b c d",
				"sudo bob crime reload", "sudo bob crime gui");
		has(out, "Only players can use this command!");
		assertEquals(4, count(out, "[alice] Wrong arguments!"));
		assertEquals(2, count(out, "[bob] You do not have permission!"));
	}

	@Test
	public void killRules() throws Exception {
		config("jail-players: false");
		// 'kill bob' has no killer, so bob stays wanted; dave kills carol, who is not wanted, and
		// gets nothing; carol then kills bob while alice is offline.
		String out = run("sudo alice crime contract make bob 50", "sudo alice crime contract make dave 60", "kill bob", "kill carol dave", "sudo alice crime contract list",
				"balance dave", "quit alice", "kill bob carol");
		has(out, "[alice] bob - made by alice - bounty 50", "dave has 0.0", "[carol] Contract complete");
		assertFalse(out.contains("[Jails]"));
		assertFalse(out.contains("Exception"));
		assertEquals(List.of("dave;alice;60"), contracts());
	}

}

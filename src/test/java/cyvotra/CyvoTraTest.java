/*
 * Tests the program by launching it as separate Java processes and checking what it prints. The
 * run helper starts every process before reading any output, then reads each one's combined output
 * and exit code in turn. The tests compare the printed text against the expected challenge line,
 * against each other, and check for the presence or absence of a code.
 */
package cyvotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CyvoTraTest {

	private static final String CHALLENGE = "The Twelve Maffias of the High Table request an uncrackable yet human readable code to unlock their vault!\n";

	@Test
	public void withoutSeedTaunts() throws Exception {
		// The cast passes one null element rather than a null array, so run launches a single
		// process with no argument.
		String output = run((String) null)[0];
		assertTrue(output.startsWith(CHALLENGE));
		assertTrue(output.contains("Twelve out of twelve votes"));
		assertFalse(output.contains("Uncrackable code: "));
	}

	@Test
	public void seedDecidesCode() throws Exception {
		// The expectations below require seed "0" and seed "abc" to give identical output, and
		// that output to differ from seed "5".
		String[] outputs = run("5", "5", "0", "abc");
		assertTrue(outputs[0].startsWith(CHALLENGE + "Hint: The Wild Elves Live Very Ergonmic\nUncrackable code: "));
		assertEquals(outputs[0], outputs[1]);
		assertNotEquals(outputs[0], outputs[2]);
		assertEquals(outputs[2], outputs[3]);
	}

	// Starts the program once for each seed (null: no argument), all at once because of its pauses,
	// checks that each exits 0 and returns what each printed, byte for byte.
	private static String[] run(String... seeds) throws Exception {
		Process[] processes = new Process[seeds.length];
		for (int i = 0; i < seeds.length; i++) {
			// The command uses the running JVM's own java binary and the classes in
			// target/classes, so the main sources must be compiled first.
			List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "cyvotra.CyvoTra"));
			if (seeds[i] != null) {
				command.add(seeds[i]);
			}
			processes[i] = new ProcessBuilder(command).redirectErrorStream(true).start();
		}

		String[] outputs = new String[seeds.length];
		for (int i = 0; i < seeds.length; i++) {
			// Reading to end of stream before waitFor keeps a full output pipe from stalling the
			// child, and ISO-8859-1 maps each byte to exactly one char.
			outputs[i] = new String(processes[i].getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
			assertEquals(0, processes[i].waitFor());
		}
		return outputs;
	}

}

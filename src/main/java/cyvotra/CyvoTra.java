/*
 * Prints messages one character at a time, then XORs a fixed byte table with a Random stream
 * seeded from the first argument and prints the result as text; with no argument it exits after a
 * message.
 */
package cyvotra;

import java.util.Random;

public class CyvoTra {

	public static void main(String[] args) throws InterruptedException {
		print("The Twelve Maffias of the High Table request an uncrackable yet human readable code to unlock their vault!");
		
		if(args.length <= 0) {
			print("All twelve of the Twelve Maffias voted for this secure code! Twelve out of twelve votes it got! Are you smarter than all twelve of their brains together?");
			System.exit(0);
		}
		
		print("Hint: The Wild Elves Live Very Ergonmic");
		int seed = 0;
		try {
			// A non-integer argument is swallowed by the catch, leaving the seed at 0.
			seed = Integer.parseInt(args[0]);
		} catch (Exception e) {
			
		}

		byte[] data = new byte[] {42, 106, -25, -10, 43, 56, -14, 60, -96, 74, -38, 124, 83, 15, 111, -55, -5, 64, 93, 113, 105, 13, 50, 7, 113, 66, -12, 89, 57, 121, -11, -14, 88, -31};
		Random random = new Random(seed);

		// XOR each byte with the seeded random stream to produce the code
		byte[] output = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The same seed always yields the same values from 0 to 199, so output is repeatable.
			output[i] = (byte) (data[i] ^ random.nextInt(200));
		}

		print("Uncrackable code: " + new String(output));
	}

	private static void print(String output) throws InterruptedException {
		for (char c : output.toCharArray()) {
			System.out.print(c);
			// Each character waits 85 ms; an interrupt propagates out through main.
			Thread.sleep(85);
		}

		System.out.print("\n");
	}

}

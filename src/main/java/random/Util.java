/*
 * Static helpers: capitalize upper-cases the first character, rand returns an inclusive random
 * int, and getRandomPunctuation picks from the middle set, the end set, or both for any other
 * option.
 */
package random;

import java.util.ArrayList;
import java.util.Arrays;

public class Util {
	
	public static String capitalize(String string) {
		// Throws on an empty string, since substring(0, 1) needs a character.
		return string.substring(0, 1).toUpperCase() + string.substring(1);
	}
	
	public static int rand(int min, int max) {
		return min + (int)(Math.random() * ((1 + max) - min));
	}
	
	public static Character getRandomPunctuation(String options) {
		ArrayList<Character> middles = new ArrayList<Character>(Arrays.asList(':',';',','));
		ArrayList<Character> ends = new ArrayList<Character>(Arrays.asList('.','!','?'));		
		ArrayList<Character> all = new ArrayList<Character>(middles);
		all.addAll(ends);
		if (options.equals("middle")) {
			return middles.get(rand(1,middles.size())-1);
		} else if (options.equals("end")) {
			return ends.get(rand(1,ends.size())-1);			
		} else return all.get(rand(1,all.size())-1);
	}
	
}

/*
 * Holds REPEATED, the one-character string H repeated ten times, and DOUBLE_REPEATED, two copies
 * joined by a newline, 21 characters in all.
 */
package unnamed;

public abstract class RepeatedStrings {
	public static final String REPEATED;
	public static final String DOUBLE_REPEATED;

	static {
		int length = "H".length();
		String repeated;
		if (length != 0) {
			int count = 1;
			// A one-character source takes the char-array branch; the builder branch appends the
			// source ten times, and an empty source yields an empty string.
			if (length != 1) {
				StringBuilder builder = new StringBuilder("H".length() * 10);
				while (true) {
					builder = builder.append((CharSequence) "H");
					if (count == 10) {
						break;
					}
					count++;
				}
				repeated = builder.toString();
			} else {
				char single = "H".charAt(0);
				char[] chars = new char[10];
				for (int index = 0; index < 10; index++) {
					chars[index] = single;
				}
				repeated = new String(chars);
			}
		} else {
			repeated = "";
		}
		REPEATED = repeated;
		DOUBLE_REPEATED = REPEATED + "\n" + REPEATED;
	}
}

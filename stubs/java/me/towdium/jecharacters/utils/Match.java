// Stand-in for jecharacters' Match: pinyin through pinyin4j.
package me.towdium.jecharacters.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.*;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Match {
	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static boolean contains(String text, String keyword) {
		for (int start = 0; start <= text.length(); start++) {
			if (matches(text, start, keyword, 0, false)) return true;
		}
		return false;
	}

	public static boolean equals(String text, String keyword) {
		return matches(text, 0, keyword, 0, true);
	}

	private static boolean matches(String text, int t, String keyword, int k, boolean whole) {
		if (k == keyword.length()) return !whole || t == text.length();
		if (t == text.length()) return false;
		if (text.charAt(t) == keyword.charAt(k) && matches(text, t + 1, keyword, k + 1, whole)) return true;
		String[] syllables;
		try {
			syllables = PinyinHelper.toHanyuPinyinStringArray(text.charAt(t), FORMAT);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			throw new IllegalStateException(e);
		}
		if (syllables == null) return false;
		for (String syllable : syllables) {
			if (keyword.startsWith(syllable, k) && matches(text, t + 1, keyword, k + syllable.length(), whole)) return true;
			if (syllable.charAt(0) == keyword.charAt(k) && matches(text, t + 1, keyword, k + 1, whole)) return true;
		}
		return false;
	}
}

package com.ixdatro.ystxshop.entity;

/**
 * Chinese text to its pinyin (Latin letters, no tones), for sorting by first letter. Text the
 * platform cannot transliterate comes back unchanged.
 */
public class CharacterParser {

	private static CharacterParser characterParser;

	public static CharacterParser getInstance() {
		if (characterParser == null) {
			characterParser = new CharacterParser();
		}
		return characterParser;
	}

	public String getSelling(String chs) {
		if (chs == null) {
			return "";
		}
		try {
			return android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(chs);
		} catch (Throwable e) {
			return chs;
		}
	}
}

/*
 * Converts a string to toneless lowercase pinyin, one character at a time, and keeps any character
 * that has no pinyin reading as it is. One shared instance holds a single output format that every
 * call uses.
 */
package com.example.a11860_000.myschool.Fragment.Mine.Update;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（用于按首字母排序学校、专业）
 */
public class CharacterParser {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static CharacterParser mInstance;
    private HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the vowel ü as "v", for example lü as "lv", so the output stays plain
        // ASCII letters.
        mFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        if (mInstance == null) {
            mInstance = new CharacterParser();
        }
        return mInstance;
    }

    //--整句转拼音，非汉字原样保留
    public String getSelling(String chs) {
        // Throws NullPointerException when chs is null; an empty string returns "".
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyins = null;
            try {
                // Returns null for characters that are not Chinese, such as letters or digits, and
                // the else branch then appends them unchanged.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading is used when a character has more than one, so "北京a1"
                // becomes "beijinga1".
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

/*
 * Groups city names by an uppercase index letter. The cache is a KeyedGroupList whose keys come
 * from toIndexLetter through CityLetterFunction.
 */
package com.garretix.players;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;

public class CityLetterIndexer {

    private KeyedGroupList<String, String> cache = new KeyedGroupList<String, String>(
            new CityLetterFunction(this));

    public KeyedGroupList<String, String> getCache() {
        return cache;
    }

    /**
     * 取得字符串首字的索引字母
     * 
     * @param string 字符串
     * @return 大写索引字母，非字母时为 "#"
     */
    public String toIndexLetter(String string) {
        // The string must not be empty, since only its first character decides the letter.
        char movie = string.charAt(0);
        String movieNmae = null;
        String[] hanziPinyin = PinyinHelper.toHanyuPinyinStringArray(movie);
        if (hanziPinyin == null) {
            // pinyin4j returns null for a character with no Chinese reading. ASCII a to z are
            // shifted down by 32, so 'a' (97) becomes 'A' (65), and anything left outside A to Z
            // becomes "#".
            if (movie >= 97 && movie <= 122) {
                // 小写转大写
                movie = (char) (movie - 32);
            }
            if (movie >= 65 && movie <= 90) {
                movieNmae = String.valueOf(movie);
            } else {
                movieNmae = "#";
            }
        } else {
            // 多音字取第二个读音
            String first = String.valueOf(movie);
            String pinyin = !TextUtils.equals(first, "长")
                    && !TextUtils.equals(first, "重")
                    && !TextUtils.equals(first, "厦") ? hanziPinyin[0]
                    : hanziPinyin[1];
            // Pinyin comes back in lowercase, so subtracting 32 turns a first letter 'b' into "B".
            movieNmae = String.valueOf((char) (pinyin.charAt(0) - 32));
        }

        return movieNmae == null ? "?" : movieNmae;

    }
}

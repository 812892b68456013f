/*
 * Checks Chinese resident ID numbers in order: length, digits, birth date, and for 18-character
 * numbers the weighted checksum.
 */
package com.sdk.tysdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验身份证号码: 有效时返回号码本身, 否则返回不足15个字的原因
     */
    public static String validate_effective(String idCard) {
        String id = idCard == null ? "" : idCard.trim().toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度错误";
        }
        String digits = id.length() == 18 ? id.substring(0, 17) : id;
        // For 15 characters, digits is the whole number, so an X fails; for 18 only the last
        // character may be X.
        if (!digits.matches("[0-9]+") || !id.matches("[0-9]+X?")) {
            return "身份证号码格式错误";
        }
        // A 15-character number holds a two-digit year, read as 19xx: 800101 becomes 19800101.
        String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
        if (!isDate(birth)) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (digits.charAt(i) - '0') * WEIGHTS[i];
            }
            // The sum mod 11 picks the check character: a sum of 23 gives 1, so the last character
            // must be 0.
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证校验码错误";
            }
        }
        return id;
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects 19990230 instead of rolling it over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}

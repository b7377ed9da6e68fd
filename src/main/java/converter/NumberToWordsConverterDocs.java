package converter;

/**
 * Spells an amount in English words for checks and commission documents, for example 1234.5
 * gives "One Thousand Two Hundred Thirty Four Pesos and 50/100". The centavos are rounded and
 * written as a fraction only when they are not zero. The sign is ignored.
 */
public class NumberToWordsConverterDocs {

    private static final String[] ONES = { "", "One", "Two", "Three", "Four", "Five", "Six",
        "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen",
        "Sixteen", "Seventeen", "Eighteen", "Nineteen" };

    private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
        "Seventy", "Eighty", "Ninety" };

    private static final String[] SCALES = { "", " Thousand", " Million", " Billion", " Trillion" };

    /**
     * @param amount the amount; null gives an empty string
     * @param only true to end the words with " Only", as on the commission documents
     * @return the amount in words
     */
    public static String convert(Double amount, boolean only) {
        if (amount == null) {
            return "";
        }
        // Rounded to whole centavos first, so 0.995 becomes 1 peso and not 99/100.
        long centavos = Math.round(Math.abs(amount) * 100);
        // For example, 1234.5 gives 123450 centavos, which is 1234 pesos and 50 cents.
        long pesos = centavos / 100;
        int cents = (int) (centavos % 100);

        StringBuilder sb = new StringBuilder();
        // wholeToWords gives an empty string for 0, so zero pesos is spelled out here.
        sb.append(pesos == 0 ? "Zero" : wholeToWords(pesos));
        // Singular only for exactly one peso, so 0.50 reads "Zero Pesos and 50/100".
        sb.append(pesos == 1 ? " Peso" : " Pesos");
        if (cents != 0) {
            // Always two digits, so 5 centavos reads "05/100".
            sb.append(" and ").append(String.format("%02d", cents)).append("/100");
        }
        if (only) {
            sb.append(" Only");
        }
        return sb.toString();
    }

    /**
     * Words for a positive whole number, in groups of three digits.
     */
    private static String wholeToWords(long number) {
        StringBuilder sb = new StringBuilder();
        int scale = 0;
        // Groups are taken from the lowest up, and each is put in front. So 1234 builds "Two
        // Hundred Thirty Four", then "One Thousand Two Hundred Thirty Four".
        while (number > 0) {
            int group = (int) (number % 1000);
            // An all-zero group is skipped together with its scale word, so 1000000 gives "One
            // Million" with no Thousand.
            if (group != 0) {
                String words = groupToWords(group) + SCALES[scale];
                sb.insert(0, sb.length() == 0 ? words : words + " ");
            }
            number /= 1000;
            scale++;
        }
        return sb.toString();
    }

    /**
     * Words for a number from 1 to 999.
     */
    private static String groupToWords(int number) {
        StringBuilder sb = new StringBuilder();
        if (number >= 100) {
            sb.append(ONES[number / 100]).append(" Hundred");
            number %= 100;
        }
        // Below 20 the number is taken from ONES whole, so 115 gives "One Hundred Fifteen".
        if (number >= 20) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(TENS[number / 10]);
            number %= 10;
        }
        if (number > 0) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(ONES[number]);
        }
        return sb.toString();
    }
}

/*
 * Strips every non-digit, rejects a wrong length or a run of one repeated digit, then recomputes
 * both check digits modulo 11 and compares them with the last two digits.
 */
package br.com.solvovia.ifood.mechanism;

/**
 * Check digits of Brazilian tax ids (CPF for people, CNPJ for companies). Masks such as
 * "123.456.789-09" are accepted: only the digits count.
 */
public class DocumentValidator {

    public static boolean isValidCpf(String cpf) {
        String digits = digitsOf(cpf);
        // Repeated digits are refused because, for example, 111.111.111-11 passes both check-digit
        // sums. The length test also ensures that allSame never sees an empty string.
        if (digits.length() != 11 || allSame(digits)) {
            return false;
        }
        return checkDigit(digits, 9, 10) == digits.charAt(9) - '0'
                && checkDigit(digits, 10, 11) == digits.charAt(10) - '0';
    }

    public static boolean isValidCnpj(String cnpj) {
        String digits = digitsOf(cnpj);
        if (digits.length() != 14 || allSame(digits)) {
            return false;
        }
        int[] first = {5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int[] second = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        return cnpjDigit(digits, first) == digits.charAt(12) - '0'
                && cnpjDigit(digits, second) == digits.charAt(13) - '0';
    }

    /**
     * The weights run down from firstWeight over the first count digits. For 111.444.777-35 the
     * first sum is 162, and 1620 % 11 gives 3, which matches the 3.
     */
    private static int checkDigit(String digits, int count, int firstWeight) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (digits.charAt(i) - '0') * (firstWeight - i);
        }
        int rest = (sum * 10) % 11;
        return rest == 10 ? 0 : rest;
    }

    private static int cnpjDigit(String digits, int[] weights) {
        int sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += (digits.charAt(i) - '0') * weights[i];
        }
        int rest = sum % 11;
        // A remainder of 0 or 1 gives 0; any other remainder gives 11 minus it.
        return rest < 2 ? 0 : 11 - rest;
    }

    private static String digitsOf(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    private static boolean allSame(String digits) {
        return digits.chars().allMatch(c -> c == digits.charAt(0));
    }
}

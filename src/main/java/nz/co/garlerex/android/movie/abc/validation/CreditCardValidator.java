/*
 * Strips spaces and dashes, rejects anything left that is not one or more digits, then runs the
 * Luhn sum from the rightmost digit.
 */
package nz.co.garlerex.android.movie.abc.validation;

import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;

/**
 * Passes a card number (spaces and dashes allowed) whose check digit is right (Luhn).
 */
public class CreditCardValidator extends BaseValidator<String> {

    @Override
    public boolean validate(Annotation annotation, String cardNumber) {
        if (cardNumber == null) {
            return false;
        }
        String digits = cardNumber.replaceAll("[\\s-]", "");
        if (digits.isEmpty() || !digits.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // For example, with "79927398713" every second digit from the right is doubled, with 9
        // taken off when over 9, giving a sum of 70, which passes.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
